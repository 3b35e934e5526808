/*
 * Builds a two-tab page in which a MagicIndicator title strip and a ChildViewPager show two
 * OrderChildHireFragment pages, created with MyIssueDoing and MyIssueFinish. The view is built
 * lazily in onCreateViewLazy. Titles and child pages sit in two parallel lists whose indexes
 * follow the tab order. When a page is selected, by swipe or by tapping its title, that child's
 * update is called, and this fragment's own update passes the call on to the child that is
 * currently shown.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.adapter.MyFragmentPagerAdapter;
import com.lanrolix.li.easy.fragment.child.OrderChildHireFragment;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.fragment.lazy.XZLazyFragment;
import com.lanrolix.li.easy.view.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 招工订单 父页面
 */
public class OrderHireFragment extends XZLazyFragment {

    /**
     * Both views are looked up in onCreateViewLazy, so they are null until the lazy view has been
     * created.
     */
    MagicIndicator magicIndicator;
    ChildViewPager containerPager;

    /**
     * Parallel lists: mTitles.get(i) labels fragments.get(i). The navigator counts tabs from
     * mTitles, while the pager adapter counts pages from fragments, so the two lists must keep the
     * same length and order.
     */
    List<String> mTitles = new ArrayList<>();
    List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Puts the given type into the arguments under the key order_type before returning the new
     * fragment.
     */
    public static OrderHireFragment getInstance(int type) {
        OrderHireFragment fragment = new OrderHireFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_hire);

        // These lookups depend on the layout set by setContentView just above, so they must come
        // after it.
        magicIndicator = findViewById(R.id.tl_menu);
        containerPager = findViewById(R.id.vp_container);

        // initData must run before initView, because the pager adapter and the navigator are built
        // from mTitles and fragments. A view built again keeps the lists filled the first time.
        if (mTitles.isEmpty()) {
            initData();
        }
        initView();
    }

    private void initData() {
        mTitles.add("招工中");
        mTitles.add("已完成");
        fragments.add(OrderChildHireFragment.getInstance(OrderChildHireFragment.MyIssueDoing));
        fragments.add(OrderChildHireFragment.getInstance(OrderChildHireFragment.MyIssueFinish));
    }

    private void initView() {
        // The child fragment manager nests the two pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragments);
        containerPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        // In adjust mode the titles share the strip's width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666F77"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#408AE1"));
                // index is final because the click listener below captures it to select the
                // matching pager page.
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {//切换ViewPager
                    @Override
                    public void onClick(View v) {
                        // The ViewPager fires onPageSelected only when the item actually changes,
                        // so tapping the tab that is already shown does not refresh it.
                        containerPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#408AE1"));
                // In wrap-content mode the underline is as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The bind passes the pager's scroll and selection events to the indicator, so the
        // underline and title colors follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, containerPager);

        containerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is a valid index into fragments because the adapter was built from this same
                // list. setAdapter does not fire this callback for the first page shown.
                fragments.get(i).update();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void update() {
        //子页面 0 或 1 自动刷新
        int index = containerPager.getCurrentItem();
        // For example, on the 已完成 tab getCurrentItem returns 1, so the MyIssueFinish child is the
        // one updated.
        fragments.get(index).update();
    }
}
