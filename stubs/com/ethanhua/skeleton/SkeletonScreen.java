// Replacement for Skeleton's SkeletonScreen (com.ethanhua.skeleton), not served from Maven: written
// from how the app calls it.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder layout shown in place of a view until {@link #hide()}. The placeholder is drawn
 * still (no shimmer sweep).
 */
public class SkeletonScreen {

    private final View mView;
    private final View mSkeleton;
    private ViewGroup mParent;
    private int mIndex;
    private ViewGroup.LayoutParams mParams;

    private SkeletonScreen(View view, View skeleton) {
        mView = view;
        mSkeleton = skeleton;
    }

    /**
     * Puts the view in the placeholder's place, where it stood before.
     */
    public void hide() {
        if (mParent == null) {
            return;
        }
        mParent.removeView(mSkeleton);
        mParent.addView(mView, mIndex, mParams);
        mParent = null;
    }

    private void show() {
        mParent = (ViewGroup) mView.getParent();
        mIndex = mParent.indexOfChild(mView);
        mParams = mView.getLayoutParams();
        mParent.removeViewAt(mIndex);
        // Same id, so siblings placed relative to the view keep their place.
        mSkeleton.setId(mView.getId());
        mParent.addView(mSkeleton, mIndex, mParams);
    }

    public static class Builder {

        private final View mView;
        private int mLayoutRes;

        Builder(View view) {
            mView = view;
        }

        /**
         * The placeholder layout.
         */
        public Builder load(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /**
         * Shimmer period; the placeholder here is still, so it is not used.
         */
        public Builder duration(int duration) {
            return this;
        }

        /**
         * Shimmer colour resource; the placeholder here is still, so it is not used.
         */
        public Builder color(int colorRes) {
            return this;
        }

        /**
         * Shimmer angle; the placeholder here is still, so it is not used.
         */
        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            ViewGroup parent = (ViewGroup) mView.getParent();
            View skeleton = LayoutInflater.from(mView.getContext()).inflate(mLayoutRes, parent, false);
            SkeletonScreen screen = new SkeletonScreen(mView, skeleton);
            screen.show();
            return screen;
        }
    }
}
