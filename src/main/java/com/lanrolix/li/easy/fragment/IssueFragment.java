/*
 * Drives the recruitment-post form: picker dialogs and two kinds of event fill a set of string
 * fields and their labels, submit checks them and starts payment, and a matching payment result
 * triggers the upload. Each picker writes the chosen value, without its unit suffix, into a field,
 * and writes the full label into a text view. Address and skill choices arrive through handleEvent
 * from EventBus. issueInfoPrepare validates in a fixed order, prices the post from the worker
 * count and the user's base price, and opens PaymentActivity with request code 1002.
 * onActivityResult passes the returned order id to releaseRecruitInfo, which sends every field and
 * clears the form on success.
 */
package com.lanrolix.li.easy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.lanrolix.li.easy.activity.FiltrateActivity;
import com.lanrolix.li.easy.activity.MapActivity;
import com.lanrolix.li.easy.activity.PaymentActivity;
import com.lanrolix.li.easy.activity.SuccessActivity;
import com.lanrolix.li.easy.bean.AddressBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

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
 * Form for publishing a recruitment post. The user picks type, worker count, experience, start
 * time, duration, lodging and address, then pays. The post is sent to the server only after the
 * payment result comes back.
 */
public class IssueFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the view fields
     * below are null outside that span.
     */
    Unbinder unbinder;


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_experience)
    RelativeLayout rlExperience;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.rl_call)
    RelativeLayout callRl;
    @BindView(R.id.rl_mobile)
    RelativeLayout mobileRl;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_wage)
    RelativeLayout wageRl;


    @BindView(R.id.rl_num)
    RelativeLayout rlNum;


    @BindView(R.id.rl_data)
    RelativeLayout limitProjectRl;
    @BindView(R.id.tv_start_time)
    TextView startTimeTv;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.tv_put_up)
    TextView putUpTv;


    /**
     * Last address received through handleEvent; its parts are copied into address, city,
     * province, lat and lng, which are the values the upload reads.
     */
    private AddressBean addressBean;
    private View rootView;
    /**
     * Created when the upload starts and closed by both the success callback and the failure
     * callback.
     */
    private Dialog mLoadingDialog;

    /**
     * Picker labels filled by initViews; each picker reads the chosen label back by its index.
     */
    private List<String> numList = new ArrayList<String>();
    private List<String> experienceList = new ArrayList<String>();
    private List<String> dataList = new ArrayList<String>();
    private List<String> putUpList = new ArrayList<String>();


    //发布信息的类型
    public static final int ISSUE_TYPE_RECRUIT = 0X65;

    //发布信息的类型
    public static final int ISSUE_TYPE_LOOK_JOB = 0X66;




    /**
     * Starts as the job-seeking type, but initData sets it to ISSUE_TYPE_RECRUIT whenever the view
     * is created.
     */
    private int issueType = ISSUE_TYPE_LOOK_JOB;
    /**
     * An empty string means not chosen yet. issueInfoPrepare refuses to go on while a required one
     * is empty, and a successful upload empties most of them again.
     */
    private String skill_id = "";//工种id
    private String title = "";//标题
    private String worker_num = "";//	工人数量
    private String experience = "";//工作所需工作经验
    private String start_time = "";//开工时间
    private String duration = "";//工期
    private String wage_day = "";//工资
    private String is_put_up = "";//是否提供住宿
    private String remark = "";//备注
    private String city = "";//工作城市
    private String province = "";//工作省份
    private String recruit_id = "";//招工id
    private String lng = "";//经度
    private String lat = "";//纬度
    private String address = "";//地址
    private String order_id = "";//支付订单id




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when an input gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fragment_issue, container, false);

        // Binding must come before the status bar padding and initData, because those use rlTitle,
        // callRl, mobileRl and submitBtn.
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), rlTitle);
        // Registered here and unregistered in onDestroyView, so address and type events are
        // handled only while the views exist.
        EventBus.getDefault().register(this);
        initViews();
        initData();

        return rootView;
    }

    /**
     * Fixes the form to recruiting mode: the call and mobile rows are hidden and the submit button
     * gets its recruiting label.
     */
    private void initData() {
        issueType = ISSUE_TYPE_RECRUIT;
        callRl.setVisibility(View.GONE);
        mobileRl.setVisibility(View.GONE);
        submitBtn.setText("立即招工");


    }

    /**
     * Builds the picker labels. In the number lists picker index i maps to label i+1, e.g. index 2
     * gives "3人". The suffix is stripped again on selection, so each label must stay a number
     * followed by that one suffix.
     */
    private void initViews() {

        for (int i = 0; i < 30; i++) {
            numList.add((i + 1) + "人");
        }


        for (int i = 0; i < 10; i++) {
            experienceList.add((i + 1) + "年");
        }

        for (int i = 0; i < 100; i++) {
            dataList.add((i + 1) + "天");
        }

        // is_put_up keeps the label; releaseRecruitInfo sends "提供" as 1 and the other as 0.
        putUpList.add("提供");
        putUpList.add("不提供");


    }


    /**
     * Picker rows open dialogs that store their choice directly. The address and type rows start
     * activities without a request code, so nothing comes back through onActivityResult, and their
     * fields are filled only by handleEvent. Submit runs issueInfoPrepare.
     */
    @OnClick({R.id.rl_address, R.id.btn_submit, R.id.rl_type,  R.id.rl_num, R.id.rl_experience, R.id.rl_start_time, R.id.rl_data, R.id.rl_put_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_address://选择地址
                startActivity(new Intent(getContext(), MapActivity.class));
                break;

            case R.id.btn_submit://发布

                issueInfoPrepare();

                break;

            case R.id.rl_type://选择工种
                startActivity(new Intent(getContext(), FiltrateActivity.class));


                break;
            case R.id.rl_num://选择人数
                 ShowNumdialog();
                break;

            case R.id.rl_experience://选择经验
                 ShowExperiencedialog();
                break;

            case R.id.rl_start_time://选择开工时间
                 ShowStartTimedialog();
                break;

            case R.id.rl_data://选择预估工期
                 ShowDatadialog();
                break;

            case R.id.rl_put_up://选择住宿条件
                 ShowPutUpdialog();
                break;

        }
    }

    /**
     * Worker-count picker. options1 indexes numList; for example, options1 29 gives the label
     * "30人", worker_num "30", and that label on tvNum. The stored number is later multiplied by
     * the base price.
     */
    private void ShowNumdialog() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String label = numList.get(options1);
                worker_num = label.replace("人", "");
                tvNum.setText(label);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(getActivity().getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK)//滚轮文字颜色
                .setDividerColor(getActivity().getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(numList);
        pickerView.show();
    }

    /**
     * Same pattern for experience: index 2 gives "3年" on the label and "3" in experience.
     */
    private void ShowExperiencedialog() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String label = experienceList.get(options1);
                experience = label.replace("年", "");
                tvExperience.setText(label);

            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(getActivity().getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK)//滚轮文字颜色
                .setDividerColor(getActivity().getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(experienceList);
        pickerView.show();
    }

    /**
     * Date picker limited to the range from today to a fixed last day. It has no options list, so
     * the chosen Date itself is formatted.
     */
    private void ShowStartTimedialog() {
        // The earliest start is today, as on the publish screen; the date is kept as yyyy-MM-dd.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound of the range offered by the wheels.
        endDate.set(2030, Calendar.DECEMBER, 31);
        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the day is kept; any hour or minute in date is dropped. The same string
                // goes to the label and to the upload.
                start_time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                startTimeTv.setText(start_time);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(getActivity().getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK)//滚轮文字颜色
                .setRangDate(startDate, endDate)
                .setDividerColor(getActivity().getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();
    }

    /**
     * Duration picker over dataList, which runs from 1 to 100 days.
     */
    private void ShowDatadialog() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String label = dataList.get(options1);
                // Stores only the number of days, e.g. "30天" becomes "30".
                duration = label.replace("天", "");
                durationTv.setText(label);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(getActivity().getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK)//滚轮文字颜色
                .setDividerColor(getActivity().getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(dataList);
        pickerView.show();
    }

    /**
     * Lodging picker over the two labels in putUpList.
     */
    private void ShowPutUpdialog() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Any selection sets a non-empty label, and non-empty is all that issueInfoPrepare
                // checks for this field.
                is_put_up = putUpList.get(options1);
                putUpTv.setText(is_put_up);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(getActivity().getResources().getColor(R.color.color3))
                .setTextColorCenter(Color.BLACK)//滚轮文字颜色
                .setDividerColor(getActivity().getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(putUpList);
        pickerView.show();
    }


    /**
     * Runs on the main thread, so it can update labels directly. Event type "2" carries an
     * AddressBean and "3" a SkillBean; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        String type = eventBusCarrier.getEventType();
        if (type.equals("2")) {//地址
            addressBean = new AddressBean();
            // The event's bean is kept, and its parts are copied into the fields the upload sends;
            // a later address event overwrites all of them.
            this.addressBean = (AddressBean) eventBusCarrier.getObject();
            address = addressBean.getAddr();
            city = addressBean.getCity();
            province = addressBean.getProvince();
            lat = addressBean.getLat();
            lng = addressBean.getLng();
            tvAddress.setText(address);
        } else if (type.equals("3")) {//筛选 类型
            SkillBean skillBean = (SkillBean) eventBusCarrier.getObject();
            skill_id = skillBean.id;
            // This parent-and-title text is what releaseRecruitInfo later sends as title, so its
            // format reaches the server unchanged.
            tvType.setText(skillBean.parent_name + "-" + skillBean.title);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing choice, so one tap shows at most
     * one toast. refreshUserInfo is called first, before userBean supplies the base price below.
     */
    private void issueInfoPrepare() {
        refreshUserInfo();


        if (TextUtils.isEmpty(skill_id)) {
            NToast.shortToast(getContext(), "请选择类型");
            return;
        }

        if (TextUtils.isEmpty(worker_num)) {
            NToast.shortToast(getContext(), "请选择用工人数");
            return;
        }

        if (TextUtils.isEmpty(experience)) {
            NToast.shortToast(getContext(), "请选择经验");
            return;
        }

        if (TextUtils.isEmpty(start_time)) {
            NToast.shortToast(getContext(), "请选择开工时间");
            return;
        }


        if (TextUtils.isEmpty(duration)) {
            NToast.shortToast(getContext(), "请选择预估工期");
            return;
        }


        if (TextUtils.isEmpty(is_put_up)) {
            NToast.shortToast(getContext(), "请选择住宿条件");
            return;
        }


        if (TextUtils.isEmpty(address)) {
            NToast.shortToast(getContext(), "请选择工作地点");
            return;
        }


        // The wage is read from the input only here; trim makes a blank entry count as empty.
        wage_day = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(wage_day)) {
            NToast.shortToast(getContext(), "请输入日工资");
            return;
        }

        remark = etDescribe.getText().toString().trim();

        if (StringUtils.isEmpty(remark)) {
            remark = "这个人很懒，什么也没留下~";
        }

        // The amount to pay is the worker count times the user's base price, shown with two
        // decimals. For example, worker_num "3" and a base price of "12.5" give "37.50".
        String all_money =  String.format("%.2f",Double.parseDouble(worker_num) * Double.parseDouble(userBean.getRelease_base_price()));

            // For a new post recruit_id is empty and pay_type is 0; request code 1002 is the code
            // onActivityResult waits for.
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("recruit_id", "");
            intent.putExtra("pay_money", all_money);
            intent.putExtra("pay_des", "发布信息\n支付" + all_money + "元发布招工信息");
            intent.putExtra("pay_type", 0);
            startActivityForResult(intent, 1002);

    }

    /**
     * Sends the whole form. It is called only from onActivityResult after payment reports success,
     * by which point order_id has been set.
     */
    private void releaseRecruitInfo() {


        // Shown before the request so that both callbacks have a dialog to close.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), "提交中");


        Map<String, String> params = new HashMap<>();
        params.put("user_id", userBean.getUid());
        // The title sent is the type label set by handleEvent; the title field is not read here.
        params.put("title", tvType.getText().toString());
        params.put("token", userBean.getToken());
        params.put("skill_id", skill_id);
        params.put("recruit_id", "");
        params.put("worker_num", worker_num);
        params.put("experience", experience);
        params.put("start_time", start_time);
        params.put("duration", duration);
        params.put("wage_day", wage_day);
        params.put("is_put_up", is_put_up);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("city", city);
        params.put("province", province);
        params.put("orderid", order_id);
        // A HashMap keeps the last value for each key. This entry replaces is_put_up above, and
        // the repeated lat, lng and city entries below put the same values again, so city stays
        // the picked address's city.
        params.put("is_put_up", is_put_up.equals("提供")?"1":"0");
        params.put("remark", remark);
        params.put("address", address);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("city", city);




        HttpHelper.getRequest(getContext(), RequestUrl.releaseRecruitInfo, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int requestId, int replyStatus) {
                // Only replyStatus 1 responses are parsed. The dialog is closed either way.
                if (1 == replyStatus) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when a key is missing. The catch below swallows that,
                        // and the dialog is still closed afterwards.
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        // Only status "1" changes anything; any other status leaves the form
                        // filled and shows no message.
                        if (status.equals("1")) {
                            // list is read as a string and then parsed again as an object that
                            // holds the new post's id.
                            String list = jsonObject.getString("list");
                            JSONObject listObject = new JSONObject(list);
                            String id = listObject.getString("id");

                            // Both the labels and their backing fields are emptied, so the next
                            // post must be chosen again from scratch. city, province and order_id
                            // stay set, but a new address event and a new payment result replace
                            // them before they can be sent again.
                            tvType.setText("");
                            tvNum.setText("");
                            tvExperience.setText("");
                            startTimeTv.setText("");
                            durationTv.setText("");
                            putUpTv.setText("");
                            tvAddress.setText("");
                            etMoney.setText("");
                            etDescribe.setText("");


                            skill_id = "";
                            title = "";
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

                            // The new post's id goes to the success screen as the extra "id".
                            Intent intent = new Intent(getContext(), SuccessActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);


                        }

                    } catch (Exception e) {

                    }
                }
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }

            @Override
            public void fail(Call call, Exception e, int id) {
                // On a request failure only the dialog is closed, and the form keeps its values.
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1002. Request 1002 is the payment started in issueInfoPrepare and
        // result 1002 marks it complete, so any other result sends nothing.
        if (1002 == requestCode && 1002 == resultCode){ //支付完成
            // The order id ties the upload to this payment and is sent as orderid.
            order_id = data.getStringExtra("order_id");
            releaseRecruitInfo();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the view fields and removes the click listeners. unregister follows in the
        // same main-thread call, so no event can reach handleEvent after the views are cleared.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
