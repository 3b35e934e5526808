/*
 * Shows a new version's number and notes in a centred dialog 290 dp wide. Tapping confirm disables
 * the button and passes control to the callback's onClickConfirm. The caller then reports download
 * progress through updateDownState, which moves itself onto the main thread when needed and
 * updates the progress views and both buttons for each state. Tapping cancel dismisses the dialog,
 * then calls onClickCancel.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.base.BaseFragmentDialog;

/**
 * 版本更新对话框. 立即更新 hands over to the dialog callback's onClickConfirm (the caller starts the
 * download) and the caller reports the download back through updateDownState. 以后再说 dismisses
 * and calls onClickCancel.
 */
public class VersionUpdateDialog extends BaseFragmentDialog {

    /**
     * These are the state codes for updateDownState. Any other value falls to the default branch,
     * which only makes the progress views visible.
     */
    public static final int DOWN_STATE_START = 0;
    public static final int DOWN_STATE_DOING = 1;
    public static final int DOWN_STATE_DONE = 2;
    public static final int DOWN_STATE_FAIL = 3;

    /**
     * initData reads content and version, so set them before it runs. A null version shows as
     * "Vnull" through string concatenation.
     */
    private String content;
    private String version;

    private TextView versionTv;
    private TextView contentTv;
    private ProgressBar progressBar;
    private TextView progressTv;
    private Button confirmBtn;
    private Button cancelBtn;

    public void setContent(String content) {
        this.content = content;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_version_update;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.CENTER);
        // The 290 dp width is converted to pixels for the current screen density.
        setmWidth(dp2px(getContext(), 290));
        setOutCancel(false);

        versionTv = view.findViewById(R.id.tv_update_version);
        contentTv = view.findViewById(R.id.tv_update_content);
        progressBar = view.findViewById(R.id.pb_update_progress);
        progressTv = view.findViewById(R.id.tv_update_progress);
        confirmBtn = view.findViewById(R.id.btn_update_confirm);
        cancelBtn = view.findViewById(R.id.btn_update_cancel);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while downloading, so one tap starts one download; a failure enables it
                // again.
                confirmBtn.setEnabled(false);
                // Without a callback the button is still disabled and nothing starts, leaving only
                // cancel usable.
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickConfirm(null);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onClickCancel runs, so the callback sees it
                // already closed.
                dismiss();
                if (getDialgCallback() != null) {
                    getDialgCallback().onClickCancel();
                }
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // For example, version "2.1.0" is shown as 发现新版本 V2.1.0.
        versionTv.setText("发现新版本 V" + version);
        contentTv.setText(content);
    }

    /**
     * Shows the download state: percent (0-100) is used while DOWN_STATE_DOING. Safe to call from
     * any thread, and ignored before the dialog's views exist.
     */
    public void updateDownState(final int percent, final int state) {
        // A null button means initView has not run yet. The update is dropped, not queued.
        if (confirmBtn == null) {
            return;
        }
        // Views may only be touched on the main thread. The call is reposted through confirmBtn
        // and runs again there, passing the null check a second time.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            confirmBtn.post(new Runnable() {
                @Override
                public void run() {
                    updateDownState(percent, state);
                }
            });
            return;
        }
        // Every call shows the progress views, even one with an unknown state.
        progressBar.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.VISIBLE);
        switch (state) {
            case DOWN_STATE_START:
                progressBar.setProgress(0);
                progressTv.setText("开始下载…");
                confirmBtn.setEnabled(false);
                break;
            case DOWN_STATE_DOING:
                // percent is not limited here, but ProgressBar clamps it to its range. For
                // example, 37 shows a 37 bar and the text 正在下载 37%.
                progressBar.setProgress(percent);
                progressTv.setText("正在下载 " + percent + "%");
                break;
            case DOWN_STATE_DONE:
                progressBar.setProgress(100);
                progressTv.setText("下载完成，请安装");
                // Confirm stays disabled. Cancel is relabelled 关闭 but still dismisses and calls
                // onClickCancel.
                cancelBtn.setText("关闭");
                break;
            case DOWN_STATE_FAIL:
                // The bar keeps its last progress. Re-enabling confirm lets its listener run
                // again, which disables it and calls onClickConfirm for a retry.
                progressTv.setText("下载失败，请重试");
                confirmBtn.setText("重新下载");
                confirmBtn.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
