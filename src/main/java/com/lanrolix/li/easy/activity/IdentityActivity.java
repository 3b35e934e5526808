/*
 * Lets the user pick one of two identities with radio buttons and passes the choice to
 * WorkActivity as the "identity" extra. work_type holds "1" for the boss radio and "2" for the
 * worker radio. It is set on each radio click and re-read from the radios after a restore, and
 * btn_next sends its current value.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.StatusBarUtil;

public class IdentityActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.radio_boss)
    RadioButton radioBoss;
    @BindView(R.id.radio_worker)
    RadioButton radioWorker;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Starts at "1" to match the boss radio that onCreate checks.
     */
    private String work_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        // Checked in code, so the radio shown as selected at start and the initial work_type
        // agree.
        radioGroup.check(R.id.radio_boss);
        initViews();

    }

    private void initViews() {

        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The radios come back checked as they were before the activity was recreated.
        work_type = radioWorker.isChecked() ? "2" : "1";
    }


    @OnClick({R.id.btn_back, R.id.btn_close, R.id.radio_worker, R.id.radio_boss, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and close both just finish this screen.
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_close:
                this.finish();
                break;
            case R.id.radio_worker:
                work_type = "2";
                break;
            case R.id.radio_boss:
                work_type = "1";
                break;
            // Each tap starts a new WorkActivity while this screen stays on the back stack, so
            // going back returns here with the choice intact.
            case R.id.btn_next:
                Intent nextIntent = new Intent(this, WorkActivity.class);
                nextIntent.putExtra("identity", work_type);
                startActivity(nextIntent);
                break;
        }
    }
}
