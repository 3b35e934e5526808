/*
 * Hosts four tabbed child list pages in a ViewPager with a MagicIndicator title bar. onCreateView
 * binds the views with ButterKnife, sets up the immersive status bar, fills the title and fragment
 * lists once, and then builds the pager adapter and navigator over them. Tab i's title in mTitles
 * and page i's fragment in fragments must stay aligned. Whenever a page is selected or this
 * fragment's visibility hint changes, update() is called on the current child.
 */
package com.lanrolix.li.easy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.adapter.MyFragmentPagerAdapter;
import com.lanrolix.li.easy.fragment.lazy.BaseFragment;
import com.lanrolix.li.easy.utils.StatusBarUtil;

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

public class MyOrderFragment extends BaseFragment {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tl_menu)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_container)
    ViewPager containerPager;
    Unbinder unbinder;
    View rootView;
    /**
     * Read by the navigator's getCount and getTitleView. It must match fragments in length and
     * order.
     */
    List<String> mTitles = new ArrayList<>();
    /**
     * Handed to the pager adapter. Index i is the page shown under mTitles.get(i).
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the soft-input mode of the whole host activity's window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtil.immersive(getActivity());
        StatusBarUtil.setPaddingSmart(getContext(), rlTitle);
        // initData must run first. The pager adapter and the navigator's getCount read the lists
        // it fills. A view built again keeps the lists filled the first time.
        if (mTitles.isEmpty()) {
            initData();
        }
        initViews();
        return rootView;
    }

    private void initData() {
        //初始化tab
        mTitles.add("我的招工");
        mTitles.add("我的查看");
        mTitles.add("我的找活");
        mTitles.add("我的接单");
        // Each child is created with type 0 through its getInstance factory.
        fragments.add(OrderHireFragment.getInstance(0));
        fragments.add(OrderCheckFragment.getInstance(0));
        fragments.add(OrderLookJobFragment.getInstance(0));
        fragments.add(OrderTakeFragment.getInstance(0));
    }

    private void initViews() {
        // Uses the child fragment manager, so the pages are nested under this fragment.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragments);
        containerPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#408AE1"));
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.setTextSize(17f);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // index is captured per title, so tapping the third title jumps the pager to page
                // 2.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        containerPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scrolling in step with the pager.
        ViewPagerHelper.bind(magicIndicator, containerPager);
        containerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Calls update on the newly selected child. For OrderCheckFragment this starts an
                // auto-refresh, so every tab switch reloads that page.
                fragments.get(i).update();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Runs on every visibility change, whether shown or hidden, and refreshes the child at the
     * pager's current position.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("订单显示", "订单显示" + isVisibleToUser);
        int currentItem = containerPager.getCurrentItem();
        fragments.get(currentItem).update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields. A second unbind throws.
        unbinder.unbind();
    }
}
