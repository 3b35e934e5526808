package com.lanrolix.li.easy.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrolix.li.easy.fragment.lazy.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the list, in order; the titles come from the tab bar. Pages get
 * setUserVisibleHint calls as they become current, which the lazy fragments build on.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    /**
     * The context is not needed by the pages and is not kept.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
