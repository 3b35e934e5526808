/*
 * Shows one of several agreement pages in a WebView under a matching title. onCreate binds the
 * views and pads the title bar for the immersive status bar. It then installs a WebViewClient so
 * links open inside the same view, reads the integer extra "protocol_type" (default 0), and calls
 * loadData. loadData maps that number to a URL and title.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.wb_webview)
    WebView webView;

    /**
     * These values are matched in loadData's switch. 4 has no constant, so 0, 4 and any other
     * unlisted number match no case.
     */
    public static final int PRIVACY_PROTOCOL = 1;     //隐私政策
    public static final int PAY_PROTOCOL = 2;         //支付协议
    public static final int VIP_PROTOCOL = 3;         //会员协议
    public static final int AUTH_PROTOCOL = 5; //认证协议
    public static final int USER_PROTOCOL = 6; //用户协议
    public static final int UNDO_PROTOCOL = 7; //注销协议

    private int protocolType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);

        // Installed before loadData runs, so the first page and every link followed from it load
        // in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            // 网页链接都会通过webView打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // If the extra is absent the value is 0, which no case in loadData handles.
        protocolType = getIntent().getIntExtra("protocol_type", 0);
        loadData();
    }

    /**
     * Reached through the binding's debouncing listener, so rapid repeat taps on back are filtered
     * before finish() is called.
     */
    @OnClick({R.id.btn_back})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
        }
    }

    private void loadData() {
        String url = "";
        String tile = "";

        // Each case sets both the URL and the title. An unmatched type keeps both as empty
        // strings, so the title text is cleared and loadUrl receives "".
        switch (protocolType) {
            case PRIVACY_PROTOCOL: {
                url = "http://agreement.example/privacy.html";
                tile = "隐私政策";
            }
            break;
            case PAY_PROTOCOL: {
                url = RequestUrl.Pay_Protocol_URL;
                tile = "支付协议";
            }
            break;
            case VIP_PROTOCOL: {
                url = RequestUrl.VIP_Protocol_URL;
                tile = "会员协议";
            }
            break;
            case AUTH_PROTOCOL: {
                url = RequestUrl.AUTH_Protocol_URL;
                tile = "认证协议";
            }
            break;
            case USER_PROTOCOL: {
                url = RequestUrl.About_Us_URL;
                tile = "用户协议";
            }
            break;
            case UNDO_PROTOCOL: {
                url = RequestUrl.Undo_Protocol_URL;
                tile = "注销协议";
            }
            break;

        }
        titleTv.setText(tile);
        webView.loadUrl(url);
    }


}
