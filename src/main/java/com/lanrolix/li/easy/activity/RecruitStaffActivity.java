/*
 * Shows one recruitment posting passed in as a serializable extra, with its applicants, and lets
 * the poster accept or reject each applicant, dial them, delete the posting or end recruiting.
 * onCreate reads the extras, builds the applicant list adapter, wires the buttons, then fills the
 * header in loadData. Accept, reject, delete and end each send a request through
 * HttpHelper.getRequest with the token, user id and posting id. Each shows a loading dialog that
 * both callbacks dismiss. On status 1, accept or reject edits userLists and curSelectNum in place,
 * while delete and end finish with result code 1100.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.utils.GlideUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.TipAlertDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RecruitStaffActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_back)
    Button backBtn;
    @BindView(R.id.btn_menu)
    Button menuBtn;
    @BindView(R.id.iv_home)
    ImageView iconIv;
    @BindView(R.id.tv_skill_child_name)
    TextView titleTv;

    @BindView(R.id.tv_wage_day)
    TextView priceTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_worker_num)
    TextView workerNumTv;
    @BindView(R.id.tv_start_time)
    TextView startTimeTv;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.lv_list_view)
    ListView listView;
    @BindView(R.id.tv_select_num)
    TextView selectNumTv;
    @BindView(R.id.bt_finish)
    Button finishBtn;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLl;


    Dialog mLoadingDialog;
    CommonAdapter adapter;
    /**
     * Replaced by the model's own list in initData. The adapter holds this same reference, so
     * status edits made in didFinfishRecruit appear after notifyDataSetChanged.
     */
    private List<RecruitModel.ApplyUserListBean> userLists = new ArrayList();
    private RecruitModel recruitModel;
    /**
     * Parsed with Integer.parseInt in loadData and in the adapter, so the extra must be a numeric
     * string.
     */
    private String recruitState;        //未完成：1，已完成：2
    /**
     * Count of workers selected so far. loadData seeds it from apply_user_count, and each accepted
     * applicant adds their worker_num. When it is zero, the finish button shows a different
     * confirmation text.
     */
    private int curSelectNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_staff);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // Order matters: initData must run before initAdatper because the adapter captures
        // userLists. loadData reads recruitModel and recruitState set by initData.
        initData();
        initViews();
        initAdatper();
        initListenes();
        loadData();
    }

    private void initData() {
        recruitState = getIntent().getStringExtra("recruit_state");
        recruitModel = (RecruitModel) getIntent().getSerializableExtra("recruit_bean");
        // Without the "recruit_bean" extra, userLists stays the empty list created at declaration.
        if (null != recruitModel) userLists = recruitModel.getApplyUserList();
    }

    private void initAdatper() {
        adapter = new CommonAdapter<RecruitModel.ApplyUserListBean>(this, R.layout.item_recruit_staff, userLists) {
            @Override
            protected void convert(ViewHolder holder, RecruitModel.ApplyUserListBean item, int position) {
                holder.setText(R.id.tv_name, item.getRealname());
                // Example: work experience "3" and worker_num "2" give "3年经验  申请2人".
                holder.setText(R.id.tv_ask, item.getWork_experience() + "年经验  申请" + item.getWorker_num() + "人");
                holder.setText(R.id.tv_own_intro, StringUtils.isEmpty(item.getIntroduce()) ? "这个人很懒，什么也没留下~" : item.getIntroduce());
                ImageView iconIv = holder.getView(R.id.iv_header);
                GlideUtils.loadRoundsImage(RecruitStaffActivity.this, item.getUser_photo(), iconIv, R.drawable.login_btn_woker, R.drawable.login_btn_woker);

                LinearLayout bgLl = holder.getView(R.id.ll_item_bg);
                TextView refuseTv = holder.getView(R.id.tv_refused);
                TextView agreeTv = holder.getView(R.id.tv_agree);
                Button callTelBtn = holder.getView(R.id.bt_call_tel);

                //0未选择,1已选择，2已拒绝
                if (Integer.parseInt(item.getStatus()) == 1) {
                    refuseTv.setText("已选择");
                    refuseTv.setEnabled(false);
                    refuseTv.setAlpha((float) 0.8);
                    refuseTv.setBackground(getResources().getDrawable(R.drawable.shape_corner_button));
                    agreeTv.setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    refuseTv.setText("已拒绝");
                    refuseTv.setEnabled(false);
                    refuseTv.setAlpha((float) 0.8);
                    refuseTv.setBackground(getResources().getDrawable(R.drawable.shape_corner_state_1));
                    agreeTv.setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 0) {
                    // Once the posting is finished (state 2), undecided applicants are shown as
                    // pending and cannot be rejected or accepted.
                    if (2 == Integer.parseInt(recruitState)) {
                        refuseTv.setText("待确认");
                        refuseTv.setEnabled(false);
                        refuseTv.setAlpha((float) 0.8);
                        refuseTv.setBackground(getResources().getDrawable(R.drawable.shape_corner_state_1));
                        agreeTv.setVisibility(View.GONE);
                    } else {
                        refuseTv.setText("拒绝");
                        refuseTv.setEnabled(true);
                        refuseTv.setAlpha((float) 1);
                        refuseTv.setBackground(getResources().getDrawable(R.drawable.shape_corner_state_1));
                        agreeTv.setVisibility(View.VISIBLE);
                    }
                }

                // Listeners are set again on every bind so they capture this row's item and
                // position. Refuse sends type "0" and agree sends "1". The position later indexes
                // userLists directly.
                refuseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        didFinfishRecruit(item.getUid(), "0", position);
                    }
                });
                agreeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        didFinfishRecruit(item.getUid(), "1", position);
                    }
                });

                callTelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callTel(item.getMobile());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    private void initListenes() {
        // Rows act only through their own buttons; tapping the row itself does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionSheet();
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog text depends on the count. Both confirmations lead to the same
                // endRecruit call.
                if(curSelectNum == 0) {
                    TipAlertDialog.showTipDialog(RecruitStaffActivity.this, "温馨提示", "您还没有选择工人，确定结束吗？\n", new TipAlertDialog.OnSelectItemListenes() {
                        @Override
                        public void confirmClick() {
                            endRecruit();
                        }
                    });
                } else {
                    TipAlertDialog.showTipDialog(RecruitStaffActivity.this, "提示", "您确认完成招工？", new TipAlertDialog.OnSelectItemListenes() {
                        @Override
                        public void confirmClick() {
                            endRecruit();
                        }
                    });
                }
            }
        });
    }

    private TextView getTextViewItem() {
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.text4));
        // Text size 10 is in scaled pixels, while the padding of 20 and the right margin of 15 are
        // raw pixels.
        tv.setTextSize(10);
        tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_skill_bg));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 0, 20, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 15;
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * 拨打电话
     */
    private void callTel(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);             // 用intent启动拨打电话
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 底部菜单栏
     */
    private void showActionSheet() {
        // A full-width sheet anchored to the bottom of the window. The edit button is hidden after
        // show, so only delete and cancel remain.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.view_action_sheet, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.btn_eidt).setVisibility(View.GONE);

        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the request so it does not stay under the loading
                // dialog.
                dialog.dismiss();
                deleteRecruitInfo();       //删除招工信息
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void loadData() {
        // A state other than 1 or 2 leaves the bottom bar and menu as the layout defines them.
        if (1 == Integer.parseInt(recruitState)) {
            bottomLl.setVisibility(View.VISIBLE);
        } else if (2 == Integer.parseInt(recruitState)) {
            bottomLl.setVisibility(View.GONE);
            menuBtn.setVisibility(View.GONE);
        }

        titleTv.setText(recruitModel.getTitle());
        priceTv.setText(recruitModel.getWage_day() + "/天");
        addressTv.setText(recruitModel.getAddress());
        workerNumTv.setText(recruitModel.getWorker_num() + "人");
        startTimeTv.setText(recruitModel.getStart_time() + "开工");
        durationTv.setText(recruitModel.getDuration() + "天工期");
        timeTv.setText(recruitModel.getTime_ago());
        numTv.setText(String.valueOf(recruitModel.getApply_count()));
        // An empty apply_user_count counts as 0. Example: "3" with worker_num "5" shows "3/5".
        curSelectNum = Integer.parseInt(StringUtils.isEmpty(recruitModel.getApply_user_count()) ? "0" : recruitModel.getApply_user_count());
        selectNumTv.setText(String.valueOf(curSelectNum) + "/" + recruitModel.getWorker_num());
        GlideUtils.loadRoundImage(this, recruitModel.getIcon1(), iconIv);
    }

    /**
     * 删除招工信息
     */
    private void deleteRecruitInfo() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "处理中");

        Map<String, String> params = new HashMap<String, String>();
        // userinfo is not declared in this class and supplies the session token and user id for
        // every request here.
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("recruit_id", recruitModel.getId());
        HttpHelper.getRequest(this, RequestUrl.DeleteRecruitStaffURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                mLoadingDialog.dismiss();
                // Only status 1 counts as success. Any other status just closes the loading dialog
                // without a message.
                if (1 == status) {
                    NToast.shortToast(RecruitStaffActivity.this, "删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("info_id", recruitModel.getId());                 //传递参数
                    // The delete and end paths return the same result code 1100 with the posting
                    // id under "info_id".
                    setResult(1100, intent);
                    finish();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * 同意或拒绝应聘者
     */
    private void didFinfishRecruit(String applyUserId, final String states, final int position) {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "处理中");

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("apply_user_id", applyUserId);
        params.put("type", states);
        params.put("recruit_id", recruitModel.getId());
        HttpHelper.getRequest(this, RequestUrl.DidFinishRecruitStaffURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                mLoadingDialog.dismiss();
                if (1 == status) {
                    // Accepting adds the applicant's worker_num, not 1, because one applicant can
                    // bring several workers. Example: curSelectNum 2 plus worker_num "3" gives 5,
                    // shown as "5/" followed by the posting's worker_num.
                    if(Integer.valueOf(states) == 1) {
                        userLists.get(position).setStatus("1");
                        curSelectNum = curSelectNum + Integer.parseInt(userLists.get(position).getWorker_num());
                        selectNumTv.setText(String.valueOf(curSelectNum) + "/" + recruitModel.getWorker_num());
                    } else {
                        // Rejecting changes only the status. The selected count is left as it was.
                        userLists.get(position).setStatus("2");
                    }
                    // Rebinding the rows with status 1 or 2 hides agree and disables refuse for
                    // the decided applicant.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 结束招工
     */
    private void endRecruit() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "处理中");

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("recruit_id", recruitModel.getId());
        HttpHelper.getRequest(this, RequestUrl.endRecruitStaffURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                mLoadingDialog.dismiss();
                if (1 == status) {
                    Intent intent = new Intent();
                    intent.putExtra("info_id", recruitModel.getId()); //传递参数
                    setResult(1100, intent);
                    finish();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initViews() {

    }
}
