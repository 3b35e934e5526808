/*
 * Runs the app's main screen: it sets up the analytics, crash-reporting and deep-link SDKs, hosts
 * the tab fragments in one container and asks the server whether a newer app version exists.
 * Radio-button clicks go to onViewClicked, which creates a tab's fragment on first use, adds it
 * once through addFragment, then shows it while hiding every other fragment in fragmentList; two
 * tabs require login first. Invite codes that arrive through links, at launch, through a new
 * intent or on first install, are saved to preferences and followed by bindInvite. Back must be
 * pressed twice within two seconds to exit.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.base.BaseFragmentDialog;
import com.lanrolix.li.easy.constant.Constant;
import com.lanrolix.li.easy.fragment.HomeFragment;
import com.lanrolix.li.easy.fragment.IssueOptionFragment;
import com.lanrolix.li.easy.fragment.LookJobFragment;
import com.lanrolix.li.easy.fragment.MyFragment;
import com.lanrolix.li.easy.fragment.MyOrderFragment;
import com.lanrolix.li.easy.permission.DataPermissionHelper;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.AppUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.QuickLoginHelper;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.VersionUpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.radio_home)
    RadioButton radioHome;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.radio_issue)
    RadioButton radioIssue;
    @BindView(R.id.radio_look_job)
    RadioButton radioLookJob;
    @BindView(R.id.radio_order)
    RadioButton radioOrder;
    @BindView(R.id.radio_my)
    RadioButton radioMy;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ll_issue)
    LinearLayout issueLl;


    /**
     * Holds every fragment added through addFragment; showFragment hides everything in it except
     * the target, so a fragment added any other way would stay visible.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Each is created on its tab's first use and then reused, so a tab keeps its fragment instance
     * while it is hidden.
     */
    private HomeFragment fragment_Home;
    private IssueOptionFragment fragment_Issue;
    private LookJobFragment fragment_lookJob;
    private MyOrderFragment fragment_order;
    private MyFragment fragment_My;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the two-second window.
     */
    private long mExitTime;
    private static final int REQUEST_CODE_PERMISSION = 1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        // When the activity gets a new intent, that intent's link data goes to the same listener
        // used at launch, so an invite link opened while the app is running is also handled.
        MobclickLink.handleUMLinkURI(this,intent.getData(),umlinkAdapter);

        bindInvite();
        Log.i("从后台到前台","从后台到前台");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        //先预初始化
        UMConfigure.preInit(HomeActivity.this, Constant.UMengAppKey, "123ly");

        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), Constant.BuglyKey, false);

        //初始化友盟相关SDK
        UMConfigure.init(HomeActivity.this,Constant.UMengAppKey,"123ly",UMConfigure.DEVICE_TYPE_PHONE, "");

        // Checking the home radio makes the selected tab match the HomeFragment that initFragment
        // shows.
        radioGroup.check(R.id.radio_home);

        initFragment();

        appUpload();


        MobclickLink.handleUMLinkURI(this,getIntent().getData(),umlinkAdapter);
        /**
         * 是否是安装后第一次打开
         */
        boolean isInstallation= (boolean) SPUtils.get(HomeActivity.this,"app_infos","isInstallation",false);
        // Install parameters are requested only while the flag is unset. The flag is written right
        // after the request starts, before its callback arrives, so the request is never repeated,
        // even if no callback comes.
        if(!isInstallation){
            MobclickLink.getInstallParams(this,umlinkAdapter);
            SPUtils.put(HomeActivity.this,"app_infos","isInstallation",true);
        }
        // Runs on every creation whatever the links hold; the link callbacks call it again after
        // they save a code.
        bindInvite();
    }

    private void initFragment(){
        //重建时系统恢复的页面fragment不在fragmentList中，无法隐藏，先移除
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.framelayout) {
                // commitNow removes the restored fragment at once, so it is gone before the new
                // HomeFragment is added with an ordinary commit.
                getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            }
        }
        fragment_Home = new HomeFragment();
        addFragment(fragment_Home);
        showFragment(fragment_Home);
    }

    private void addFragment(Fragment fragment){
        // The isAdded check stops the same fragment from being added twice, which also keeps
        // fragmentList free of duplicates.
        if (!fragment.isAdded()){
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    private void showFragment(Fragment fragment){
        // Each hide and the final show are separate transactions, applied in the order they are
        // committed, so the target ends up visible and every other listed fragment hidden.
        for (Fragment f : fragmentList) {
            if (f != fragment){
                getSupportFragmentManager().beginTransaction().hide(f).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @OnClick({R.id.radio_home, R.id.radio_issue, R.id.radio_look_job,
            R.id.radio_my, R.id.radio_order})
    public void onViewClicked(View view) {
        refreshUserInfo();

        switch (view.getId()) {
            case R.id.radio_home:
                if (fragment_Home == null) {
                    fragment_Home = new HomeFragment();
                }

                addFragment(fragment_Home);
                showFragment(fragment_Home);
                // The issue bar is visible only on the home and job-listing tabs; the issue tab
                // and the two account tabs hide it.
                issueLl.setVisibility(View.VISIBLE);

                break;
            case R.id.radio_issue:
                if (fragment_Issue == null) {
                    fragment_Issue = new IssueOptionFragment();
                }
                addFragment(fragment_Issue);
                showFragment(fragment_Issue);
                issueLl.setVisibility(View.GONE);

                break;
            case R.id.radio_look_job:
                if (fragment_lookJob == null) {
                    fragment_lookJob = new LookJobFragment();
                }
                addFragment(fragment_lookJob);
                showFragment(fragment_lookJob);
                issueLl.setVisibility(View.VISIBLE);

                break;
            case R.id.radio_order:
                // The order and My tabs need a logged-in user; otherwise the login flow starts and
                // no fragment changes, but the issue bar is still hidden.
                if(isLogin()) {
                    if (fragment_order == null) {
                        fragment_order = new MyOrderFragment();
                    }
                    addFragment(fragment_order);
                    showFragment(fragment_order);
                }else{
                    goLogin();
                }
                issueLl.setVisibility(View.GONE);
                break;
            case R.id.radio_my:
                if(isLogin()) {
                    if (fragment_My == null) {
                        fragment_My = new MyFragment();
                    }
                    addFragment(fragment_My);
                    showFragment(fragment_My);
                }else{
                    goLogin();
                }
                issueLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ib_issue_zg, R.id.ib_issue_zh})
    public void onIssueClicked(View view) {
        // If isNeedLogin returns true, the click ends here; otherwise userinfo is expected to
        // provide the token and user id read below.
        if(isNeedLogin()){return;}

        Map<String, String> params = new HashMap<>();
        params.put("id", "");
        params.put("type","1");
        params.put("token",userinfo.getToken());
        params.put("user_id",userinfo.getUid());
        params.put("enter_type","0");

        DataPermissionHelper dataPermissionHelper = new DataPermissionHelper();
        // The helper reports its result through one of two callbacks: permissionThrough opens
        // IssueInfoActivity, with the issue type chosen by which button was clicked, and
        // permissionDenied does nothing here.
        dataPermissionHelper.checkDataPer(HomeActivity.this, params, new DataPermissionHelper.CheckPerResultListener() {
            @Override
            public void permissionThrough(int businessType,Map<String, String> params) {
                Intent intent = new Intent(HomeActivity.this, IssueInfoActivity.class);
                switch (view.getId()){
                    case R.id.ib_issue_zg:
                        intent.putExtra("issue_type", IssueInfoActivity.ISSUE_TYPE_RECRUIT);
                        break;
                    case R.id.ib_issue_zh:
                        intent.putExtra("issue_type", IssueInfoActivity.ISSUE_TYPE_LOOK_JOB);
                        break;
                }
                startActivity(intent);
            }

            @Override
            public void permissionDenied(int businessType,Map<String, String> params) {

            }
        });
    }

    private void goLogin(){
        QuickLoginHelper.getInstance().startLogin(this);
    }

    private void appUpload(){
        // The version request sends no parameters, and a failed request is ignored without showing
        // any dialog.
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getRequest(HomeActivity.this, RequestUrl.VersionUpdateURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id,int status) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int version = jsonObject.getInt("version");
                    String versionName = jsonObject.getString("versionName");
                    String updateUrl = jsonObject.getString("updateUrl");
                    String updateRemark = jsonObject.getString("updateRemark");
                    // The dialog appears only when the server version is strictly greater than the
                    // installed version code: installed 5 with server 6 prompts, but 6 with 6 does
                    // not. A missing key or bad JSON throws before this test, the exception is
                    // swallowed, and no prompt appears.
                    if (AppUtils.getVersionCode(HomeActivity.this) < version) {
                        versionUpdate(versionName, updateRemark, updateUrl);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {

            }
        });
    }

    public void versionUpdate(String version, String content, final String downUrl) {
        // The confirm callback starts a download whose listener reports each state back to this
        // same dialog; the cancel callback does nothing.
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        dialog.setContent(content);
        dialog.setVersion(version);
        dialog.setDialgCallback(new BaseFragmentDialog.DialogActionCallback() {
            @Override
            public void onClickConfirm(Object value) {
                final UpdateConfiguration configuration = new UpdateConfiguration()
                        .setEnableLog(true)
                        //下载完成自动跳转安装页面
                        .setJumpInstallPage(true)
                        .setOnDownloadListener(new OnDownloadListener() {
                            @Override
                            public void start() {
                                dialog.updateDownState(0,VersionUpdateDialog.DOWN_STATE_START);
                            }

                            @Override
                            public void downloading(int max, int progress) {

                                Log.i("进度-最大",max+"");
                                Log.i("进度-",progress+"");
                                // Converts progress to a whole percent: 512 of 2048 gives 0.25,
                                // times 100 gives 25. Dividing as double matters, because integer
                                // division would give 0 until the download finished.
                                int curr = (int) (progress / (double) max * 100.0);
                                dialog.updateDownState(curr,VersionUpdateDialog.DOWN_STATE_DOING);
                            }

                            @Override
                            public void done(File apk) {

                                dialog.updateDownState(100,VersionUpdateDialog.DOWN_STATE_DONE);

                            }

                            @Override
                            public void cancel() {
                                dialog.updateDownState(0,VersionUpdateDialog.DOWN_STATE_FAIL);
                            }

                            @Override
                            public void error(Exception e) {
                                dialog.updateDownState(0,VersionUpdateDialog.DOWN_STATE_FAIL);
                            }
                        });

                DownloadManager manager = DownloadManager.getInstance(HomeActivity.this);
                // The fixed apk name and the server's download URL are passed with the
                // configuration above to the library's download manager, which then starts the
                // download.
                manager.setApkName("易招工.apk")
                        .setApkUrl(downUrl)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setConfiguration(configuration)
                        .download();

            }

            @Override
            public void onClickCancel() {

            }

        });

        dialog.show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Only the first event of a back press is handled and consumed here; repeats from a
            // held key go to the default handling.
            if (event.getRepeatCount() == 0)
            {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms exit. A press at 0 ms shows the toast and records the time; a
        // press at 1500 ms then finishes and closes the app through AppManager, while one at 2500
        // ms would show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            NToast.shortToast(this, "再按一次退出" + AppUtils.getAppName(this));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            AppManager.getAppManager().AppExit(this);

        }
    }


    /**
     * Public and static, so it can be read without an instance; it is true only between onResume
     * and onPause.
     */
    public  static  boolean  isForeground =  false ;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * One listener serves launch, new-intent and first-install link handling; each path that finds
     * an invite code saves it and then calls bindInvite.
     */
    UMLinkListener umlinkAdapter = new UMLinkListener() {

        @Override
        public void onLink(String s, HashMap<String, String> hashMap) {
            Log.i("裂变-拉起-",s);
            Log.i("裂变-拉起-",hashMap.toString());
            hashMap.toString();
            if(hashMap.isEmpty()){

            }else {
                try {
                    // A link is stored only if it carries inviteCode. Concatenating onto an empty
                    // string turns a null value into the text "null" instead of throwing.
                    if (hashMap.containsKey("inviteCode")) {
                        String inviteCode = "";
                        inviteCode += hashMap.get("inviteCode");
                        SPUtils.saveObject(HomeActivity.this, "app_invite_link", "inviteCode", inviteCode);
                        bindInvite();
                    }
                } catch (Exception e) {

                }
            }
        }

            @Override
            public void onInstall(HashMap<String, String> hashMap, Uri uri) {
                Log.i("裂变-安装-",hashMap.toString());
                Log.i("裂变-安装-",uri.toString());
                uri.toString();
                hashMap.toString();
                // Install data is used only when the parameter map is non-empty. The code is then
                // read from the URI's query, taking the first inviteCode value, and any parsing
                // exception is swallowed.
                if(hashMap.isEmpty()&&uri.toString().isEmpty()){

                }else if(hashMap.isEmpty()){

                }else{
                    try {
                        List<String> inviteCodes=StringUtils.getQueryParams(uri.toString()).get("inviteCode");
                        if(inviteCodes==null||inviteCodes.isEmpty()){
                        }else {
                            String inviteCode = inviteCodes.get(0);
                            SPUtils.saveObject(HomeActivity.this, "app_invite_link", "inviteCode", inviteCode);
                            bindInvite();
                        }
                    }catch (Exception e){

                    }
                }

        }

        @Override
        public void onError(String s) {
            Log.i("裂变-错误-",s);
        }

    };


}
