/*
 * Gives dialog fragments a shared frame: a subclass supplies a layout id, view setup and data
 * loading, and this class inflates and binds the layout, then shapes the dialog window. onCreate
 * picks a frameless style, onCreateView inflates or reuses the root view and calls initView before
 * initData, and onStart copies the stored width, height, gravity, dim, background, animation and
 * cancel settings into the window. Those settings are plain fields written by the setters and read
 * only in onStart, so a change made while the dialog is showing applies at its next start. The
 * show helpers tag each transaction with the current time in milliseconds.
 */
package com.lanrolix.li.easy.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.NToast;

public abstract class BaseFragmentDialog extends DialogFragment {
    /**
     * Replaced by each onCreateView and released in onDestroyView, which relies on a view having
     * been created, since unbinding a null binder would throw.
     */
    private Unbinder unbinder;
    private View rootView;
    /**
     * Only filled in onStart, because the dialog window does not exist before the dialog does.
     */
    private Window window;
    /**
     * 0 means full screen width; any other value goes to the window width unchanged, so pixel
     * sizes and constants such as MATCH_PARENT both work.
     */
    private int mWidth;
    /**
     * 0 means WRAP_CONTENT; any other value is used as the window height as is.
     */
    private int mHeight;
    /**
     * Copied to the window's dimAmount, where 0 leaves the content behind undimmed and 1 dims it
     * fully.
     */
    private float mDimAmount = 0.5f;
    private int showGrivity = Gravity.CENTER;
    /**
     * Only read in onStart, so a direct setCancelable call is overwritten by this value at the
     * next start.
     */
    private boolean outCancel = true;
    /**
     * 0 keeps the style's window animations; onStart applies any other value as an animation style
     * resource id.
     */
    private int animStyle;
    /**
     * Null keeps the transparent background that onStart sets.
     */
    private Drawable bgDrawable;
    /**
     * Stored for subclasses; this class never invokes it.
     */
    private DialogActionCallback dialgCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which happens before onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() is used without a null check, so this only works when the fragment is shown
        // as a dialog; the feature has to be requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The root view is inflated once per instance and reused when the view is recreated, taken
        // off the earlier dialog first, while ButterKnife is bound again on every pass.
        if (rootView==null){
            // Inflated without a parent, so layout params on the XML root are not applied; the
            // window size set in onStart decides the dialog's size.
            rootView = inflater.inflate(initLayout(), null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs before initData, so data loading can fill views that are already set up.
        initView(rootView);
        initData(getContext());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;//调整背景透明度
        params.gravity = showGrivity;//调整对话框显示的的位置
        // With mWidth 0 on a 1080-pixel-wide screen the width becomes 1080, spanning the screen.
        if (mWidth == 0) {
            params.width = getResources().getDisplayMetrics().widthPixels;//调整对话框的宽度
        } else {
            params.width = mWidth;//调整对话框的宽度
        }
        if (mHeight == 0) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;//调整对话框的高度
        } else {
            params.height = mHeight;//调整对话框的高度

        }
        // Transparent first so the default dialog background does not show around the layout; a
        // non-null bgDrawable then replaces it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        if ( bgDrawable!=null){
            window.setBackgroundDrawable(bgDrawable);
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);//调整对话框显示动画效果
        }
        this.setCancelable(outCancel);//点击外部和返回键，是否消失对话框，默认是true消失；
        // Changes to params reach the displayed window only through setAttributes, so it comes
        // after every edit above.
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings of the view being destroyed; the next onCreateView binds again.
        unbinder.unbind();
    }

    /**
     * showNow commits at once, so the dialog's view exists when this returns; the tag is the
     * current time, so two calls in the same millisecond share one tag.
     */
    public void mShow(FragmentManager fragmentManager) {
        this.showNow(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Unlike mShow, the commit is scheduled, so the view is not yet created when this returns.
     */
    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    public void show(FragmentTransaction transaction) {
        show(transaction, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * hint must not be null, since toString is called on it.
     */
    protected void showToast(CharSequence hint) {
        NToast.showToast(getContext(), hint.toString(), Toast.LENGTH_SHORT);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast to round: 5 dp at density
     * 2.75 gives 13.75 + 0.5 = 14.25, so 14 pixels.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getAnimStyle() {
        return animStyle;
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public int getShowGrivity() {
        return showGrivity;
    }

    public void setShowGrivity(int showGrivity) {
        this.showGrivity = showGrivity;
    }

    public boolean isOutCancel() {
        return outCancel;
    }

    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getmWidth() {
        return mWidth;
    }

    /**
     * Pixels, or 0 for full screen width; read at the next onStart.
     */
    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public float getmDimAmount() {
        return mDimAmount;
    }

    /**
     * Read at the next onStart; values between 0 and 1 are what the window's dim accepts.
     */
    public void setmDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
    }

    /**
     * Called on every onCreateView, including when the reused root view is bound again.
     */
    protected abstract void initView(View view);

    /**
     * Read only when the root view is first inflated; later view recreations reuse that view.
     */
    protected abstract int initLayout();

    /**
     * Called right after initView on every view creation, with the fragment's context.
     */
    protected abstract void initData(Context context);

    public DialogActionCallback getDialgCallback() {
        return dialgCallback;
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    /**
     * Generic callback whose confirm carries a value of type T; the raw-typed field above accepts
     * any T.
     */
    public interface DialogActionCallback<T> {
        public void onClickConfirm(T t);

        public void onClickCancel();
    }

}
