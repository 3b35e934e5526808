/*
 * Shows a full-width bottom sheet that lays out either a job post or a job seeker as a card. It
 * then captures that card as an image and hands it to the share kit for WeChat, WeChat Moments or
 * QQ. Callers set the tip, data, outside-cancel flag and listener through chained setters before
 * the dialog is shown, because initData reads those fields. For QQ the card is saved as a JPG once
 * storage permissions are granted and is shared by file path. For the other two platforms the
 * bitmap is captured in memory and passed directly.
 */
package com.lanrolix.li.easy.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hd.viewcapture.CaptureManager;
import com.hd.viewcapture.ViewCapture;
import com.mob.MobSDK;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.base.BaseFragmentDialog;
import com.lanrolix.li.easy.bean.DetailsBean;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.utils.ScreenUtils;
import com.lanrolix.li.easy.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShareDetailDialog extends BaseFragmentDialog {
    @BindView(R.id.ll_content)
    LinearLayout contentLl;
    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_experience)
    TextView experienceTv;
    @BindView(R.id.tv_day)
    TextView dayTv;
    @BindView(R.id.tv_tj)
    TextView tjTv;
    @BindView(R.id.tv_tel)
    TextView telTv;
    @BindView(R.id.tv_addr_title)
    TextView addrTitleTv;
    @BindView(R.id.tv_addr)
    TextView addrTv;
    @BindView(R.id.tv_note_title)
    TextView noteTitleTv;
    @BindView(R.id.tv_note)
    TextView noteTv;
    @BindView(R.id.tv_share_tip)
    TextView shareTipTv;

    String shareTip;
    /**
     * Only a DetailsBean or a LookJobBean fills the card, and any other value leaves the layout's
     * own text in place.
     */
    Object params;
    /**
     * Defaults to true, so touching outside cancels the dialog unless the caller turns this off.
     */
    boolean dismissOutCancel = true;
    OnShareListener onShareListener;

    /**
     * Every setter returns this so the calls can be chained before showing the dialog.
     */
    public ShareDetailDialog setShareTip(String shareTip) {
        this.shareTip = shareTip;
        return this;
    }

    public ShareDetailDialog setParams(Object params) {
        this.params = params;
        return this;
    }

    public ShareDetailDialog setDismissOutCancel(boolean dismissOutCancel) {
        this.dismissOutCancel = dismissOutCancel;
        return this;
    }

    public ShareDetailDialog setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.view_share_detail_dialog;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setmWidth(ScreenUtils.getScreenWidth(getContext()));
        setmDimAmount(0.8f);
    }

    @Override
    protected void initData(Context context) {
        setOutCancel(dismissOutCancel);
        shareTipTv.setText(shareTip);
        if (params instanceof DetailsBean){
            DetailsBean detailsBean = (DetailsBean) params;
            nameTv.setText(detailsBean.getTitle());
            // A wage of "0" or "0.00" shows the negotiable label, and anything else is shown per
            // day; for example, "300" shows as "300/天". getWage_day must not be null.
            if (detailsBean.getWage_day().equals("0") || detailsBean.getWage_day().equals("0.00")){
                moneyTv.setText("面议");
            } else {
                moneyTv.setText(detailsBean.getWage_day() + "/天");
            }
            numTv.setText("招工人数：" + detailsBean.getWorker_num() + "人");
            experienceTv.setText("发布时间：" + detailsBean.getTime_ago());
            dayTv.setText("预估工期：" + detailsBean.getDuration() + "天");
            addrTv.setText(detailsBean.getAddress());
            noteTv.setText(detailsBean.getRemark());
            iconIv.setImageResource(R.mipmap.icon_zhao);
            // Only the exact string "1" counts as lodging provided, and every other value shows it
            // as not provided.
            if (detailsBean.getIs_put_up().equals("1")) {
                tjTv.setText("住宿条件：提供");
            } else {
                tjTv.setText("住宿条件：不提供");
            }
            // Mask everything after the first three digits of the phone number
            StringBuilder stringBuilder = new StringBuilder(detailsBean.getUser_mobile());
            // For example, "13812345678" becomes "138********". The mobile number needs at least
            // three characters, or replace throws.
            telTv.setText("联系电话：" + stringBuilder.replace(3, stringBuilder.length(), "********"));
            noteTitleTv.setText("用工需求");
        } else if (params instanceof LookJobBean){
            LookJobBean lookJobBean = (LookJobBean) params;
            iconIv.setImageResource(R.mipmap.icon_qiu);
            // An empty real name falls back to a generic worker label.
            nameTv.setText(StringUtils.isEmpty(lookJobBean.getRealname()) ? "工人" : lookJobBean.getRealname());
            numTv.setText("工种类型：" + lookJobBean.getTitle());
            // Province and city are joined with no separator.
            addrTv.setText(lookJobBean.getProvince() + lookJobBean.getCity());
            dayTv.setText("工作状态：正在找工作");
            noteTv.setText(lookJobBean.getRemark());
            StringBuilder stringBuilder = new StringBuilder(lookJobBean.getUser_mobile());
            telTv.setText("联系电话：" + stringBuilder.replace(3, stringBuilder.length(), "********"));
            addrTitleTv.setText("期望工作城市");
            noteTitleTv.setText("自我介绍");
        }
    }

    @OnClick({R.id.ib_wx, R.id.ib_wx_line, R.id.ib_qq})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ib_wx:
                startShare(Wechat.NAME);
                break;
            case R.id.ib_wx_line:
                startShare(WechatMoments.NAME);
                break;
            case R.id.ib_qq:
                startShare(QQ.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * Expects the timestamp in seconds, which are multiplied by 1000 for Date, and formats it as a
     * day in the device's default time zone.
     */
    private String timeStamp2Date(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timestamp * 1000L));
    }

    private void startShare(String platform) {
        // QQ needs the captured image saved to storage; other platforms take the bitmap directly
        if (platform.equals(QQ.NAME)) {
            // Both storage permissions must be granted. If either is denied, or the image cannot be
            // saved, only a toast is shown and nothing is shared.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                // Captures contentLl, the card, and writes it as a JPG under the
                                // "/yzg/" directory. The result arrives asynchronously in
                                // onSaveResult.
                                ViewCapture.with(contentLl)
                                        .asJPG()
                                        .setOnSaveResultListener(new CaptureManager.OnSaveResultListener() {
                                            @Override
                                            public void onSaveResult(boolean isSaved, String path, Uri uri) {
                                                Log.i("图片路径--isSaved", "" + isSaved);
                                                if (!isSaved) {
                                                    Toasty.error(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                Log.i("图片路径--path", path);
                                                // QQ is given the saved file path rather than a
                                                // bitmap.
                                                share(platform, path);
                                            }
                                        })
                                        .setDirectoryName("/yzg/")
                                        .save();

                            } else {
                                Toasty.error(getContext(), "请开启SD卡写入权限后分享", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            // The bitmap is taken synchronously from the card as it is currently drawn.
            Bitmap bitmap = ViewCapture.with(contentLl).getBitmap();
            share(platform, bitmap);
        }
    }

    /**
     * image may be a file path or a Bitmap, and any other type sets no image before the share UI
     * opens.
     */
    private void share(String platform, Object image) {
        // Reports to MobSDK that the privacy policy was accepted, before the share kit is used.
        MobSDK.submitPolicyGrantResult(true, null);
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // The listener is told of failure or completion through this callback, but a cancel only
        // logs and notifies nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.i("分享失败", "分享失败1" + platform);
                Log.i("分享失败", "分享失败2" + action);
                Log.i("分享失败", "分享失败3" + throwable.toString());
                if (onShareListener != null) {
                    onShareListener.fail();
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.i("分享完成", "分享完成");
                if (onShareListener != null) {
                    onShareListener.completion();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i("分享取消", "分享取消");
            }
        });

        if (image instanceof String) {
            oks.setImagePath((String) image);
        } else if (image instanceof Bitmap) {
            oks.setImageData((Bitmap) image);
        }

        // openPlatformAfter fires as soon as show returns, which is before the share finishes or
        // fails.
        oks.show(MobSDK.getContext());
        if (onShareListener != null){
            onShareListener.openPlatformAfter();
        }
    }

    /**
     * openPlatformAfter has a default empty body, so implementers must provide only completion and
     * fail.
     */
    public interface OnShareListener {
        void completion();

        default void openPlatformAfter(){}

        void fail();
    }
}
