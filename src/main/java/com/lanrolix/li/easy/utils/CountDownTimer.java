/*
 * Drives a send-code button through a one-second countdown on top of Android's CountDownTimer. A
 * caller attaches the button with autoHandleWhenActivityCreate(), starts counting with
 * autoHandleRequestStartTimer() and detaches with autoHandleWhenActivityDestroy(). The timer keeps
 * running while detached and restores the button's text, background and enabled state once a
 * button is attached again.
 */
package com.lanrolix.li.easy.utils;

import android.widget.Button;

public class CountDownTimer extends android.os.CountDownTimer {

    private int mSecond;
    private int mCount;
    private Button mIndicator;
    private String mCountDownFormatString = "重新发送（%s）";
    private String mCountDownFinishString = "发送验证码";
    private int mEnableDrawable;
    private int mUnableDrawable;
    private boolean mAlreadyStart = false;

    public CountDownTimer(int second, String countDownFormatString, String countDownFinishString, int enableBackground, int unableBackground) {
        // A non-positive second falls back to 60 s. mSecond keeps the raw value, and the same
        // fallback is applied again when counting starts.
        super((second <= 0 ? 60 : second) * 1000, 1000);
        mSecond = second;
        mCount = second;
        mCountDownFormatString = countDownFormatString;
        mCountDownFinishString = countDownFinishString;
        mEnableDrawable = enableBackground;
        mUnableDrawable = unableBackground;
    }

    public int getmCount() {
        return mCount;
    }

    public void autoHandleWhenActivityCreate(Button indicator) {
        mIndicator = indicator;

        // Before the first start, mCount already equals second but mAlreadyStart is false, so the
        // button shows the finished state.
        if (mCount > 0 && mAlreadyStart) {
            //计时器正在计时
            mIndicator.setEnabled(false);
            mIndicator.setBackgroundResource(mUnableDrawable);
            mIndicator.setText(String.format(mCountDownFormatString, mCount));
        } else {
            //计时器已完成
            mIndicator.setEnabled(true);
            mIndicator.setText(mCountDownFinishString);
            mIndicator.setBackgroundResource(mEnableDrawable);
        }
    }

    public void autoHandleWhenActivityDestroy() {
        mIndicator = null;
    }

    /**
     * 业务处理请求开始时调用
     */
    public void autoHandleRequestStartTimer() {
        // This call is ignored while a countdown is running. After onFinish sets mCount to 0 it
        // can start again, because mAlreadyStart is never cleared.
        if (mCount <= 0 || !mAlreadyStart) {
            //计时器开始计时
            mAlreadyStart = true;
            mCount = mSecond <= 0 ? 60 : mSecond;
            if (mIndicator != null) {
                unableIndicator(mCount);
            }
            start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCount--;
        // The text shows the remaining time truncated to whole seconds, so 59,999 ms shows 59,
        // while mCount is simply decremented once per tick.
        int count = (int) (millisUntilFinished / 1000);
        unableIndicator(count);
    }

    @Override
    public void onFinish() {
        mCount = 0;
        enableIndicator();
    }

    private void unableIndicator(int count) {
        if (mIndicator != null) {
            mIndicator.setEnabled(false);
            mIndicator.setBackgroundResource(mUnableDrawable);
            mIndicator.setText(String.format(mCountDownFormatString, count));
        }
    }

    private void enableIndicator() {
        if (mIndicator != null) {
            mIndicator.setEnabled(true);
            mIndicator.setText(mCountDownFinishString);
            mIndicator.setBackgroundResource(mEnableDrawable);
        }
    }

}
