/*
 * Fragment base that lets subclasses build their view the way an activity does, by calling
 * setContentView from an onCreateView(Bundle) hook. The final onCreateView stores the inflater and
 * container, runs the hook, and returns the content view it set. findViewById searches that
 * content view, and onDestroyView drops the stored references.
 */
package com.lanrolix.li.easy.fragment.lazy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class XZBaseFragment extends BaseFragment {

    private Context context;
    private ViewGroup container;
    protected LayoutInflater inflater;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context rather than the activity itself.
        context = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // setContentView(int) relies on the inflater stored just above, so it works from this hook
        // on and fails after onDestroyView clears the inflater.
        onCreateView(savedInstanceState);
        //contentView不应该为空，但为了系统不抛出异常，这里增加判断
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return contentView;
        }
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //防止内存泄漏
        contentView = null;
        container = null;
        inflater = null;
    }

    /**
     * 获取ApplicationContext
     */
    public Context getApplicationContext() {
        return context;
    }

    /**
     * 设置layoutId
     */
    public void setContentView(int layoutId) {
        // Passing the container supplies the layout params without attaching the view; the cast
        // requires the layout's root to be a ViewGroup.
        setContentView((ViewGroup) inflater.inflate(layoutId, container, false));
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 实例化View(findViewById包装)
     */
    public <T extends View> T findViewById(int viewId) {
        // Returns null before any content view is set and after onDestroyView.
        if (contentView != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }
}
