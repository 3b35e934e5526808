/*
 * Shows an invitation web page and lets that page start a share. onCreate binds the views and
 * hides the invite button for users whose auth flag is not 1. It then enables JavaScript,
 * registers JsOperation under the name "android", and only after that loads the invite page. When
 * the page calls inviteFriendAction, a ShareDialog opens with the user's invite code, and the
 * platform the user confirms goes to showShare, which builds a OnekeyShare whose link carries that
 * code. The invite button opens InviteActivity instead.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.mob.MobSDK;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.view.ShareDialog;

/**
 * 邀请好友
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_yq)
    Button btnYq;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.wb_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Fills the @BindView fields; every later step reads them, so this has to come first.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // initialize view
        initViews();
        // Runs before loadData because an object added with addJavascriptInterface is only visible
        // to pages loaded after it was added.
        configWebView();
        // loading data
        loadData();
    }

    /**
     * initialize view
     */
    private void initViews() {
        // Any is_auth value other than 1 hides the invite button; a value that is not an integer
        // makes parseInt throw NumberFormatException.
        if (1 != Integer.parseInt(userinfo.getIs_auth())) {
            btnYq.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.btn_back, R.id.btn_yq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_yq:
                Intent intent = new Intent(ShareActivity.this, InviteActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * configuration webview
     */
    private void configWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JsOperation as window.android, so a call to
        // android.inviteFriendAction() lands in the method below.
        webView.addJavascriptInterface(new JsOperation(this), "android");
    }

    /**
     * loading data
     */
    private void loadData() {
        webView.loadUrl(RequestUrl.Invite_URL);
    }

    public class JsOperation {

        AppCompatActivity mActivity;

        //构造函数
        public JsOperation(AppCompatActivity activity) {
            mActivity = activity;
        }

        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void inviteFriendAction() {
            // The platform string the user confirms in the dialog is handed straight to showShare.
            ShareDialog.showDialog(ShareActivity.this, userinfo.getInvitedno(), new ShareDialog.OnSelectItemListenes() {
                @Override
                public void confirmClick(String platform) {
                    showShare(platform);
                }
            });
        }
    }

    public void showShare(String platform) {
        MobSDK.submitPolicyGrantResult(true, null);
        String shareUrl = "https://app.example/index.php?s=/Home/index/share.html&inviteCode=" + userinfo.getInvitedno();
        OnekeyShare oks = new OnekeyShare();
        // 指定分享平台
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 标题
        oks.setTitle("易招工Pro下载");
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText("雇主极速招工发布，附近师傅接单找活神器。");
        // 分享网络图片
        oks.setImageUrl("https://app.example/Uploads/Download/share.png");
        // 分享链接
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }
}
