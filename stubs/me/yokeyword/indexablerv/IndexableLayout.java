// Stands in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv), not served by Maven Central.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView showing an IndexableAdapter, with a bar of its index letters at the right edge:
 * tapping a letter scrolls its title to the top (and flashes the letter in the centre once
 * setOverlayStyle_Center() was called).
 */
public class IndexableLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private TextView centerOverlay;
    private int compareMode;

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            centerOverlay.setVisibility(GONE);
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        // In this stub no title row stays pinned at the top while the list scrolls, unlike the
        // library, which keeps the current group's title pinned there.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        adapter.layout = this;
        recyclerView.setAdapter(adapter);
        showIndexBar(adapter.getItems());
    }

    /**
     * Shows the tapped letter large in the centre of the list.
     */
    public void setOverlayStyle_Center() {
        centerOverlay = new TextView(getContext());
        centerOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        centerOverlay.setTextColor(Color.WHITE);
        centerOverlay.setBackgroundColor(0x99000000);
        centerOverlay.setGravity(Gravity.CENTER);
        int size = (int) (getResources().getDisplayMetrics().density * 80);
        centerOverlay.setVisibility(GONE);
        addView(centerOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * How entities of one letter are ordered; see IndexableAdapter. Applies to the next setDatas.
     */
    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    int getCompareMode() {
        return compareMode;
    }

    /**
     * One bar entry per title row of the list.
     */
    <T> void showIndexBar(List<EntityWrapper<T>> rows) {
        indexBar.removeAllViews();
        int padding = (int) (getResources().getDisplayMetrics().density * 6);
        for (int i = 0; i < rows.size(); i++) {
            final EntityWrapper<T> row = rows.get(i);
            if (row.getData() != null) {
                continue;
            }
            final int position = i;
            TextView letter = new TextView(getContext());
            letter.setText(row.getIndex());
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setTextColor(Color.GRAY);
            letter.setPadding(padding, 0, padding, 0);
            // Letters here respond only to taps; the library's index bar also follows a finger
            // dragged along it.
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    if (centerOverlay != null) {
                        centerOverlay.setText(row.getIndex());
                        centerOverlay.setVisibility(VISIBLE);
                        removeCallbacks(hideOverlay);
                        postDelayed(hideOverlay, 500);
                    }
                }
            });
            indexBar.addView(letter);
        }
    }
}
