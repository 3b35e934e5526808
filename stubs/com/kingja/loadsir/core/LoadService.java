// Stands in for LoadSir's LoadService (com.kingja.loadsir.core), not served by Maven Central.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The frame around one registered view: shows that view (success) or one state page over it.
 * State pages are inflated on first use; a tap on one calls the OnReloadListener.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View successView;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.successView = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /**
     * Shows the state page of this class (one added with LoadSir.Builder.addCallback).
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View shown = callbackViews.get(callbackClass);
        if (shown == null) {
            shown = LayoutInflater.from(loadLayout.getContext()).inflate(findCallback(callbackClass).getLayoutId(), loadLayout, false);
            // A tap goes straight to the listener, whereas in LoadSir the callback's onReloadEvent
            // runs first and can consume the tap.
            shown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            loadLayout.addView(shown);
            callbackViews.put(callbackClass, shown);
        }
        for (View view : callbackViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        successView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the registered view again.
     */
    public void showSuccess() {
        for (View view : callbackViews.values()) {
            view.setVisibility(View.GONE);
        }
        successView.setVisibility(View.VISIBLE);
    }

    private Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
    }
}
