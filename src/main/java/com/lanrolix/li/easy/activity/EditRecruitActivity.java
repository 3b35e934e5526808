/*
 * Edits an existing recruitment post: it reads a RecruitModel from the starting intent, fills the
 * form with the record's values, lets the user change them and sends the result to the server.
 * Form state lives in private strings that option pickers, a date picker and EventBus events
 * update, while the views show labels built from those strings. Type and address are picked on
 * other screens opened with startActivity and arrive here as EventBus events "3" and "2", so the
 * activity stays registered from onCreate to onDestroy. Submitting validates the strings and reads
 * wage and remark from the text boxes. On a saved reply it clears the form, posts event "10",
 * closes RecruitStaffActivity and finishes.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.AddressBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 类描述：编辑招工信息
 */

public class EditRecruitActivity extends BaseActivity {
    /**
     * Created anew on each submit in editRecruitInfo and closed in both request callbacks.
     */
    private Dialog mLoadingDialog;
    Unbinder unbinder;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.rl_experience)
    RelativeLayout rlExperience;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_tj)
    RelativeLayout rlTj;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Picker options, filled once in initData; each picker takes the chosen index into its list
     * and stores the label with its unit removed.
     */
    private List<String> numList = new ArrayList<>();
    private List<String> experienceList = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    private List<String> tjList = new ArrayList<>();

    private TimePickerView pvTime;
    private String skill_id = "";//用工类型
    @BindView(R.id.tv_type)
    TextView tvType;
    private String worker_num = "";//用工人数
    @BindView(R.id.tv_num)
    TextView tvNum;
    private String experience = "";//用工经验
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    private String start_time = "";//开工时间
    @BindView(R.id.tv_time)
    TextView tvTime;
    private String duration = "";//预估工期
    @BindView(R.id.tv_data)
    TextView tvData;
    private String wage_day = "";//工资
    private String is_put_up = "";//是否提供住宿
    @BindView(R.id.tv_tj)
    TextView tvTj;
    private String remark = "";//备注
    /**
     * Last address received in an event "2"; its fields are copied into the location strings
     * below.
     */
    private AddressBean addressBean;//地址bean
    private String city = "";//城市
    private String province = "";//省份
    /**
     * Set only from the record and sent as recruit_id so the request names the post being changed.
     */
    private String recruit_id = "";//招工信息id
    private String lng = "";//经度
    private String lat = "";//纬度
    private String address = "";//详细地址
    /**
     * Always emptied in loadData and sent as orderid.
     */
    private String order_id = "";//订单id
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private RecruitModel recruitBean;


    /**
     * The order matters. Views must be bound before rlTitle gets status bar padding, initData must
     * set recruitBean before loadData reads it, and pvTime must exist before a click on rl_time
     * shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recruit);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        EventBus.getDefault().register(this);
        initData();
        initTimePicker();
        initViews();
        loadData();
    }

    private void initData() {
        // The starting intent must carry a RecruitModel under "recruit_bean", since loadData reads
        // it without a check.
        recruitBean= (RecruitModel) getIntent().getSerializableExtra("recruit_bean");
        // Labels start at 1: index 0 is "1人" and index 29 is "30人". The other lists run to "10年"
        // and "100天" the same way.
        for (int i = 0; i < 30; i++) {
            numList.add((i + 1) + "人");
        }
        for (int i = 0; i < 10; i++) {
            experienceList.add((i + 1) + "年");
        }
        for (int i = 0; i < 100; i++) {
            dataList.add((i + 1) + "天");
        }
        tjList.add("提供");
        tjList.add("不提供");
    }
    /**
     * Copies every field from the record, so submitting without changes sends the record's own
     * values. The strings hold bare numbers and the views add the unit, e.g. worker_num "5" is
     * shown as "5人".
     */
    private void loadData() {
        skill_id = recruitBean.getSkill_id();
        worker_num = recruitBean.getWorker_num();
        experience = recruitBean.getExperience();
        start_time = recruitBean.getStart_time();
        duration = recruitBean.getDuration();
        wage_day = recruitBean.getWage_day();
        is_put_up = recruitBean.getIs_put_up();
        remark = recruitBean.getRemark();
        city = recruitBean.getCity();
        province = recruitBean.getProvince();
        recruit_id = recruitBean.getId();
        lng = recruitBean.getLng();
        lat = recruitBean.getLat();
        address = recruitBean.getAddress();
        order_id = "";
        // The view shows the record's title while skill_id is kept apart; both are replaced
        // together when an event "3" arrives.
        tvType.setText(recruitBean.getTitle());
        tvNum.setText(worker_num+"人");
        tvData.setText(duration+"天");
        tvExperience.setText(experience+"年");
        // parseInt throws on an empty or non-numeric is_put_up. 1 is 提供 and anything else 不提供;
        // the label is kept, as the picker keeps it, and editRecruitInfo turns it back into 1 or 0.
        tvTj.setText(is_put_up = Integer.parseInt(is_put_up) == 1 ? "提供" : "不提供");
        tvAddress.setText(address);
        tvTime.setText(start_time);
        etMoney.setText(wage_day);
        etDescribe.setText(remark);
    }

    private void initViews() {
    }

    /**
     * One handler for all nine ids. The type and address rows only open other screens, and their
     * results come back through handleEvent.
     */
    @OnClick({R.id.btn_back, R.id.btn_submit, R.id.rl_type, R.id.rl_num, R.id.rl_experience, R.id.rl_time, R.id.rl_data, R.id.rl_tj, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                issueInfoPrepare();
                break;
            case R.id.rl_type:
                startActivity(new Intent(EditRecruitActivity.this, FiltrateActivity.class));
                break;
            case R.id.rl_num:
                ShowNumdialog();
                break;
            case R.id.rl_experience:
                ShowExperiencedialog();
                break;
            case R.id.rl_time:
                // pvTime is built in onCreate, so it is ready by the time this row can be clicked.
                pvTime.show();
                break;
            case R.id.rl_data:
                ShowDurationdialog();
                break;
            case R.id.rl_tj:
                ShowTjdialog();
                break;
            case R.id.rl_address:
                startActivity(new Intent(EditRecruitActivity.this, MapActivity.class));
                break;
        }
    }

    //用工人数
    private void ShowNumdialog() {
        // The picker is rebuilt on each open. Picking index 4 gives the label "5人", stored as
        // worker_num "5", while the view keeps the full label.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditRecruitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String item = numList.get(options1);
                worker_num = item.replace("人", "");
                tvNum.setText(item);
            }
        }).setSubCalSize(15).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setDividerColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(getResources().getColor(R.color.color3)).setTextColorCenter(Color.BLACK).setDividerColor(getResources().getColor(R.color.color3)).setContentTextSize(16).setOutSideCancelable(true).build();
        pvOptions.setPicker(numList);//一级选择器
        pvOptions.show();
    }

    //预估工期
    private void ShowDurationdialog() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditRecruitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String item = dataList.get(options1);
                duration = item.replace("天", "");
                // Index 6 gives "7天", stored as "7"; here the view gets the stripped number rather
                // than the label.
                tvData.setText(duration);
            }
        }).setSubCalSize(15).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setDividerColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(getResources().getColor(R.color.color3)).setTextColorCenter(Color.BLACK).setDividerColor(getResources().getColor(R.color.color3)).setContentTextSize(16).setOutSideCancelable(true).build();
        pvOptions.setPicker(dataList);//一级选择器
        pvOptions.show();
    }

    //经验
    private void ShowExperiencedialog() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditRecruitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String item = experienceList.get(options1);
                experience = item.replace("年", "");
                // Works like the duration picker: index 2 gives "3年", which is stored and shown as
                // "3".
                tvExperience.setText(experience);
            }
        }).setSubCalSize(15).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setDividerColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(getResources().getColor(R.color.color3)).setTextColorCenter(Color.BLACK).setDividerColor(getResources().getColor(R.color.color3)).setContentTextSize(16).setOutSideCancelable(true).build();
        pvOptions.setPicker(experienceList);//一级选择器
        pvOptions.show();
    }

    //提供
    private void ShowTjdialog() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditRecruitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String item = tjList.get(options1);
                // The label itself is stored, not a number; editRecruitInfo sends 1 for 提供 and 0
                // for 不提供.
                is_put_up = item;
                tvTj.setText(is_put_up);
            }
        }).setSubCalSize(15).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setDividerColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(getResources().getColor(R.color.color3)).setTextColorCenter(Color.BLACK).setDividerColor(getResources().getColor(R.color.color3)).setContentTextSize(16).setOutSideCancelable(true).build();
        pvOptions.setPicker(tjList);//一级选择器
        pvOptions.show();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored in the form returned by getTime, and that same string
                // is shown and sent.
                start_time = getTime(date);
                tvTime.setText(start_time);
            }
        }).setSubCalSize(15).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setDividerColor(Color.BLACK).setTitleBgColor(Color.WHITE).setBgColor(getResources().getColor(R.color.color3)).setTextColorCenter(Color.BLACK).setDividerColor(getResources().getColor(R.color.color3)).setContentTextSize(16).setOutSideCancelable(true).build();
    }

    private String getTime(Date date) {
        // A new SimpleDateFormat is made per call, in the default locale and time zone. The date
        // becomes a four-digit year, a two-digit month and a two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Runs on the main thread so it may set views. Type "2" replaces all location strings at once
     * from an AddressBean, type "3" replaces the skill from a SkillBean, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrie) {
        String type = eventBusCarrie.getEventType();
        if (type.equals("2")) {
            addressBean = (AddressBean) eventBusCarrie.getObject();
            address = addressBean.getAddr();
            city = addressBean.getCity();
            province = addressBean.getProvince();
            lat = addressBean.getLat();
            lng = addressBean.getLng();
            tvAddress.setText(address);
        } else if (type.equals("3")) {
            SkillBean skillBean = (SkillBean) eventBusCarrie.getObject();
            skill_id = skillBean.id;
            tvType.setText(skillBean.title);
        }
    }

    //发布信息校验
    private void issueInfoPrepare() {
        if (TextUtils.isEmpty(skill_id)) {
            NToast.shortToast(this, "请选择类型");
            return;
        }
        if (TextUtils.isEmpty(worker_num)) {
            NToast.shortToast(this, "请选择用工人数");
            return;
        }
        if (TextUtils.isEmpty(experience)) {
            NToast.shortToast(this, "请选择经验");
            return;
        }
        if (TextUtils.isEmpty(start_time)) {
            NToast.shortToast(this, "请选择开工时间");
            return;
        }
        if (TextUtils.isEmpty(duration)) {
            NToast.shortToast(this, "请选择预估工期");
            return;
        }
        if (TextUtils.isEmpty(is_put_up)) {
            NToast.shortToast(this, "请选择住宿条件");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            NToast.shortToast(this, "请选择工作地点");
            return;
        }
        // The text is trimmed first, so a box holding only spaces counts as empty, and "  200 " is
        // sent as "200".
        wage_day = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(wage_day)) {
            NToast.shortToast(this, "请输入日工资");
            return;
        }
        // The remark is not checked and may be sent empty.
        remark = etDescribe.getText().toString().trim();
        editRecruitInfo();
    }

    /**
     * Sends the whole form to releaseRecruitInfo, with recruit_id naming the record. The loading
     * dialog is closed on every path, including a JSON parse error, which toasts 发布失败.
     */
    private void editRecruitInfo() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(EditRecruitActivity.this, "发布中...");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userinfo.getUid());
        // The title is the text on tvType: the record's title or the title of the last picked
        // skill.
        map.put("title", tvType.getText().toString());
        map.put("token", userinfo.getToken());
        map.put("skill_id", skill_id);
        map.put("recruit_id", recruit_id);
        map.put("worker_num", worker_num);
        map.put("experience", experience);
        map.put("start_time", start_time);
        map.put("duration", duration);
        map.put("wage_day", wage_day);
        map.put("is_put_up", is_put_up);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("city", city);
        map.put("province", province);
        map.put("orderid", order_id);
        // HashMap keeps the last value per key, so this replaces the is_put_up entry above with 1
        // for 提供 and 0 otherwise. The city stays the record's or the picked address's city.
        map.put("is_put_up", is_put_up.equals("提供") ? "1" : "0");
        map.put("remark", remark);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("city", city);
        HttpHelper.getRequest(this, RequestUrl.releaseRecruitInfo, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int requestId, int replyStatus) {
                // Only replyStatus 1 is parsed. Status "1" means saved; any other status leaves
                // the form as it is and only closes the dialog.
                if (1 == replyStatus) {
                    try {
                        // The reply must hold status and msg, and on status 1 also a list that
                        // parses as an object with an id. A missing key or bad JSON jumps to the
                        // catch and toasts 发布失败.
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        if (status.equals("1")) {
                            String list = object.getString("list");
                            JSONObject objects = new JSONObject(list);
                            String id = objects.getString("id");
                            // The views and strings are reset to their empty state before the
                            // activity finishes.
                            tvType.setText("请选择");
                            tvNum.setText("请选择");
                            tvExperience.setText("请选择");
                            tvTime.setText("请选择");
                            tvData.setText("请选择");
                            tvTj.setText("请选择");
                            tvAddress.setText("请选择");
                            etMoney.setText("");
                            etDescribe.setText("");

                            skill_id = "";
                            worker_num = "";
                            experience = "";
                            start_time = "";
                            duration = "";
                            wage_day = "";
                            is_put_up = "";
                            remark = "";
                            lng = "";
                            lat = "";
                            address = "";

                            EventBusCarrier carrier = new EventBusCarrier();
                            // Event "10" goes to any other subscribers once the post is saved.
                            // RecruitStaffActivity is then closed through AppManager and this
                            // activity finishes.
                            carrier.setEventType("10");
                            EventBus.getDefault().post(carrier);
                            AppManager.getAppManager().finishActivity(RecruitStaffActivity.class);
                            finish();
                        }
                    } catch (Exception e) {
                        NToast.shortToast(EditRecruitActivity.this, "发布失败");
                    }
                }
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                // A network failure only closes the dialog; the form keeps its values and no
                // message is shown.
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }
    @Override
    public void onDestroy() {
        // Matches the register in onCreate. Without it the bus would keep a reference to this
        // activity and deliver events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
