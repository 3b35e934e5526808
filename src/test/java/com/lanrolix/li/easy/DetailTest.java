/*
 * Robolectric tests that drive the post detail and job-seeker detail screens against the backend
 * `State` in `state`, then check both the screen and the backend's records. Each test first edits
 * that state (VIP, published, status, view counts), then logs in a seeded user and builds an
 * activity from an intent carrying an id extra. It then waits with `waitFor` for the asynchronous
 * load and clicks views. The checks cover dialogs, toasts, log lines and the intents the app
 * started. Started intents pile up in one queue, so helpers such as `clickForDialog`,
 * `nextStartedOf` and `started` drain or skip entries to check only what the current click caused.
 */
package com.lanrolix.li.easy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.LookJobDetailActivity;
import com.lanrolix.li.easy.activity.MyCollectActivity;
import com.lanrolix.li.easy.activity.UserAuthActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.fragment.LookJobFragment;
import com.lanrolix.li.easy.view.OneKeyShareDialog;
import com.lanrolix.li.easy.view.ShareDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import backend.State;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: post details, contacting the poster, collect, report, share, navigate, job seekers. */
public class DetailTest extends AppTest {

    // ---- helpers

    private State.Recruit post() {
        // Returns the list element itself, so a test that sets `published` or `status` on it
        // changes what the backend serves for this id.
        return state.recruits.get(0);
    }

    /**
     * Builds and resumes a `DetailActivity` for the id, then blocks until `tv_name` has text,
     * which happens only once the detail answer is bound. A post that never loads would never pass
     * this wait, so the test for a taken-down post builds its activity by hand instead.
     */
    private DetailActivity detail(String id) {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", id);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_name)).getText().length() > 0);
        return a;
    }

    /**
     * Same pattern for the job-seeker screen, keyed by the `item_id` extra. `tv_contact` is
     * null-checked first because this screen's views can be absent before the load finishes.
     */
    private LookJobDetailActivity lookJobDetail(String id) {
        Intent intent = new Intent(app, LookJobDetailActivity.class).putExtra("item_id", id);
        LookJobDetailActivity a = Robolectric.buildActivity(LookJobDetailActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_contact) != null && text(a, R.id.tv_contact).length() > 0);
        return a;
    }

    /**
     * Only `VISIBLE` counts; `INVISIBLE` and `GONE` both give false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a new dialog after the click, then returns it. */
    private Dialog clickForDialog(View view) {
        // Kept by identity so the wait below can tell a newly shown dialog from one shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        // Runs posts already queued on the main looper so that intents they start are drained
        // below, not mistaken for the dialog's result.
        shadowOf(Looper.getMainLooper()).idle();
        while (nextStarted() != null) {
            // only what the dialog leads to counts
        }
        // The wait skips the loading dialog, which has `tv_loading_msg`, and returns only once a
        // different, showing dialog without it is the latest.
        view.performClick();
        // DataPermissionHelper's loading dialog shows until the answer came
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading_msg) == null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casts to the androidx `AlertDialog`, so it throws for any other dialog type; `which` is a
     * `DialogInterface.BUTTON_*` constant.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
    }

    private static String message(Dialog dialog) {
        // Reads the platform message view that an `AlertDialog` fills from its message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The dialog fragment of this type that the activity shows, or null. */
    private static <T extends DialogFragment> T shownDialog(FragmentActivity a, Class<T> type) {
        // Searches only the activity's top-level fragments, so a dialog fragment added by a child
        // manager is not found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Consumes every queued intent it passes, including intents with no component such as the dial
     * intent. It returns null when the queue runs out before a match.
     */
    private Intent nextStartedOf(Class<?> type) {
        Intent intent = nextStarted();
        // Compares the full class name of the target component with the class asked for.
        while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName()))) {
            intent = nextStarted();
        }
        return intent;
    }

    /** Waits for the app to start an activity and returns its intent. */
    private Intent started() {
        // A one-element array lets the lambda hand out the intent, since a lambda cannot assign a
        // local. Each poll consumes one queued intent, so this returns the first intent started
        // from now on.
        Intent[] box = new Intent[1];
        waitFor(() -> (box[0] = nextStarted()) != null);
        return box[0];
    }

    // ---- 1. recruit detail

    @Test
    public void homeRowOpensTheRecruitDetail() {
        // The worker is made VIP before login, so the detail shows the contact block rather than a
        // gate.
        state.setVip(state.userByMobile(WORKER), 2);
        login(WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Robolectric records the started activity but does not launch it; the test builds it from
        // the recorded intent below.
        shadowOf(list).performItemClick(0);
        Intent intent = nextStartedOf(DetailActivity.class);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> text(a, R.id.tv_name).length() > 0);
        // The recruit is looked up by the id extra, so the checks hold whichever post is first in
        // the list.
        State.Recruit r = state.recruit(intent.getStringExtra("id"));
        assertEquals(r.title, text(a, R.id.tv_name));
        assertEquals(r.wage_day + "/天", text(a, R.id.tv_money));
        // A viewer who has not unlocked the post sees the masked number on both rows.
        assertEquals("联系电话：138****0001", text(a, R.id.tv_phone));
        assertEquals("接单上工：138****0001", text(a, R.id.tv_contact));
        assertTrue(shown(a, R.id.tv_contact_boss) && shown(a, R.id.ll_contact_content));
    }

    // ---- 2. contact the boss

    @Test
    public void contactTheBossUnlocksAndDialsTheNumber() {
        State.User worker = state.userByMobile(WORKER);
        state.setVip(worker, 2);
        login(WORKER);
        // The permission is granted up front so the later call path does not stop at a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        DetailActivity a = detail(post().id);
        // Returns the question dialog that comes after the loading dialog, whose message opens
        // with the VIP wording.
        Dialog ask = clickForDialog(a.findViewById(R.id.tv_contact_boss));
        assertTrue(message(ask).startsWith("您是VIP会员"));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // The full number replaces the label only after the unlock answer arrives; the unlock
        // button then hides.
        waitFor(() -> text(a, R.id.tv_contact).equals("联系他：" + BOSS));
        assertFalse(shown(a, R.id.tv_contact_boss));
        // The unlock is stored on the backend as an apply record for this post and user.
        assertNotNull(state.apply(post().id, worker.uid));
        assertEquals(4, state.vipDayLeft(worker));
        // Once unlocked, tapping the contact row starts a dial intent with a `tel:` URI, checked
        // below.
        a.findViewById(R.id.ll_contact_content).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BOSS, dial.getDataString());
    }

    // ---- 3. collect

    @Test
    public void collectShowsInMyCollectsAndAgainTakesItOut() {
        login(WORKER);
        DetailActivity a = detail(post().id);
        ImageButton star = a.findViewById(R.id.btn_collect);
        star.performClick();
        waitFor(() -> "收藏成功".equals(lastToast()));
        // The star's drawable is compared by the resource id the shadow saw it created from.
        assertEquals(R.drawable.nav_collection_pre, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The controller is kept so the collect screen can be paused and resumed around the second
        // tap.
        ActivityController<MyCollectActivity> mine = Robolectric.buildActivity(MyCollectActivity.class).setup();
        ListView list = mine.get().findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(post().id, ((HomeBean) list.getAdapter().getItem(0)).id);
        // The collect list is expected to refresh on resume, so the empty count after `resume`
        // reflects the backend after the uncollect.
        mine.pause();
        star.performClick();
        // Waits for the star to go back to the plain drawable, meaning the uncollect answer came
        // back.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.nav_collection);
        mine.resume();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // The backend's collect list must also be empty, not just the screen.
        assertTrue(state.collects.isEmpty());
    }

    @Test
    public void quickCollectTapsLeaveNoLoadingDialogOpen() {
        login(WORKER);
        DetailActivity a = detail(post().id);
        // Three taps are queued before any backend reply is handled.
        for (int i = 0; i < 3; i++) {
            // taps quicker than the replies: ButterKnife takes the next one, the replies wait
            a.findViewById(R.id.btn_collect).performClick();
            // The flag is static and is cleared by a click, so it is set back here or the next
            // `performClick` would be ignored.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
        // Runs the queued replies, each of which must close the loading dialog its tap opened.
        runPendingPosts();
        // Checks every dialog shown during the test, so one loading dialog left open by any tap
        // fails it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    // ---- 4. report

    @Test
    public void reportIsHeldByTheBackend() {
        login(WORKER);
        DetailActivity a = detail(post().id);
        a.findViewById(R.id.tv_report).performClick();
        // The toast appears once the backend accepts the report; the record then names this post
        // and this user.
        waitFor(() -> "提交成功".equals(lastToast()));
        assertEquals(1, state.reports.size());
        assertEquals(post().id, state.reports.get(0).recruit_id);
        assertEquals(state.userByMobile(WORKER).uid, state.reports.get(0).user_id);
    }

    // ---- 5. share a post card

    @Test
    public void shareCardGoesToWechatAndQq() {
        login(WORKER);
        // The job-seeker card is checked first, then the post card; both show a masked phone.
        View seekerCard = shareCard(lookJobDetail(state.lookJobs.get(0).id));
        assertTrue(texts(seekerCard).containsAll(Arrays.asList("李强", "期望工作城市", "联系电话：138********")));
        DetailActivity a = detail(post().id);
        View card = shareCard(a);
        assertTrue(texts(card).containsAll(Arrays.asList(post().title, "用工需求", "联系电话：138********")));
        // The share result is counted through log messages; `logged` counts across the whole test,
        // so it is 1 after the first share and 2 after the second.
        card.findViewById(R.id.ib_wx).performClick();
        waitFor(() -> logged("分享完成") == 1);
        // QQ takes a saved JPG, after PermissionX asked for storage
        card.findViewById(R.id.ib_qq).performClick();
        // Waits for the permission request, which is only recorded, not answered.
        waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new `int[]` is all zeros and `PERMISSION_GRANTED` is 0, so this delivers a grant for
        // each permission requested.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        waitFor(() -> logged("分享完成") == 2);
        // The saved image's path is the message of the latest log line with this tag.
        File jpg = new File(lastLog("图片路径--path"));
        assertTrue(jpg.getName().endsWith(".jpg") && jpg.length() > 0);
    }

    @Test
    public void qqShareStopsWhenTheCardCannotBeSaved() throws IOException {
        login(WORKER);
        View card = shareCard(detail(post().id));
        // A file holds the name of the card's folder, so the image can't be saved.
        File folder = new File(Environment.getExternalStorageDirectory(), "yzg");
        // `createNewFile` returns true only when nothing of that name existed, so the blocking
        // file is known to be new.
        assertTrue(folder.createNewFile());
        // Both storage permissions are granted first, so no permission request stands between the
        // tap and the failed save.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        card.findViewById(R.id.ib_qq).performClick();
        waitFor(() -> "图片保存失败".equals(lastToast()));
        // Lets any remaining work run, so a share that still followed the failed save would be
        // counted.
        settle();
        assertEquals(0, logged("分享完成"));
    }

    /**
     * Later matches overwrite earlier ones, so the newest message for the tag is returned, or null
     * if none.
     */
    private static String lastLog(String tag) {
        String msg = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tag.equals(item.tag)) {
                msg = item.msg;
            }
        }
        return msg;
    }

    /** Taps 分享 and returns the card the share dialog shows. */
    private View shareCard(FragmentActivity a) {
        // The dialog fragment's view exists only after the transaction runs, so the wait checks
        // both the fragment and its view.
        a.findViewById(R.id.ll_share).performClick();
        waitFor(() -> shownDialog(a, ShareDetailDialog.class) != null && shownDialog(a, ShareDetailDialog.class).getView() != null);
        return shownDialog(a, ShareDetailDialog.class).getView();
    }

    /**
     * Matches the message exactly, whatever the tag.
     */
    private static int logged(String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                n++;
            }
        }
        return n;
    }

    // ---- 6. navigate

    @Test
    public void addressOpensTheInstalledMapApp() {
        login(WORKER);
        DetailActivity a = detail(post().id);
        // With no map app installed, the tap shows a toast and no picker.
        a.findViewById(R.id.tv_address).performClick();
        assertEquals("请先下载百度地图或其他地图后查看", lastToast());
        // Installing a package under that name is what makes the app find a map app on the next
        // tap.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        // Returns the picker dialog; its confirm button is found by its text.
        Dialog picker = clickForDialog(a.findViewById(R.id.tv_address));
        assertTrue(texts(picker.getWindow().getDecorView()).contains("确定"));
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The destination parameter carries the post's latitude and longitude joined by a comma,
        // then a name part.
        assertEquals("latlng:" + post().lat + "," + post().lng + "|name:目的地", map.getData().getQueryParameter("destination"));
    }

    @Test
    public void addressOfAPostThatDidNotLoadOpensNoMap() {
        login(WORKER);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        // An unpublished post is not served, so the detail shows its not-found toast and never
        // fills `tv_name`.
        post().published = false; // taken down: its detail does not load
        Intent intent = new Intent(app, DetailActivity.class).putExtra("id", post().id);
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> "信息不存在".equals(lastToast()));
        // Kept to prove that the address tap below opens no dialog, only the loading toast.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.tv_address);
        assertEquals("加载中...", lastToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    // ---- 7. browse job seekers

    @Test
    public void lookJobTabListsTheJobSeekers() {
        // A location fix is set before Home is built, since Home reads the position while it
        // starts.
        here();
        login(BOSS);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.radio_look_job).performClick();
        // The LookJob fragment and its list are created only after the tab is picked, so each step
        // of the chain is null-checked.
        waitFor(() -> lookJobList(home) != null && lookJobList(home).getAdapter() != null && lookJobList(home).getAdapter().getCount() == 2);
        ListView list = lookJobList(home);
        RecyclerView cats = lookJobFragment(home).getView().findViewById(R.id.category_list_view);
        // Category tiles are loaded separately from the list, so they get their own wait.
        waitFor(() -> cats.getAdapter().getItemCount() == 10);
        // A view holder exists only once the `RecyclerView` has laid out that position.
        waitFor(() -> cats.findViewHolderForAdapterPosition(1) != null);
        cats.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tile at position 1 narrows the list to the one seeker of that category,
        // `lookJobs.get(1)`.
        waitFor(() -> list.getAdapter().getCount() == 1);
        State.LookJob seeker = state.lookJobs.get(1);
        assertEquals(seeker.id, ((LookJobBean) list.getAdapter().getItem(0)).getId());
        shadowOf(list).performItemClick(0);
        Intent intent = nextStartedOf(LookJobDetailActivity.class);
        assertEquals(seeker.id, intent.getStringExtra("item_id"));
    }

    /** A device with a fix (no fix reports twice: no position, then the IP place). */
    private static void here() {
        // The properties are read as the device position; they stay set for the rest of the test.
        System.setProperty("baidu.location.lat", "22.543099");
        System.setProperty("baidu.location.lng", "114.057868");
    }

    /** Lets the refresh layout's animations run out (the looper's clock moves only on request). */
    private static void animate() {
        // Robolectric's main looper runs delayed tasks only when its clock is moved, so this
        // advances it by three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Fragment lookJobFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LookJobFragment) {
                return f;
            }
        }
        return null;
    }

    private static ListView lookJobList(FragmentActivity a) {
        Fragment f = lookJobFragment(a);
        // Gives null until the fragment and its view both exist, so callers can poll it inside
        // `waitFor`.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listview);
    }

    // ---- 8. job-seeker detail and phone unlock

    @Test
    public void jobSeekerDetailUnlocksTheNumber() {
        State.User boss = state.userByMobile(BOSS);
        login(BOSS);
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        State.LookJob seeker = state.lookJobs.get(0);
        Intent intent = new Intent(app, LookJobDetailActivity.class).putExtra("item_id", seeker.id);
        // Only `create` runs here, so the state before `start` can be checked.
        ActivityController<LookJobDetailActivity> c = Robolectric.buildActivity(LookJobDetailActivity.class, intent).create();
        LookJobDetailActivity a = c.get();
        // The name view is not there after `create` alone.
        assertTrue(a.findViewById(R.id.tv_name) == null);
        c.start().resume().visible();
        waitFor(() -> a.findViewById(R.id.tv_contact) != null && text(a, R.id.tv_contact).length() > 0);
        // Before unlocking, the boss sees the seeker's number masked.
        assertEquals("138****0002", text(a, R.id.tv_contact));
        assertEquals("李强", text(a, R.id.tv_name));
        Dialog ask = clickForDialog(a.findViewById(R.id.ll_contact_content));
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // After the positive button, the full number replaces the masked one, and the backend
        // records the view.
        waitFor(() -> text(a, R.id.tv_contact).equals(WORKER));
        assertTrue(state.viewed(seeker.id, boss.uid));
        // With the number shown, tapping the row again starts a dial intent.
        a.findViewById(R.id.ll_contact_content).performClick();
        assertEquals("tel:" + WORKER, started().getDataString());
    }

    // ---- rules and branches

    @Test
    public void contactGatesLeadToRealNameOrVip() {
        // A user who has not passed real-name auth is sent to `UserAuthActivity` by the positive
        // button.
        login(NEW_WORKER);
        Dialog auth = clickForDialog(detail(post().id).findViewById(R.id.tv_contact_boss));
        press(auth, DialogInterface.BUTTON_POSITIVE);
        assertEquals(UserAuthActivity.class.getName(), started().getComponent().getClassName());
        // The worker is logged in but not VIP in this test, so the gate leads to `VipNewActivity`
        // and nothing is unlocked.
        login(WORKER);
        Dialog vip = clickForDialog(detail(post().id).findViewById(R.id.tv_contact_boss));
        assertEquals("开通VIP会员后即可查看联系方式", message(vip));
        press(vip, DialogInterface.BUTTON_POSITIVE);
        assertEquals(VipNewActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(state.applies.isEmpty());
    }

    @Test
    public void sharingUnlocksAFreeViewOfBothKinds() {
        State.User worker = state.userByMobile(WORKER);
        // The two share unlocks below bring this count to 0, checked at the end.
        worker.before_view_number = 2;
        login(WORKER);
        DetailActivity a = detail(post().id);
        // After the share, the post's number shows in full and an apply record exists.
        shareToUnlock(a, a.findViewById(R.id.tv_contact_boss));
        waitFor(() -> text(a, R.id.tv_contact).equals("接单上工：" + BOSS));
        assertNotNull(state.apply(post().id, worker.uid));
        State.LookJob seeker = state.lookJobs.get(1);
        LookJobDetailActivity b = lookJobDetail(seeker.id);
        // The second free view works on the job-seeker screen, leaving the view record checked
        // below.
        shareToUnlock(b, b.findViewById(R.id.ll_contact_content));
        waitFor(() -> text(b, R.id.tv_contact).equals(NEW_WORKER));
        assertTrue(state.viewed(seeker.id, worker.uid));
        assertEquals(0, worker.before_view_number);
    }

    /** 分享后查看 in the permission dialog, then WeChat in the share dialog. */
    private void shareToUnlock(FragmentActivity a, View contact) {
        Dialog ask = clickForDialog(contact);
        // The negative button holds the share-to-view choice; its label is checked before pressing
        // it.
        assertEquals("分享后查看", ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // Waits for the share dialog fragment and its view before tapping `ib_wx` in it.
        waitFor(() -> shownDialog(a, OneKeyShareDialog.class) != null && shownDialog(a, OneKeyShareDialog.class).getView() != null);
        shownDialog(a, OneKeyShareDialog.class).getView().findViewById(R.id.ib_wx).performClick();
    }

    @Test
    public void contactViewsFollowOwnerVipStatusAndVirtual() {
        login(BOSS);
        DetailActivity own = detail(post().id);
        // The poster sees none of the contact views on their own post.
        assertFalse(shown(own, R.id.ll_contact_content) || shown(own, R.id.tv_contact_boss) || shown(own, R.id.tv_des));
        // a VIP who did not apply sees no number on an ended post
        state.setVip(state.userByMobile(WORKER), 2);
        // The post is marked ended with status "2" before the worker opens it.
        post().status = "2";
        login(WORKER);
        Dialog before = ShadowDialog.getLatestDialog();
        DetailActivity ended = detail(post().id);
        assertFalse(shown(ended, R.id.ll_contact_content) || shown(ended, R.id.tv_contact_boss));
        // Loading an ended post opens a dialog by itself, with no tap needed.
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertEquals("该单被0人查看已完成，请等待新单发布！", message(ShadowDialog.getLatestDialog()));
        // a virtual post answers 100: the tip, and nothing unlocked
        State.Recruit fake = state.recruits.get(1);
        // Setting `is_virtual` to "1" on the second post makes the contact tap show the same tip
        // and unlock nothing.
        fake.is_virtual = "1";
        Dialog tip = clickForDialog(detail(fake.id).findViewById(R.id.tv_contact_boss));
        assertEquals("该单被0人查看已完成，请等待新单发布！", message(tip));
        assertTrue(state.applies.isEmpty());
    }

    @Test
    public void endedJobSeekerCannotBeContacted() {
        State.LookJob seeker = state.lookJobs.get(0);
        // Moves the post 31 days into the past: 31 × 24 × 3600 × 1000 = 2,678,400,000 ms. That is
        // above `Integer.MAX_VALUE`, so `31L` keeps the product in long arithmetic.
        seeker.created -= 31L * 24 * 3600 * 1000;
        login(NEW_WORKER);
        LookJobDetailActivity a = lookJobDetail(seeker.id);
        a.findViewById(R.id.ll_contact_content).performClick();
        // The ended seeker gives a toast on tap rather than a dialog.
        assertEquals("找活已结束", lastToast());
        login(BOSS);
        LookJobDetailActivity vip = lookJobDetail(seeker.id);
        assertFalse(shown(vip, R.id.ll_contact_content));
        // The VIP boss sees the overdue button and a dialog instead of the contact row, and no
        // view record is made.
        assertTrue(shown(vip, R.id.bt_overdue));
        assertEquals("该师傅已找到活，请随时留意求职信息!", message(ShadowDialog.getLatestDialog()));
        assertTrue(state.views.isEmpty());
    }

    @Test
    public void lookJobListPagesSortsByDistanceAndFollowsTheCity() {
        // Adds 11 seekers farther away; ids run "90" to "910" and each is one second older than
        // the last.
        for (int i = 0; i < 11; i++) {
            State.LookJob far = new State.LookJob();
            far.id = "9" + i;
            far.user_id = state.userByMobile(NEW_WORKER).uid;
            far.skill_id = "901";
            far.title = "普工-小工" + i;
            far.city = "深圳市";
            far.lat = "22.700000";
            far.lng = "114.300000";
            far.published = true;
            far.created = System.currentTimeMillis() - i * 1000;
            state.lookJobs.add(far);
        }
        here();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.radio_look_job).performClick();
        // The first page holds 10 rows.
        waitFor(() -> lookJobList(home) != null && lookJobList(home).getAdapter() != null && lookJobList(home).getAdapter().getCount() == 10);
        ListView list = lookJobList(home);
        SmartRefreshLayout refresh = lookJobFragment(home).getView().findViewById(R.id.refreshLayout);
        // With the 2 seeded seekers and the 11 added, loading more gives 13 rows.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Lets the load-more animation end, so the sort tap below is not ignored mid-animation.
        animate();
        lookJobFragment(home).getView().findViewById(R.id.btn_distance_sort).performClick();
        waitFor(() -> list.getAdapter().getCount() == 10);
        // After the distance sort, the nearest, seeded seeker comes first.
        assertEquals(state.lookJobs.get(0).id, ((LookJobBean) list.getAdapter().getItem(0)).getId());
        // logged out, a row asks for the login instead
        shadowOf(list).performItemClick(0);
        assertFalse(started().getComponent().getClassName().equals(LookJobDetailActivity.class.getName()));
        animate();
        // A city event sent on the default EventBus switches the list to that city, where no
        // seeker lives.
        EventBusCarrier city = new EventBusCarrier();
        city.setEventType("city");
        city.setObject("广州市");
        EventBus.getDefault().post(city);
        waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
