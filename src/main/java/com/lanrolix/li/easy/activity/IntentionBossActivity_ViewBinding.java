/*
 * Finds the three views IntentionBossActivity needs by id and stores them in its fields. No click
 * listeners are set here, because the activity attaches its own in initListenes. unbind clears the
 * fields and throws if called a second time.
 */
package com.lanrolix.li.easy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrolix.li.easy.R;

public class IntentionBossActivity_ViewBinding implements Unbinder {
    private IntentionBossActivity target;

    public IntentionBossActivity_ViewBinding(IntentionBossActivity target) {
        // Searches the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public IntentionBossActivity_ViewBinding(IntentionBossActivity target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", Button.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        IntentionBossActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.backBtn = null;
        target.listView = null;
    }
}
