/*
 * Shows the users from a LookJobBean passed in the intent under "look_bean", one row per user with
 * name, round photo and a call button. initData must run before initAdatper, because the adapter
 * is built over whatever list userLists refers to at that moment. If the extra is missing, the
 * list stays the empty ArrayList and no rows show. The call button opens the dialer with that
 * user's mobile number.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntentionBossActivity extends AppCompatActivity {
    @BindView(R.id.btn_back)
    Button backBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_list_view)
    ListView listView;
    LookJobBean lookJobBean;
    /**
     * initData replaces this list rather than filling it, so the adapter holds the bean's own list
     * object.
     */
    List<LookJobBean.ViewUserListBean> userLists = new ArrayList<>();
    CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intention_boss);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initData();
        initViews();
        initAdatper();
        initListenes();
    }

    private void initData() {
        lookJobBean = (LookJobBean) getIntent().getSerializableExtra("look_bean");
        // A null bean keeps the empty default list.
        if (lookJobBean != null) userLists = lookJobBean.getViewUserList();
    }

    private void initViews() {

    }

    private void initAdatper() {

        // CommonAdapter calls convert for each visible row and reuses row views as the list
        // scrolls.
        listView.setAdapter(adapter = new CommonAdapter<LookJobBean.ViewUserListBean>(this, R.layout.item_recruit_staff, userLists) {
            @Override
            protected void convert(ViewHolder viewHolder, LookJobBean.ViewUserListBean item, int i) {
                viewHolder.setText(R.id.tv_name, item.getRealname());
                ImageView headerIv = viewHolder.getView(R.id.iv_header);
                GlideUtils.loadRoundsImage(IntentionBossActivity.this, item.getUser_photo(), headerIv, R.drawable.login_btn_woker, R.drawable.login_btn_woker);
                final Button btn_call = viewHolder.getView(R.id.bt_call_tel);
                // A fresh listener is set on every bind, so a recycled row always dials the number
                // of the item it currently shows.
                btn_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTel(item.getMobile());
                    }
                });
            }
        });
    }

    private void initListenes() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentionBossActivity.this.finish();
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void callTel(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
