package com.lanrolix.li.easy.fragment.lazy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Page fragment that builds its real view only when it first becomes visible to the user
 * (setUserVisibleHint(true), as FragmentPagerAdapter calls it). Until then it shows an empty
 * FrameLayout. Subclasses build their view in onCreateViewLazy with setContentView and
 * findViewById, and must call super.
 */
public class XZLazyFragment extends XZBaseFragment {

    private boolean isInit = false;
    private Bundle savedInstanceState;
    /**
     * The placeholder view; the lazily built content goes into it. null when the content was
     * built in onCreateView.
     */
    private FrameLayout layout;

    @Override
    protected final void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        if (getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        } else {
            this.savedInstanceState = savedInstanceState;
            layout = new FrameLayout(inflater.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(layout);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView the hint is only recorded; onCreateView then builds directly.
        if (isVisibleToUser && !isInit && getContentView() != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    /**
     * With a placeholder the layout is inflated into it; otherwise it becomes the view.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(inflater.inflate(layoutResID, layout, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * 视图第一次对用户可见时调用
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts lazy again.
        isInit = false;
        layout = null;
    }
}
