/*
 * A fixed-size dialog on BaseFragmentDialog that shows the dialog_check_look_job_info layout, with
 * its four views filled in by CheckLookJobInfoDialog_ViewBinding.
 */
package com.lanrolix.li.easy.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.base.BaseFragmentDialog;
import com.lanrolix.li.easy.utils.ScreenUtils;

public class CheckLookJobInfoDialog extends BaseFragmentDialog {

    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_mobile)
    TextView mobileTv;
    @BindView(R.id.bt_left)
    Button leftBtn;
    @BindView(R.id.bt_right)
    Button rightBtn;

    @Override
    protected void initView(View view) {
        // Centers the dialog and sets its width and height from 280 and 340 passed through
        // ScreenUtils.dp2px.
        setShowGrivity(Gravity.CENTER);
        setmWidth(ScreenUtils.dp2px(getContext(),280));
        setmHeight(ScreenUtils.dp2px(getContext(),340));
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_check_look_job_info;
    }
}
