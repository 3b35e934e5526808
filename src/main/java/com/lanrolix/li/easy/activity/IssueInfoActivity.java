/*
 * Drives one form that publishes either a recruitment post or a worker's job-seeking post, chosen
 * by the "issue_type" intent extra, and then leads the user to sharing or to the new post's detail
 * screen. onCreate binds the views, creates the speech recognizer, registers on EventBus, fills
 * the picker lists, starts an async user-info request and starts locating; pickers, the location
 * callback, the geocoder, voice results and EventBus messages from the type and map screens all
 * write into the same string fields, so the last writer wins. Submitting runs issueInfoPrepare,
 * then releaseRecruitInfo or releaseLookJobInfo, which store the returned bean and call
 * checkPermission. That in turn calls requestIssueOrder or showShareDialog, which ends by opening
 * the detail screen and finishing. While detailsBean or lookJobBean is set, the submit button
 * reopens the share dialog instead of posting again.
 */
package com.lanrolix.li.easy.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.AddressBean;
import com.lanrolix.li.easy.bean.DetailsBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.LocationBean;
import com.lanrolix.li.easy.bean.LogLatCityBean;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.constant.Constant;
import com.lanrolix.li.easy.permission.DataPermissionHelper;
import com.lanrolix.li.easy.utils.BaiduMapLocateUtil;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.LogLatCityUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.ShareDetailDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于工友和用工发布的操作
 * 1、用工的发布，工种从filtrate中获取，工作地点从地图选点
 * 2、工友信息发布，则选择筛选和选择地址
 */
public class IssueInfoActivity extends BaseActivity implements EventListener {

    /**
     * Compared against issueType; 102 is also the default when the starting intent carries no
     * "issue_type" extra.
     */
    public static final int ISSUE_TYPE_RECRUIT = 101;
    public static final int ISSUE_TYPE_LOOK_JOB = 102;

    @BindView(R.id.btn_back)
    Button backBtn;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIv;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rl_start_time)
    RelativeLayout startTimeLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.rl_experience)
    RelativeLayout rlExperience;
    @BindView(R.id.tv_duration)
    TextView durationTv;
    @BindView(R.id.et_mobile)
    EditText mobileEt;
    /**
     * Contact-name input; it is shown and required only for worker posts.
     */
    @BindView(R.id.et_call)
    EditText callNaemEt;
    /**
     * Negotiable-wage box; checking it writes "0" into etMoney, and at submit time it forces
     * wage_day to "0".
     */
    @BindView(R.id.cb_mianyi)
    CheckBox mianYiCb;
    @BindView(R.id.rl_wage)
    RelativeLayout wageRl;
    /**
     * Duration row (id rl_data): a click opens the duration picker; initData hides it for worker
     * posts.
     */
    @BindView(R.id.rl_data)
    RelativeLayout limitProjectRl;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_start_time)
    TextView startTimeTv;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.tv_intro_title)
    TextView introTitleTv;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.rl_mobile)
    RelativeLayout mobileRl;
    @BindView(R.id.rl_call)
    RelativeLayout callRl;
    /**
     * Shown while recognition is running; a click stops it. onEvent swaps it with voiceLl on
     * "asr.ready" and "asr.exit".
     */
    @BindView(R.id.ll_voice_doing)
    LinearLayout voiceDoingLl;
    @BindView(R.id.ll_voice)
    LinearLayout voiceLl;

    /**
     * Built once by initTimePicker in onCreate; the start-time row click only calls show, so it
     * must exist before any click.
     */
    private TimePickerView pvTime;

    //人数
    private List<String> numList = new ArrayList<>();
    //经验年数的集合
    private List<String> experienceList = new ArrayList<>();
    //定义时间数据集合
    private List<String> dataList = new ArrayList<>();
    //发布用工信息的bean
    private DetailsBean detailsBean;
    //发布工友信息的bean
    private LookJobBean lookJobBean;
    //当前是发布用工((ISSUE_TYPE_RECRUIT = 101;)) 还是 发布  工友信息((ISSUE_TYPE_LOOK_JOB = 102))
    private int issueType = ISSUE_TYPE_LOOK_JOB;
    //发布的工作地址信息
    private AddressBean addressBean;
    //获取城市集合
    private List<LogLatCityBean> cityBeans;

    //加载框
    private Dialog mLoadingDialog;
    /**
     * Copied from the checkbox only inside issueInfoPrepare, so it reflects the box at the moment
     * of submit.
     */
    private boolean isNegotiable;

    /**
     * Form values sent to the server; an empty string means not chosen, and issueInfoPrepare
     * checks emptiness to decide what is missing. Pickers, startLocation, geocoder and handleEvent
     * overwrite them, so whichever source ran last is what gets posted.
     */
    private String skill_id = "", title = "", worker_num = "", experience = "",
            start_time = "", duration = "", wage_day = "", is_put_up = "", remark = "",
            city = "", province = "", recruit_id = "", lng = "", lat = "", address = "",
            callName = "", mobile = "", order_id = "";

    //分享成功及关闭发布页
    private ShareDetailDialog shareDetailDialog;


    // 语音
    //语音识别对象
    private EventManager asr;

    /**
     * Order matters: setContentView comes before bind, bind comes before initData because initData
     * writes to bound views, and asr is created before anything that may send to it. The listener
     * and the EventBus registration made here are undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_info);
        //初始化语音
        asr = EventManagerFactory.create(this, "asr");
        //声明回调,注册EventListener接口，主界面对外输出日志信息、语义结果、识别结果
        asr.registerListener(this);
        // Binds the @BindView fields and the @OnClick, @OnCheckedChanged and @OnTextChanged
        // handlers to the inflated layout.
        ButterKnife.bind(this);
        /**  设置状态栏黑色字体  */
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        /**  接收分享页消息  */
        EventBus.getDefault().register(this);
        // initData must run before initViews and initTimePicker, because it sets issueType, which
        // later handlers read.
        initData();
        initViews();
        initTimePicker();
        // Locating is asynchronous; whenever it completes it overwrites the address and
        // coordinates, including any the user picked earlier.
        startLocation();
    }

    /**
     * Configures rows and labels for the current post type, prefills contact and skill from
     * userinfo, and builds the three picker lists.
     */
    private void initData() {
        //初始化数据
        issueType = getIntent().getIntExtra("issue_type", ISSUE_TYPE_LOOK_JOB);
        // Recruitment posts hide the name and phone rows; issueInfoPrepare likewise skips those
        // checks for this type.
        if (issueType == ISSUE_TYPE_RECRUIT) {
            callRl.setVisibility(View.GONE);
            mobileRl.setVisibility(View.GONE);
            introTitleTv.setText("用工需求：");
            etDescribe.setHint("填写您的招工要求、工作内容等");
            tvAddressTitle.setText("工作地点：");
            submitBtn.setText("发布");
        } else {
            // The city list is loaded only for worker posts; showCityDialog refuses to open while
            // cityBeans is still null.
            cityBeans = LogLatCityUtils.getLonLatCitys(this);
            callRl.setVisibility(View.VISIBLE);
            mobileRl.setVisibility(View.VISIBLE);
            limitProjectRl.setVisibility(View.GONE);
            rlNum.setVisibility(View.GONE);
            wageRl.setVisibility(View.GONE);
            startTimeLayout.setVisibility(View.GONE);
            introTitleTv.setText("自我介绍：");
            tvAddressTitle.setText("期望工作城市：");
            submitBtn.setText("发布");
        }
        //初始化个人信息
        callNaemEt.setText(userinfo.getName());
        // Prefilled values can be edited; issueInfoPrepare reads the fields again at submit time.
        mobileEt.setText(userinfo.getMobile());
        //初始化工种信息
        skill_id = userinfo.getSkill_childs_id();
        // The label is shown only when both parent and child names are present; otherwise the
        // layout's own text stays.
        if (!StringUtils.isEmpty(userinfo.getSkill_parent_name()) && !StringUtils.isEmpty(userinfo.getSkill_childs_name()))
            tvType.setText(userinfo.getSkill_parent_name() + "-" + userinfo.getSkill_childs_name());
        //设置默认示例值
        for (int i = 0; i < 100; i++) {
            // Picker entries carry a unit suffix; index 0 is "1人" and index 99 is "100人". The
            // picker callback strips the suffix, so choosing "3人" stores worker_num "3".
            numList.add((i + 1) + "人");
        }
        //设置默认示例值
        for (int i = 0; i < 10; i++) {
            // Ten entries, "1年" to "10年"; the picker stores only the number in experience.
            experienceList.add((i + 1) + "年");
        }
        //设置默认示例值
        for (int i = 0; i < 365; i++) {
            // Entries "1天" to "365天"; choosing "30天" stores duration "30".
            dataList.add((i + 1) + "天");
        }
        //初始化用户信息
        getUserInfo();

    }


    /**
     * Starts the arrow animation defined in arrow_down_anim on mArrowIv.
     */
    private void initViews() {
        // 设置动画
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.arrow_down_anim);
        mArrowIv.startAnimation(animationSet);
    }


    /**
     * Single dispatcher for every clickable row and button, keyed by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_submit, R.id.rl_type, R.id.rl_num, R.id.rl_experience, R.id.rl_start_time, R.id.rl_data, R.id.rl_address,
            R.id.ll_voice, R.id.ll_voice_doing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // 返回
                finish();
                break;
            case R.id.btn_submit:
                //提交信息
                if (detailsBean != null || lookJobBean != null) {
                    showShareDialog(true);
                } else {
                    issueInfoPrepare();
                }
                break;
            case R.id.rl_type:
                // 类型
                startActivity(new Intent(this, FiltrateActivity.class));
                break;
            case R.id.rl_num:
                // 用工人数
                ShowNumdialog();
                break;
            case R.id.rl_experience:
                // 经验年数
                ShowExperiencedialog();
                break;
            case R.id.rl_data:
                // 预估工期
                showDurationdialog();
                break;
            case R.id.rl_start_time:
                // 开工时间
                //选起始时间
                pvTime.show();
                break;
            case R.id.rl_address:
                // 工作地点
                if (issueType == ISSUE_TYPE_LOOK_JOB) {
                    //城市选择
                    showCityDialog();
                } else {
                    //地图选点
                    startActivity(new Intent(this, MapActivity.class));
                }

                break;
            case R.id.ll_voice:
                //开始识别
                AndPermission.with(this).runtime().permission(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        start();
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toasty.error(IssueInfoActivity.this, "请同意权限后使用语音识别", Toast.LENGTH_SHORT).show();
                    }
                }).start();
                break;
            case R.id.ll_voice_doing:
                //结束语音识别
                stop();
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_mianyi})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setText("0") triggers afterMoneyTextChanged with "0", which leaves the box checked.
        // Unchecking does not clear the wage.
        if (isChecked) {
            etMoney.setText("0");
        }
    }

    @OnTextChanged(value = {R.id.et_money}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterMoneyTextChanged(Editable s) {
        // Any non-empty text other than exactly "0" unchecks the box, so "0" keeps it and "00" or
        // "150" clear it.
        if (!StringUtils.isEmpty(s.toString())) {
            if (!s.toString().equals("0")) {
                mianYiCb.setChecked(false);
            }
        } else {
            // Clearing the field checks the box, which fires onCheckedChanged and writes "0" back.
            // An emptied wage field therefore shows "0" with the box ticked.
            mianYiCb.setChecked(true);
        }
    }

    //开始定位
    private void startLocation() {
        // A null LocationBean is ignored, so the fields keep their previous values.
        BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double lat, double lng, LocationBean location) {
                if (location != null) {
                    // Also writes the position into MyApplication's static fields, which makes it
                    // visible beyond this screen.
                    MyApplication.latitude = lat;
                    MyApplication.lontitude = lng;
                    MyApplication.city = location.getCity();
                    MyApplication.province = location.getProvince();
                    IssueInfoActivity.this.lat = String.valueOf(lat);
                    IssueInfoActivity.this.lng = String.valueOf(lng);

                    IssueInfoActivity.this.city = location.getCity();
                    IssueInfoActivity.this.province = location.getProvince();
                    // Worker posts use province plus city as the address, matching what
                    // showCityDialog produces; recruitment posts use the full street address.
                    if (issueType == ISSUE_TYPE_LOOK_JOB)
                        IssueInfoActivity.this.address = IssueInfoActivity.this.province + IssueInfoActivity.this.city;
                    else
                        IssueInfoActivity.this.address = location.getAddrStr();
                    tvAddress.setText(IssueInfoActivity.this.address);
                }
            }
        });
    }

    /**
     * Builds the recognition parameters, runs AutoCheck on the same map, then starts the engine
     * with those parameters as JSON.
     */
    private void start() {
        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they were
        // put.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        //识别参数设置
        params.put("accept-audio-volume", false);

        //识别参数设置
        params.put("pid", 1537);
        // The handler acts only on messages whose what is 100, locking on the AutoCheck object
        // while reading its error message.
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false).checkAsr(params);
        // Serialized after checkAsr has been started with the same map.
        String json = new JSONObject(params).toString();
        //发送指令，开启SDK
        asr.send("asr.start", json, null, 0, 0);
    }


    /**
     * Pairs with start; cancellation on pause and destroy uses "asr.cancel" instead.
     */
    private void stop() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * Engine callback for every event name; only "asr.exit", "asr.ready" and "asr.partial" change
     * anything, and the rest are only logged.
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = " ;params :" + params;
        Log.i("识别回调", name);
        if (name.equals("asr.exit")) {
            voiceDoingLl.setVisibility(View.INVISIBLE);
            voiceLl.setVisibility(View.VISIBLE);
        } else if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            voiceDoingLl.setVisibility(View.VISIBLE);
            voiceLl.setVisibility(View.INVISIBLE);
        } else if (name.equals("asr.partial")) {
            // Partial events without params are skipped before any parsing.
            if (params == null || params.isEmpty()) {
                return;
            }
            // Intermediate partial results are ignored; only the one containing a "final_result"
            // key is appended to the description.
            if (params.contains("\"final_result\"")) {
                try {
                    //语音识别完结
                    JSONObject jsonObject = new JSONObject(params);
                    String best_result = jsonObject.getString("best_result");
                    String editText = etDescribe.getText().toString();
                    // Full-width commas are removed before appending. With "会焊接" in the field and
                    // best_result "能吃苦，肯干", the field becomes "会焊接能吃苦肯干"; text without that comma
                    // is appended unchanged and untrimmed.
                    if (best_result.contains("，")) {
                        editText = editText + best_result.replace("，", "").trim();
                        etDescribe.setText(editText);
                    } else {
                        editText = editText + best_result;
                        etDescribe.setText(editText);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        Log.i("识别结果", logTxt);
    }

    //城市选择
    private void showCityDialog() {
        // For recruitment posts this list is never loaded, but that path opens the map instead of
        // this dialog.
        if (cityBeans == null) {
            NToast.longToast(this, "正在获取，请稍后");
            return;
        }
        // Two index-aligned lists: citys[i] is a province and cityChildrens[i] holds its children,
        // which lets the picker link the second wheel to the first.
        List<LogLatCityBean> citys = new ArrayList<>();
        List<List<LogLatCityBean.ChildrenBean>> cityChildrens = new ArrayList<>();
        for (LogLatCityBean cityBean : cityBeans) {
            citys.add(cityBean);
            cityChildrens.add(cityBean.getChildren());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogLatCityBean cityBean = cityBeans.get(options1);
                LogLatCityBean.ChildrenBean childrenBean = cityBean.getChildren().get(option2);
                // The address is province name plus city name; for example, a province "河北省" and a
                // child "石家庄市" give "河北省石家庄市".
                address = cityBean.getName() + childrenBean.getName();
                IssueInfoActivity.this.city = childrenBean.getName();
                IssueInfoActivity.this.province = cityBean.getName();
                tvAddress.setText(address);
                //地址解析
                geocoder();

            }
        }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.color3))//滚轮背景颜色 Night mode
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        //二级联动
        pvOptions.setPicker(citys, cityChildrens);
        pvOptions.show();
    }

    //选择工人人数
    private void ShowNumdialog() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int optionsIndex2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = numList.get(options1);
                // Strips the unit so the server receives only the number, e.g. "12人" becomes "12".
                worker_num = tx.replace("人", "");
                tvNum.setText(tx);
            }
        }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.color3))//滚轮背景颜色 Night mode
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        //单级选择
        pvOptions.setPicker(numList);
        pvOptions.show();
    }

    //选择预估工期
    private void showDurationdialog() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int optionsIndex2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = dataList.get(options1);
                // Strips "天", e.g. "90天" becomes "90", which issueInfoPrepare then accepts as a
                // chosen duration.
                duration = tx.replace("天", "");
                durationTv.setText(tx);
            }
        }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.color3))//滚轮背景颜色 Night mode
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        //单级选择
        pvOptions.setPicker(dataList);
        pvOptions.show();
    }

    //选择经验年数
    private void ShowExperiencedialog() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int optionsIndex2, int option3, View v) {
                String tx = experienceList.get(options1);
                // Experience is optional for both post types; no check in issueInfoPrepare reads
                // it.
                experience = tx.replace("年", "");
                tvExperience.setText(tx);
            }
        }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.color3))//滚轮背景颜色 Night mode
                .setTextColorCenter(Color.BLACK)
                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
        //单级选择
        pvOptions.setPicker(experienceList);
        pvOptions.show();
    }

    //显示转发分享信息的dialog
    private void showShareDialog(boolean isJumpDetail) {
        // A new dialog is created on each call, and the field keeps the latest one so that
        // handleEvent and the completion callback can dismiss it.
        shareDetailDialog = new ShareDetailDialog();
        // Shares the recruitment bean when present, otherwise the worker bean.
        shareDetailDialog.setParams(detailsBean == null ? lookJobBean : detailsBean)
                .setShareTip("点击下方分享到工友群，获得更多曝光！")
                .setOnShareListener(new ShareDetailDialog.OnShareListener() {
                    @Override
                    public void completion() {
                        //分享完成，关闭页面
                        Log.i("弹出测试", "完成");
                        // Share callbacks post their UI work through runOnUiThread so that it runs
                        // on the main thread.
                        IssueInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With isJumpDetail false, as it is when called from onlyShare,
                                // the screen only closes; with true, it opens the detail screen
                                // first.
                                if (isJumpDetail) {
                                    Intent intent = null;
                                    // Which bean is read depends on issueType, so the bean for
                                    // that type must have been set by the matching release call.
                                    if (issueType == ISSUE_TYPE_LOOK_JOB) {
                                        intent = new Intent(IssueInfoActivity.this, LookJobDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("item_id", lookJobBean.getId());
                                    } else {
                                        intent = new Intent(IssueInfoActivity.this, DetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("id", detailsBean.getId());
                                    }
                                    startActivity(intent);
                                }
                                Log.i("弹出测试", "准备消失");
                                if (shareDetailDialog != null)
                                    shareDetailDialog.dismiss();
                                Log.i("弹出测试", "消失完成");
                                finish();
                            }
                        });

                    }

                    @Override
                    public void fail() {
                        IssueInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed share only shows a toast; the dialog and this screen
                                // stay open.
                                NToast.shortToast(IssueInfoActivity.this, "分享失败");
                            }
                        });

                    }

                    @Override
                    public void openPlatformAfter() {

                    }
                })
                .show(getSupportFragmentManager());
    }

    //初始化时间选择器
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The selectable range starts today and ends at the fixed end date set below, so past
        // start dates cannot be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the formatted date as the posted start_time and shows the same text.
                start_time = IssueInfoActivity.this.getTime(date);
                startTimeTv.setText(start_time);
            }
        }).setSubCalSize(15)
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.color3))//滚轮背景颜色 Night mode
                .setTextColorCenter(Color.BLACK)
                .setRangDate(startDate, endDate)

                .setDividerColor(getResources().getColor(R.color.color3))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();
    }

    //获取格式化时间字符串
    private String getTime(Date date) {
        // Date only, with zero-padded month and day; the 5th of March is formatted as yyyy-03-05
        // with the year filled in.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 接收地图选点、工种选择及从后台切换至前台的消息
     *
     * @param carrier
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // "2" replaces every location field with the map choice, "3" replaces the skill, and
        // "111111" acts only once a post exists. Other types are ignored.
        String type = carrier.getEventType();
        if (type.equals("2")) {
            // Coordinates come straight from the map pick, so no geocoding is needed on this path.
            addressBean = (AddressBean) carrier.getObject();
            address = addressBean.getAddr();
            city = addressBean.getCity();
            province = addressBean.getProvince();
            lat = addressBean.getLat();
            lng = addressBean.getLng();
            tvAddress.setText(address);
        } else if (type.equals("3")) {
            SkillBean skillBean = (SkillBean) carrier.getObject();
            // Replaces the profile default set in initData.
            skill_id = skillBean.id;
            tvType.setText(skillBean.parent_name + "-" + skillBean.title);
        } else if (type.equals("111111") && (detailsBean != null || lookJobBean != null)) {
            //从后台切换至前台，
            if (shareDetailDialog != null)
                shareDetailDialog.dismiss();
            // Mirrors the share-completion path: it dismisses the dialog, opens the post's detail
            // screen as single-top, and finishes.
            Intent intent = null;
            if (issueType == ISSUE_TYPE_LOOK_JOB) {
                intent = new Intent(this, LookJobDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("item_id", lookJobBean.getId());
            } else {
                intent = new Intent(this, DetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("id", detailsBean.getId());
            }
            startActivity(intent);
            Log.i("弹出测试", "从后台进入前台");
            finish();
        }
    }

    //准备数据
    private void issueInfoPrepare() {
        wage_day = etMoney.getText().toString().trim();
        callName = callNaemEt.getText().toString().trim();
        mobile = mobileEt.getText().toString().trim();
        remark = etDescribe.getText().toString().trim();
        isNegotiable = mianYiCb.isChecked();
        // When the box is checked, the typed wage is overridden with "0".
        if (isNegotiable) {
            wage_day = "0";
        }
        /**   先判断是否填写了关键信息  */
        if (TextUtils.isEmpty(remark)) {
            // 描述
            if (issueType == ISSUE_TYPE_LOOK_JOB) {
                NToast.shortToast(this, "请输入自我介绍");
            } else {
                NToast.shortToast(this, "请输入用工需求");
            }
            return;
        }
        // Can already be filled from the profile in initData, so this fails only when neither the
        // profile nor the type screen supplied a skill.
        if (TextUtils.isEmpty(skill_id)) {
            // 用工类型
            NToast.shortToast(this, "请选择工种类型");
            return;
        }
        // Checks for worker count, duration and wage apply only to recruitment posts, whose rows
        // are the only ones visible.
        if (TextUtils.isEmpty(worker_num) && issueType == ISSUE_TYPE_RECRUIT) {
            // 用工人数
            NToast.shortToast(this, "请选择用工人数");
            return;
        }
        if (TextUtils.isEmpty(duration) && issueType == ISSUE_TYPE_RECRUIT) {
            // 预计施工期限
            NToast.shortToast(this, "请选择预估工期");
            return;
        }
        // Filled by location, the city picker or the map; an address can pass here even if
        // geocoder has not yet returned coordinates.
        if (TextUtils.isEmpty(address)) {
            // 工作地点
            NToast.shortToast(this, "请选择工作地点");
            return;
        }
        if (TextUtils.isEmpty(wage_day) && issueType == ISSUE_TYPE_RECRUIT) {
            // 日工资
            NToast.shortToast(this, "请输入日工资");
            return;
        }
        if (TextUtils.isEmpty(callName) && issueType == ISSUE_TYPE_LOOK_JOB) {
            // 称呼
            NToast.shortToast(this, "请输入您的称呼");
            return;
        }
        if (TextUtils.isEmpty(mobile) && issueType == ISSUE_TYPE_LOOK_JOB) {
            // 联系电话
            NToast.shortToast(this, "请输入您的联系电话");
            return;
        }

        // Only the length is checked, for worker posts: "1380013800" (10 characters) is rejected
        // and any 11 characters pass.
        if (mobile.length() != 11 && issueType == ISSUE_TYPE_LOOK_JOB) {
            // 联系电话
            NToast.shortToast(this, "请输入正确的联系电话");
            return;
        }
        if (StringUtils.isEmpty(remark)) {
            remark = "这个人很懒，什么也没留下~";
            if (issueType == ISSUE_TYPE_RECRUIT)
                remark = "招" + title + worker_num + "个人,工期" + duration + "天";
        }
        // Dispatch by type; both paths continue asynchronously into checkPermission.
        if (issueType == ISSUE_TYPE_LOOK_JOB) {
            releaseLookJobInfo();
        } else
            releaseRecruitInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Sized for the two entries it carries.
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", userinfo.getUid());
        map.put("token", userinfo.getToken());
        HttpHelper.getRequest(this, RequestUrl.GetUserInfoURL, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {

                try {
                    if (1 == status) {
                        JSONObject jsonObject = new JSONObject(response);
                        String user_info = jsonObject.getString("list");
                        UserBean userBean = JsonUtils.jsonToObject(user_info, UserBean.class);
                        // A non-zero value only changes the button label; a failed request or bad
                        // JSON leaves the default "发布".
                        if (userBean.getBefore_relase_number() != 0) {
                            submitBtn.setText("发布（首次免费发布）");
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 检验权限参数
     *
     * @param item_id
     */
    private void checkPermission(String item_id) {
        // Sends the new post's id with type "1"; the helper reports exactly one of the four
        // outcomes below.
        Map<String, String> map = new HashMap<>();
        map.put("id", item_id);
        map.put("type", "1");
        map.put("token", userinfo.getToken());
        map.put("user_id", userinfo.getUid());
        new DataPermissionHelper().checkDataPer(IssueInfoActivity.this, map, new DataPermissionHelper.CheckPerResultListener() {
            @Override
            public void permissionThrough(int obj, Map<String, String> limitMap) {
                /**
                 * 权限通过
                 */
                requestIssueOrder(item_id, limitMap, false);

            }

            @Override
            public void shareNext(int obj, Map<String, String> limitMap) {
                /**
                 * 分享成功
                 */
                requestIssueOrder(item_id, limitMap, true);
            }

            @Override
            public void onlyShare() {
                /**
                 * 仅分享
                 */
                showShareDialog(false);
            }

            @Override
            public void permissionDenied(int obj, Map<String, String> limitMap) {
                /**
                 * 权限不通过
                 */
                if (ISSUE_TYPE_LOOK_JOB == issueType)
                    lookJobBean = null;
                else
                    detailsBean = null;
            }
        });
    }

    /**
     * 请求订单号，传递权限参数
     *
     * @param item_id
     * @param limitMap
     */
    private void requestIssueOrder(String item_id, Map<String, String> limitMap, boolean isShare) {
        // Closed in both success and fail callbacks, but not when status is not 1 and nothing else
        // happens.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
        String type = "0";
        // Order type "3" for worker posts and "0" for recruitment posts.
        if (issueType == ISSUE_TYPE_LOOK_JOB)
            type = "3";
        Map<String, String> map = new HashMap<>();
        map.put("recruit_id", item_id);
        map.put("worker_num", "1");
        map.put("payment", "0");
        map.put("type", type);//标识该订单为 工人信息的订单，到资源付
        map.put("token", userinfo.getToken());
        map.put("user_id", userinfo.getUid());
        // Added last, so any key in limitMap overrides the fixed entries above.
        map.putAll(limitMap);
        HttpHelper.postRequest(IssueInfoActivity.this, RequestUrl.checkTelByNumber, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                // Any other status only closes the loading dialog and leaves the form as it is.
                if (1 == status) {

                    if (isShare) {
                        // Hides the on-screen back button so that leaving goes through the share
                        // dialog or its completion.
                        backBtn.setVisibility(View.GONE);
                        //打开分享页
                        showShareDialog(true);
                    } else {
                        // Unlike the share path, this intent has no single-top flag.
                        Intent intent = null;
                        if (issueType == ISSUE_TYPE_LOOK_JOB) {
                            intent = new Intent(IssueInfoActivity.this, LookJobDetailActivity.class);
                            intent.putExtra("item_id", lookJobBean.getId());
                        } else {
                            intent = new Intent(IssueInfoActivity.this, DetailActivity.class);
                            intent.putExtra("id", detailsBean.getId());
                        }

                        startActivity(intent);
                        finish();
                    }

                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }


    /**
     * 发布招工信息
     */
    private void releaseRecruitInfo() {
        // Creates the loading dialog; every callback path closes it before parsing.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userinfo.getUid());
        // The title is the displayed type label, e.g. "parent-child", not the title field.
        map.put("title", tvType.getText().toString());
        map.put("token", userinfo.getToken());
        map.put("skill_id", skill_id);
        map.put("recruit_id", recruit_id);
        map.put("worker_num", worker_num);
        map.put("experience", experience);
        map.put("start_time", start_time);
        map.put("duration", duration);
        map.put("wage_day", wage_day);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("city", city);
        map.put("province", province);
        map.put("orderid", order_id);
        // is_put_up is sent as "1" only when it equals "提供"; any other value, including empty,
        // gives "0".
        map.put("is_put_up", is_put_up.equals("提供") ? "1" : "0");
        map.put("remark", remark);
        map.put("address", address);

        HttpHelper.getRequest(this, RequestUrl.releaseRecruitInfo, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int requestId, int replyStatus) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                try {
                    // Two checks: the helper's status must be 1 and the JSON "status" must be the
                    // string "1".
                    if (1 == replyStatus) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String list = jsonObject.getString("list");
                            JSONObject listObject = new JSONObject(list);
                            String id = listObject.getString("id");
                            String recruitInfo = listObject.getString("recruitInfo");
                            // The bean is stored before checkPermission, so the permission
                            // callbacks and the share dialog can read it.
                            detailsBean = JsonUtils.jsonToObject(recruitInfo, DetailsBean.class);
                            checkPermission(id);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }

    /**
     * 发布工友信息
     */
    private void releaseLookJobInfo() {
        // Same flow as releaseRecruitInfo, but the worker record id is sent as work_id and the
        // contact name and mobile are included.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userinfo.getUid());
        map.put("title", tvType.getText().toString());
        map.put("token", userinfo.getToken());
        map.put("skill_id", skill_id);
        map.put("work_id", recruit_id);
        map.put("experience", experience);
        map.put("mobile", mobile);
        map.put("name", callName);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("city", city);
        map.put("province", province);
        map.put("orderid", order_id);
        map.put("remark", remark);
        map.put("address", address);

        HttpHelper.getRequest(this, RequestUrl.issueLookJob, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int requestId, int replyStatus) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                try {
                    if (1 == replyStatus) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String list = jsonObject.getString("list");
                            JSONObject listObject = new JSONObject(list);
                            String id = listObject.getString("id");
                            String workInfo = listObject.getString("workInfo");
                            // Stored before checkPermission so that the detail jump can read getId
                            // and the share dialog can use it as params.
                            lookJobBean = JsonUtils.jsonToObject(workInfo, LookJobBean.class);

                            checkPermission(id);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }

    /**
     * 进行地址解析后的经纬度获取
     */
    public void geocoder() {
        // With no address there is nothing to resolve, so the coordinates stay as they are.
        if (StringUtils.isEmpty(address))
            return;
        Map<String, String> map = new HashMap<>(3);
        map.put("address", address);
        map.put("output", "json");
        map.put("ak", Constant.BaiDu_Map_Web_Service_Api_Key);
        // Queries the public geocoding service for the address text, in JSON, using the key from
        // Constant.
        HttpHelper.getNormalRequest(this, "http://api.map.baidu.com/geocoder/v2/", map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int replyStatus) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A status of 0 means a match; the coordinates become strings via
                    // Double.toString, e.g. 38.04 becomes "38.04".
                    if (status == 0) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONObject location = result.getJSONObject("location");
                        //获取到经纬度
                        lat = location.getDouble("lat") + "";
                        lng = location.getDouble("lng") + "";

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Cancels any running recognition each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        // 发消息，取消识别
        asr.send("asr.cancel", "{}", null, 0, 0);
        super.onPause();
    }

    /**
     * Undoes the EventBus registration and the listener added in onCreate; the listener is removed
     * after the final cancel is sent.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        asr.send("asr.cancel", "{}", null, 0, 0);
        // 必须与registerListener成对出现，否则可能造成内存泄露
        asr.unregisterListener(this);
        super.onDestroy();
    }
}
