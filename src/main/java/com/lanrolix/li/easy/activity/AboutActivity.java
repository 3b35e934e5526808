/*
 * Loads the page at RequestUrl.About_Us_URL into a WebView below a title bar padded by
 * StatusBarUtil, and finishes when the back button is tapped.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;

/**
 * 关于我们：shows the about page in a WebView. Started from SettingActivity.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.wv_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        // rlTitle is set only by ButterKnife.bind, so both StatusBarUtil calls must come after the
        // bind.
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // Links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(RequestUrl.About_Us_URL);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
