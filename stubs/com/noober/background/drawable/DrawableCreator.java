// Replacement for BackgroundLibrary's DrawableCreator (com.noober.background.drawable), not served
// from Maven: written from how the app calls it.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds shape backgrounds in code.
 */
public class DrawableCreator {

    /**
     * A rectangle with rounded corners, a fill and an outline. Sizes are in pixels.
     */
    public static class Builder {

        private float mCornersRadius;
        private float mStrokeWidth;
        private int mStrokeColor;
        private int mSolidColor;

        public Builder setCornersRadius(float cornersRadius) {
            mCornersRadius = cornersRadius;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            mSolidColor = solidColor;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(mCornersRadius);
            drawable.setColor(mSolidColor);
            drawable.setStroke(Math.round(mStrokeWidth), mStrokeColor);
            return drawable;
        }
    }
}
