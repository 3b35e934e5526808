// Stands in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Options picker with one wheel, or two where the second lists the children of the first's item.
 * Item text is the item's getPickerViewText() when it has one (IPickerViewData beans), else
 * toString().
 */
public class OptionsPickerView extends BasePickerView {
    private Wheel wheel1;
    private Wheel wheel2;
    private List<? extends List<?>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * Two linked wheels: options2Items.get(i) are the items shown for item i of the first wheel.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        wheelsLayout.removeAllViews();
        this.options2Items = options2Items;
        wheel2 = null;
        wheel1 = addWheel(options2Items == null ? null : new Runnable() {
            @Override
            public void run() {
                if (wheel2 != null) {
                    wheel2.setTexts(texts(OptionsPickerView.this.options2Items.get(wheel1.getValue())));
                }
            }
        });
        if (options2Items != null) {
            wheel2 = addWheel(null);
        }
        wheel1.setTexts(texts(options1Items));
        wheel1.setValue(0);
    }

    @Override
    protected void onSubmit(View v) {
        int option2 = wheel2 != null ? wheel2.getValue() : 0;
        options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, 0, v);
    }

    private static String[] texts(List<?> items) {
        if (items.isEmpty()) {
            // A wheel needs at least one row.
            return new String[]{""};
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    private static String text(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
