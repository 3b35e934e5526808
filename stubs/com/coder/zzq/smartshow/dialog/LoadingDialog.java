// Replacement for SmartShow's LoadingDialog (com.coder.zzq.smartshow.dialog), not served from Maven:
// written from how the app calls it.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A plain dialog with a spinning ProgressBar and, unless turned off, a message under it.
 */
public class LoadingDialog {

    private static final String MESSAGE = "加载中";

    private boolean mWithMsg = true;
    private Dialog mDialog;

    /**
     * Centred on the screen (as every plain dialog is).
     */
    public LoadingDialog middle() {
        return this;
    }

    public LoadingDialog withMsg(boolean withMsg) {
        mWithMsg = withMsg;
        return this;
    }

    public void showInActivity(Activity activity) {
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = create(activity);
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog create(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        if (mWithMsg) {
            TextView message = new TextView(activity);
            message.setText(MESSAGE);
            content.addView(message);
        }
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
