/*
 * Shows the url list as ViewPager pages with a matching row of dot views; setViewUrls rebuilds
 * both together from a private copy of the list. A page-change listener keeps the highlighted dot
 * on the current page and forwards the index to an optional outside listener. Auto play is one
 * Runnable posted on this view. updateAutoPlay cancels and reposts it whenever the images, the
 * window visibility or the attachment change, using the shared windowVisible flag and the size of
 * urls.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages through images loaded from urls, with a dot per page at the bottom. With more
 * than one image it moves on every few seconds while it is shown, wrapping from the last page to
 * the first.
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between automatic moves, and also before the first move after each restart.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private List<String> urls = new ArrayList<>();
    private BannerOnPageChangeListener bannerOnPageChangeListener;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Set on every window visibility change and cleared on detach; updateAutoPlay reads it.
     */
    private boolean windowVisible;

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps by modulo: with 3 images, page 2 gives (2 + 1) % 3 = 0, the first page. The
            // size is above one here, because the runnable is only posted then and is removed on
            // every change.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            // Reposts itself, so it keeps running until updateAutoPlay removes it.
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp2px(8);
        // Added after the pager, so the FrameLayout draws the dots on top of the images.
        addView(dotLayout, dotParams);

        // Also fires for moves made by auto play, so the dots follow both swipes and timed moves.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (bannerOnPageChangeListener != null) {
                    bannerOnPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Replaces the images and goes back to the first one.
     */
    public void setViewUrls(List<String> viewUrls) {
        // Copying keeps later changes to the caller's list from reaching the adapter.
        urls = new ArrayList<>(viewUrls);
        viewPager.setAdapter(new BannerAdapter());
        dotLayout.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
            lp.leftMargin = dp2px(3);
            lp.rightMargin = dp2px(3);
            dotLayout.addView(dot, lp);
        }
        // A single image needs no dots.
        dotLayout.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        // Marks the first dot directly to match the page the new adapter starts on.
        selectDot(0);
        // Restarts the timer, so the first move comes a full delay after new images; with zero or
        // one image it stays stopped.
        updateAutoPlay();
    }

    public void setBannerOnPageChangeListener(BannerOnPageChangeListener listener) {
        this.bannerOnPageChangeListener = listener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts; INVISIBLE and GONE both stop auto play.
        windowVisible = visibility == View.VISIBLE;
        updateAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the runnable from reposting itself once the view has left the window.
        windowVisible = false;
        updateAutoPlay();
    }

    /**
     * Plays only while the window is visible and there is more than one image.
     */
    private void updateAutoPlay() {
        // Removing first means repeated calls never leave two copies posted, which would move two
        // pages per delay.
        removeCallbacks(autoPlayRunnable);
        if (windowVisible && urls.size() > 1) {
            postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Builds a new circle for each dot on every call. The selected dot is opaque white and
            // the rest are half-transparent white.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dotLayout.getChildAt(i).setBackground(circle);
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5 = 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is captured when the page is created, so the click reports that page's
            // index into urls.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the pager drop off-screen pages; instantiateItem builds them
            // again when needed.
            container.removeView((View) object);
        }
    }

    public interface BannerOnPageChangeListener {
        void onPageSelected(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
