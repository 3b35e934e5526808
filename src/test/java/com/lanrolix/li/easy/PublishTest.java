/*
 * Robolectric tests for the publish form: recruit posts (issue type 101) and job-seeker posts
 * (102), each checked end to end from the field pickers through submit and the share dialog to the
 * record in `state` and the lists on Home. Location, speech and permissions are stubbed through
 * system properties and the shadow application before the form opens. Helpers drive the form's
 * pickers: `pickSkill` goes through the filter screen, `pick` sets the wheels of the dialog on
 * screen, `clickRow` taps list rows by text, and `started` and `shareDialog` wait for the intents
 * and the dialog that the app produces. `open` starts the form with the same lifecycle steps as
 * `setup()`, but stops its looping arrow first.
 */
package com.lanrolix.li.easy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.FiltrateActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.IssueInfoActivity;
import com.lanrolix.li.easy.activity.LookJobDetailActivity;
import com.lanrolix.li.easy.activity.MapActivity;
import com.lanrolix.li.easy.activity.PasswordLoginActivity;
import com.lanrolix.li.easy.activity.PaymentActivity;
import com.lanrolix.li.easy.activity.SuccessActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.view.ShareDetailDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.State.LookJob;
import backend.State.Recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: publishing a recruit post or a job-seeker post through IssueInfoActivity. */
public class PublishTest extends AppTest {

    @Test
    public void publishRecruitPostFromTheIssueTab() {
        // Set before the form opens, so the form fills the address from them.
        locateAtShenzhenNorth();
        login(BOSS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.radio_issue));
        click(home.findViewById(R.id.ll_issue_zhaogong));
        Intent intent = started(IssueInfoActivity.class);
        // The issue tab's recruit entry passes type 101; the job-seeker form is 102.
        assertEquals(101, intent.getIntExtra("issue_type", 0));
        IssueInfoActivity form = open(intent).get();
        waitFor(() -> text(form, R.id.tv_address).equals("广东省深圳市龙华区致远中路"));
        fillRecruit(form, "龙华工地招叉车司机");
        click(form.findViewById(R.id.btn_submit));

        // Tapping the WeChat target in the share dialog publishes the post and opens its detail,
        // which carries the new post's id.
        click(shareDialog(form).getView().findViewById(R.id.ib_wx));
        String id = started(DetailActivity.class).getStringExtra("id");
        assertTrue(form.isFinishing());
        Recruit r = state.recruit(id);
        assertTrue(r.published);
        // These are the fields `fillRecruit` set, with the address and city taken from the
        // location properties and the start time being today.
        assertEquals(Arrays.asList("司机-叉车司机", "803", "3", "2", "30", "380", "深圳市", "广东省深圳市龙华区致远中路", today()),
                Arrays.asList(r.title, r.skill_id, r.worker_num, r.experience, r.duration, r.wage_day, r.city, r.address, r.start_time));

        // A fresh Home should list the new post both in the home feed and under the orders tab.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> texts(again).contains("龙华工地招叉车司机"));
        click(again.findViewById(R.id.radio_order));
        waitFor(() -> texts(again).contains("司机-叉车司机"));
    }

    @Test
    public void publishJobSeekerPostFromHome() {
        login(WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.ib_issue_zh));
        IssueInfoActivity form = open(started(IssueInfoActivity.class)).get();
        // The button label marks the first publish as free; `settle` lets the rest of the form's
        // loading finish before the pickers are used.
        waitFor(() -> text(form, R.id.btn_submit).equals("发布（首次免费发布）"));
        settle();
        pickSkill(form, "电工", "弱电工");
        click(form.findViewById(R.id.rl_experience));
        pick("8年");
        click(form.findViewById(R.id.rl_address));
        pick("广东省", "深圳市");
        assertEquals("广东省深圳市", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.et_describe)).setText("会布网线装监控");
        settle();
        click(form.findViewById(R.id.btn_submit));

        // The WeChat-moments target also publishes and opens the job-seeker detail, keyed by
        // `item_id`.
        click(shareDialog(form).getView().findViewById(R.id.ib_wx_line));
        LookJob j = state.lookJob(started(LookJobDetailActivity.class).getStringExtra("item_id"));
        assertTrue(form.isFinishing());
        assertTrue(j.published);
        assertEquals(Arrays.asList("电工-弱电工", "302", "8", "李师傅", WORKER, "广东省", "深圳市", "广东省深圳市"),
                Arrays.asList(j.title, j.skill_id, j.experience, j.name, j.mobile, j.province, j.city, j.address));
        // The coordinates are stored as strings, so they are parsed and compared within 1e-6.
        assertEquals(22.543099, Double.parseDouble(j.lat), 1e-6);
        assertEquals(114.057868, Double.parseDouble(j.lng), 1e-6);

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(again.findViewById(R.id.radio_look_job));
        waitFor(() -> texts(again).contains("自我介绍：会布网线装监控"));
        click(again.findViewById(R.id.radio_order));
        // The job seeker's own post shows under the "我的找活" tab of the orders page.
        click(withText(again.getWindow().getDecorView(), "我的找活"));
        waitFor(() -> texts(again).contains("自我介绍：会布网线装监控"));
    }

    @Test
    public void pickTheAddressOnTheMap() {
        locateAtShenzhenNorth();
        login(BOSS);
        IssueInfoActivity form = form(101);
        waitFor(() -> !text(form, R.id.tv_address).isEmpty());
        click(form.findViewById(R.id.rl_address));
        // The map screen is built from the intent the form started, so it returns its result to
        // the form.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started(MapActivity.class)).setup().get();
        ListView rows = map.findViewById(R.id.lv_address);
        waitFor(() -> rows.getCount() > 0);
        // The first nearby row comes from the stubbed location.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("深圳北站"));
        ((EditText) map.findViewById(R.id.et_search)).setText("广州塔");
        click(map.findViewById(R.id.btn_search));
        waitFor(() -> rows.getCount() == 1);
        // Choosing the search result closes the map and writes the full address back to the form.
        clickRow(rows, "广州塔");
        assertTrue(map.isFinishing());
        assertEquals("广东省广州市海珠区阅江西路222号", text(form, R.id.tv_address));

        fillRecruit(form, "塔下招司机");
        // Ticking `cb_mianyi` overrides the typed 380: the dialog shows "面议" and the stored daily
        // wage is "0".
        click(form.findViewById(R.id.cb_mianyi));
        click(form.findViewById(R.id.btn_submit));
        assertTrue(texts(shareDialog(form).getView()).contains("面议"));
        // The newest recruit is the last one in the server list.
        Recruit r = state.recruits.get(state.recruits.size() - 1);
        assertEquals(Arrays.asList("广州市", "广东省", "23.1066", "113.3245", "0"), Arrays.asList(r.city, r.province, r.lat, r.lng, r.wage_day));
    }

    @Test
    public void mapSearchWithoutResultDropsTheNearbyAddresses() {
        locateAtShenzhenNorth();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ListView rows = map.findViewById(R.id.lv_address);
        waitFor(() -> rows.getCount() > 0);
        ((EditText) map.findViewById(R.id.et_search)).setText("火星基地");
        click(map.findViewById(R.id.btn_search));
        // A search with no result empties the list instead of keeping the nearby rows.
        waitFor(() -> rows.getCount() == 0);
    }

    @Test
    public void voiceInputIsAppendedToTheDescription() {
        // The property supplies the recognized text, and the permissions are granted so that
        // recording is not refused.
        System.setProperty("baidu.speech.text", "会砌墙，懂抹灰");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(WORKER);
        IssueInfoActivity form = form(102);
        EditText describe = form.findViewById(R.id.et_describe);
        View voice = form.findViewById(R.id.ll_voice), doing = form.findViewById(R.id.ll_voice_doing);
        describe.setText("八年经验");
        // At each text change the watcher records the visibility of the "doing" view and of the
        // voice button, in that order.
        List<Integer> whileHeard = new ArrayList<>();
        describe.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                whileHeard.add(doing.getVisibility());
                whileHeard.add(voice.getVisibility());
            }
        });
        click(voice);
        // The recognized text is appended to the existing description without its comma.
        waitFor(() -> describe.getText().toString().equals("八年经验会砌墙懂抹灰"));
        // Exactly one text change is expected, made while the "doing" view is shown and the voice
        // button hidden; afterwards both are swapped back.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), whileHeard);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.INVISIBLE, doing.getVisibility());
    }

    @Test
    public void comingBackAfterSharingOpensTheNewPost() {
        locateAtShenzhenNorth();
        // Logs in through the password screen and then destroys it, so the form is the only
        // activity left running.
        ActivityController<PasswordLoginActivity> login = Robolectric.buildActivity(PasswordLoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_tel)).setText(WORKER);
        ((EditText) login.get().findViewById(R.id.et_pwd)).setText("123456");
        click(login.get().findViewById(R.id.btn_login));
        waitFor(() -> storedUser() != null && storedUser().isLogin());
        login.pause().stop().destroy();

        ActivityController<IssueInfoActivity> c = open(new Intent(app, IssueInfoActivity.class).putExtra("issue_type", 101));
        IssueInfoActivity form = c.get();
        waitFor(() -> !text(form, R.id.tv_address).isEmpty());
        fillRecruit(form, "分享后回来");
        click(form.findViewById(R.id.btn_submit));
        // The first submit creates the post and shows the share dialog; the post count is noted at
        // this point.
        ShareDetailDialog first = shareDialog(form);
        int posts = state.recruits.size();
        first.dismiss();
        settle();
        // Submitting again after dismissing must reuse the same post, so the count does not
        // change.
        click(form.findViewById(R.id.btn_submit));
        ShareDetailDialog share = shareDialog(form);
        assertEquals(posts, state.recruits.size());
        assertFalse(form.isFinishing());

        // Pausing, stopping and restarting stands in for leaving to the share app and coming back;
        // on return the form opens the detail of the newest post, index posts - 1.
        c.pause().stop();
        c.start();
        settle();
        Recruit r = state.recruits.get(posts - 1);
        assertEquals(r.id, started(DetailActivity.class).getStringExtra("id"));
        assertTrue(r.published);
        // The free first publish has been used up, so the count drops to 0.
        assertEquals(0, state.userByMobile(WORKER).before_relase_number);
        assertTrue(form.isFinishing());
        assertFalse(share.isAdded());
    }

    @Test
    public void successScreenClosesOnBackAndPublishAgain() {
        // Each button is tried on a fresh success screen; with the issue-info pay type, the
        // details button is hidden.
        for (int button : new int[]{R.id.btn_back, R.id.btn_issue}) {
            Intent intent = new Intent(app, SuccessActivity.class).putExtra("id", state.recruits.get(0).id)
                    .putExtra("type", PaymentActivity.PayTypeIssueInfo);
            Activity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
            assertEquals(View.INVISIBLE, success.findViewById(R.id.btn_details).getVisibility());
            click(success.findViewById(button));
            assertTrue(success.isFinishing());
        }
    }

    @Test
    public void emptyRecruitFieldsToastAndSendNothing() {
        locateAtShenzhenNorth();
        login(BOSS);
        IssueInfoActivity form = form(101);
        waitFor(() -> !text(form, R.id.tv_address).isEmpty());
        int posts = state.recruits.size();
        // The checks run in the order description, work type, count, duration, wage; each step
        // fills one more field to reach the next message.
        submitExpecting(form, "请输入用工需求");
        ((EditText) form.findViewById(R.id.et_describe)).setText("招人");
        submitExpecting(form, "请选择工种类型");
        pickSkill(form, "司机", "叉车司机");
        submitExpecting(form, "请选择用工人数");
        click(form.findViewById(R.id.rl_num));
        pick("3人");
        submitExpecting(form, "请选择预估工期");
        click(form.findViewById(R.id.rl_data));
        pick("30天");
        submitExpecting(form, "请输入日工资");
        // No failed submit may create a post.
        assertEquals(posts, state.recruits.size());
    }

    @Test
    public void jobSeekerNeedsNameAndElevenDigitMobile() {
        login(WORKER);
        IssueInfoActivity form = form(102);
        waitFor(() -> !text(form, R.id.tv_address).isEmpty());
        int posts = state.lookJobs.size();
        ((EditText) form.findViewById(R.id.et_describe)).setText("找活");
        ((EditText) form.findViewById(R.id.et_call)).setText("");
        submitExpecting(form, "请输入您的称呼");
        ((EditText) form.findViewById(R.id.et_call)).setText("李师傅");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("");
        submitExpecting(form, "请输入您的联系电话");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("1380000000");
        submitExpecting(form, "请输入正确的联系电话");
        assertEquals(posts, state.lookJobs.size());
    }

    @Test
    public void withoutVipOrFreePublishTheFormStaysClosed() {
        login(NEW_WORKER);
        // Without free publishes and without VIP, the publish button must prompt an upgrade.
        state.userByMobile(NEW_WORKER).before_relase_number = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Empties the queue of started intents so that `assertNull` below sees only what the
        // button starts.
        while (nextStarted() != null) {
            // drop what the login started
        }
        click(home.findViewById(R.id.ib_issue_zg));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Button upgrade = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("立即升级", upgrade.getText().toString());
        // Only the dialog appears; the VIP screen starts only after the upgrade button is tapped.
        assertNull(nextStarted());
        click(upgrade);
        started(VipNewActivity.class);
    }

    // ---- helpers

    private void locateAtShenzhenNorth() {
        System.setProperty("baidu.location.lat", "22.6096");
        System.setProperty("baidu.location.lng", "114.0297");
        System.setProperty("baidu.location.province", "广东省");
        System.setProperty("baidu.location.city", "深圳市");
        System.setProperty("baidu.location.addr", "广东省深圳市龙华区致远中路");
    }

    private IssueInfoActivity form(int type) {
        return open(new Intent(app, IssueInfoActivity.class).putExtra("issue_type", type)).get();
    }

    /**
     * Starts the publish form like setup() does. Its hint arrow bounces forever, and Robolectric's
     * frame clock would chase that animation without end, so the arrow is stopped before it runs.
     */
    private ActivityController<IssueInfoActivity> open(Intent intent) {
        // Only `create` runs before the arrow is stopped, since the animation must be gone before
        // `start`.
        ActivityController<IssueInfoActivity> c = Robolectric.buildActivity(IssueInfoActivity.class, intent).create();
        c.get().findViewById(R.id.iv_arrow).clearAnimation();
        // Runs the remaining steps of `setup()` in the same order.
        return c.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** Type, count, experience, start date (today), duration, wage 380 and the description. */
    private void fillRecruit(IssueInfoActivity form, String remark) {
        pickSkill(form, "司机", "叉车司机");
        click(form.findViewById(R.id.rl_num));
        pick("3人");
        click(form.findViewById(R.id.rl_experience));
        pick("2年");
        click(form.findViewById(R.id.rl_start_time));
        // With no values, the wheels keep their defaults and the dialog is only confirmed, which
        // sets the start date to today.
        pick();
        click(form.findViewById(R.id.rl_data));
        pick("30天");
        ((EditText) form.findViewById(R.id.et_money)).setText("380");
        ((EditText) form.findViewById(R.id.et_describe)).setText(remark);
        // The form's labels show the picked values before anything is submitted.
        assertEquals(Arrays.asList("司机-叉车司机", "3人", "2年", today(), "30天"), Arrays.asList(text(form, R.id.tv_type),
                text(form, R.id.tv_num), text(form, R.id.tv_experience), text(form, R.id.tv_start_time), text(form, R.id.tv_duration)));
    }

    private void pickSkill(Activity form, String parent, String child) {
        click(form.findViewById(R.id.rl_type));
        // The filter screen loads its parent list, then the children of the tapped parent;
        // choosing a child finishes it and hands the skill back to the form.
        ActivityController<FiltrateActivity> c = Robolectric.buildActivity(FiltrateActivity.class, started(FiltrateActivity.class)).setup();
        FiltrateActivity filtrate = c.get();
        ListView parents = filtrate.findViewById(R.id.lv_parent), children = filtrate.findViewById(R.id.lv_child);
        waitFor(() -> parents.getCount() > 0);
        clickRow(parents, parent);
        waitFor(() -> children.getCount() > 0);
        clickRow(children, child);
        assertTrue(filtrate.isFinishing());
        // The filter screen is destroyed once it has finished, so it does not linger into later
        // steps.
        c.pause().stop().destroy();
    }

    private void submitExpecting(Activity form, String toast) {
        click(form.findViewById(R.id.btn_submit));
        // `settle` lets the toast posted by the submit appear before it is read.
        settle();
        assertEquals(toast, lastToast());
    }

    /** Sets the wheels of the picker on screen to these texts and confirms. */
    private void pick(String... values) {
        // The latest dialog is the picker that the preceding click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        // Wheels are collected depth-first, so wheel i gets values[i]: `pick("广东省", "深圳市")` sets
        // the first wheel to the province and the second to the city. Each value must be one of
        // its wheel's displayed values.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(values[i]));
        }
        // Confirms the dialog by its button text.
        click(withText(dialog.getWindow().getDecorView(), "确定"));
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // A fresh row view is built for each position and matched on its texts.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                // Running the main looper lets the work posted by the click happen before the
                // caller continues.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the app starts an activity of this class and returns its intent. */
    private Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the started intents, dropping the ones that do not match, and stops at the
            // first match; every intent drained here is expected to name a component.
            while (found[0] == null && (i = nextStarted()) != null) {
                if (i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private ShareDetailDialog shareDialog(FragmentActivity a) {
        ShareDetailDialog[] found = new ShareDetailDialog[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Waits until the dialog is added and has its view, so callers can look up views
                // inside it; if several match, the last one wins.
                if (f instanceof ShareDetailDialog && f.isAdded() && f.getView() != null) {
                    found[0] = (ShareDetailDialog) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String today() {
        // The date is formatted with the default time zone and locale, in the form the form
        // displays and stores.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
