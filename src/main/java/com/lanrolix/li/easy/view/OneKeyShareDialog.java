/*
 * A centered dialog fragment that shares a fixed app-download card to QQ, WeChat Moments or WeChat
 * through ShareSDK's OnekeyShare. Button clicks bound by ButterKnife are mapped to platform names
 * and passed to startShare, which builds and shows a new share each time. Errors and completions
 * are forwarded to the optional OnShareListener, and cancels are only logged. The listener is set
 * through the chaining setter and is read when the share callbacks fire.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.base.BaseFragmentDialog;
import com.lanrolix.li.easy.utils.ScreenUtils;

import java.util.HashMap;

public class OneKeyShareDialog  extends BaseFragmentDialog {
    @Override
    protected int initLayout() {
        return R.layout.one_key_share_dialog;
    }

    @Override
    protected void initView(View view) {
        // Full screen width with a strong 0.8 dim behind the dialog.
        setShowGrivity(Gravity.CENTER);
        setmWidth(ScreenUtils.getScreenWidth(getContext()));
        setmDimAmount(0.8f);
    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public OneKeyShareDialog setOnShareListener(OnShareListener onShareListener){
        this.onShareListener=onShareListener;
        return this;
    }
    /**
     * Only these three button ids are bound, and each one maps to exactly one platform name.
     */
    @OnClick({R.id.ib_qq,R.id.ib_wx_line,R.id.ib_wx})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.ib_qq:
                startShare(QQ.NAME);
                break;
            case R.id.ib_wx_line:
                startShare(WechatMoments.NAME);
                break;
            case R.id.ib_wx:
                startShare(Wechat.NAME);
                break;
        }
    }

    /**
     * May stay null; every callback checks it before use.
     */
    OnShareListener onShareListener;
    public interface OnShareListener {
        void fail();

        void completion();
    }

     /**
      * Each call builds a new OnekeyShare with the same title, text, image and link. Only the
      * platform differs, and callers here always pass a non-null name.
      */
     private void startShare(String platformName) {
        // 提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        OnekeyShare oks = new OnekeyShare();
         if (platformName != null)
             oks.setPlatform(platformName);

         // Only onError and onComplete reach the listener; a cancelled share is logged and the
         // caller is not told.
         oks.setCallback(new PlatformActionListener() {
             @Override
             public void onError(Platform platform, int i, Throwable throwable) {
                 Log.i("分享失败","分享失败");
                 if (onShareListener!=null)
                     onShareListener.fail();
             }

             @Override
             public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                 Log.i("分享完成","分享完成");
                 if (onShareListener!=null)
                     onShareListener.completion();
             }

             @Override
             public void onCancel(Platform platform, int i) {
                 Log.i("分享取消","分享取消");
             }
         });

        // title标题
        oks.setTitle("易招工App下载");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://share.example/index.php?s=/Home/index/share.html");
        // text是分享文本
        oks.setText("雇主极速招工发布，附近师傅接单找活神器。");

        oks.setImageUrl("https://share.example/Uploads/Download/share.png");

        // 分享链接
        oks.setUrl("https://share.example/index.php?s=/Home/index/share.html");
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }
}
