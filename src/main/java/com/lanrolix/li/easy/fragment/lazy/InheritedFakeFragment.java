package com.lanrolix.li.easy.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Page fragment whose framework view is an empty FrameLayout; the subclass's own view is created
 * in it through onLazyCreateView / onLazyViewCreated the first time the page is visible to the
 * user.
 */
public abstract class InheritedFakeFragment extends BaseFragment {

    private FrameLayout rootLayout;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    private boolean isLazyViewCreated = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        rootLayout = new FrameLayout(inflater.getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            createLazyView();
        }
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootLayout != null && !isLazyViewCreated) {
            createLazyView();
        }
    }

    private void createLazyView() {
        isLazyViewCreated = true;
        View view = onLazyCreateView(inflater, rootLayout, savedInstanceState);
        rootLayout.addView(view);
        onLazyViewCreated(view, savedInstanceState);
    }

    /**
     * 创建真正的视图; container is the holder, do not attach the view to it.
     */
    protected abstract View onLazyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs right after the view from onLazyCreateView was added.
     */
    protected void onLazyViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        inflater = null;
        isLazyViewCreated = false;
    }
}
