/*
 * Lazy-loading base fragment: subclasses supply a layout id, view setup and loadData, and loadData
 * waits until the fragment is visible and its view exists. onCreateView inflates the layout, wraps
 * it in a LoadSir LoadService and returns the wrapper, so subclasses switch states through
 * loadService.
 */
package com.lanrolix.li.easy.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class LazyFragment extends BaseFragment {
    /**
     * Set just before loadData runs; setUserVisibleHint checks it, so that path loads only once.
     */
    private boolean isLoadDataCompleted;
    public LoadService loadService;
    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View originalView = inflater.inflate(getLayout(), container, false);
        loadService = LoadSir.getDefault().register(originalView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });

        initViews(originalView);
        isViewCreated = true;

        // The LoadSir wrapper is returned instead of originalView, so the wrapper is the view
        // placed in the container.
        return loadService.getLoadLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; this path waits for both conditions.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created, a case
        // setUserVisibleHint can miss because the view did not exist yet.
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            loadData();
        }
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 布局ViewId
     */
    public abstract int getLayout();

    /**
     * 初始化布局
     */
    public abstract void initViews(View originalView);

}
