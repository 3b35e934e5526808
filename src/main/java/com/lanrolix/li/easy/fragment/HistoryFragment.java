/*
 * A LazyFragment that supplies the fragment_history layout. Its initViews and loadData hooks do
 * nothing, so the screen shows that layout as inflated.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.fragment.lazy.LazyFragment;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends LazyFragment {

    private String showType = "";
    private CommonAdapter adapter;
    private ListView listview;
    private List<HomeBean> homeBeanList = new ArrayList<>();
    private int page = 1;
    private boolean isDropDown = true;
    private UserBean userBean;
    private String status = "1";
    private Context context;

    Dialog mLoadingDialog;

    private RefreshLayout mRefreshLayout;

    /**
     * Leaves context null and showType empty; Android uses this constructor when it recreates the
     * fragment, so values given to the two-argument constructor are lost then.
     */
    public HistoryFragment() {
        //Required empty public constructor
    }

    /**
     * Stores the context and showType only in fields, not in fragment arguments, so they do not
     * survive recreation.
     */
    public HistoryFragment(Context context, String showType) {
        this.context = context;
        this.showType = showType;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_history;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void loadData() {

    }
}
