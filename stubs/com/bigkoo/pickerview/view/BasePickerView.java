// Stands in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view), not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A bottom dialog: a bar with cancel and confirm, above a row of NumberPicker wheels.
 * Confirm reports the wheels' values (onSubmit) and closes; cancel only closes.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = newButton(context, "取消", options.textColorCancel);
        TextView submit = newButton(context, "确定", options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(submit);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Reports the chosen values to the listener; v is the confirm button.
     */
    protected abstract void onSubmit(View v);

    /**
     * Adds a wheel of equal width; onChange runs whenever its value changes.
     */
    protected Wheel addWheel(Runnable onChange) {
        Wheel wheel = new Wheel(options.context, onChange);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * A NumberPicker that runs onChange after a scroll and after setValue, so that dependent
     * wheels follow either way.
     */
    protected static class Wheel extends NumberPicker {
        private final Runnable onChange;

        Wheel(Context context, final Runnable onChange) {
            super(context);
            this.onChange = onChange;
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            if (onChange != null) {
                setOnValueChangedListener(new OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onChange.run();
                    }
                });
            }
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            if (onChange != null) {
                onChange.run();
            }
        }

        /**
         * Sets the bounds, never passing through min > max.
         */
        void setRange(int min, int max) {
            if (min > getMaxValue()) {
                setMaxValue(max);
                setMinValue(min);
            } else {
                setMinValue(min);
                setMaxValue(max);
            }
        }

        /**
         * Shows these texts; the value is the index of the chosen one.
         */
        void setTexts(String[] texts) {
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(texts.length - 1);
            setDisplayedValues(texts);
        }
    }
}
