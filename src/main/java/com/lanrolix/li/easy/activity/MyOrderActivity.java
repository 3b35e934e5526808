/*
 * Order list screen: a title bar with a back button above the fl_container, which holds one
 * MyOrderFragment.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.fragment.MyOrderFragment;
import com.lanrolix.li.easy.utils.StatusBarUtil;

/**
 * 我的订单：hosts MyOrderFragment, the same pages as the Order tab.
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // Only on a fresh start: after a recreate the FragmentManager restores the fragment it
        // already holds, and adding another would stack a second MyOrderFragment in fl_container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MyOrderFragment()).commit();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
