/*
 * Robolectric tests for the order screens, run against the shared in-memory `state` backend. Each
 * test seeds `State` records, signs in as a user, and builds `HomeActivity`, `MyOrderActivity` or
 * a detail screen. It then taps tabs by their visible text and checks both the rows the fragments
 * show and how the `State` objects changed. The helpers find fragments nested in child fragment
 * managers, find visible TextViews by exact text, and capture dialogs through `ShadowDialog`.
 * `returnTo` passes a finished screen's result back to the page that opened it through
 * `shadowOf(a).receiveResult`.
 */
package com.lanrolix.li.easy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.EditRecruitActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.IntentionBossActivity;
import com.lanrolix.li.easy.activity.LookJobDetailActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.MyOrderActivity;
import com.lanrolix.li.easy.activity.RecruitStaffActivity;
import com.lanrolix.li.easy.bean.RecruitModel;
import com.lanrolix.li.easy.fragment.OrderCheckFragment;
import com.lanrolix.li.easy.fragment.OrderTakeFragment;
import com.lanrolix.li.easy.fragment.child.OrderChildHireFragment;
import com.lanrolix.li.easy.fragment.child.OrderChildLookJobFragment;
import com.lanrolix.li.easy.fragment.lazy.XZBaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.State;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: the order pages (我的招工 / 我的查看 / 我的找活 / 我的接单) and managing applicants. */
public class OrdersTest extends AppTest {

    @Test
    public void orderTabShowsFourTitlesAndSwitchingReloadsThePage() {
        login(WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.radio_order).performClick();
        // The order page fills in after the radio click, so the test waits for one of the titles
        // before asserting all four.
        waitFor(() -> texts(home).contains("我的接单"));
        assertTrue(texts(home).containsAll(Arrays.asList("我的招工", "我的查看", "我的找活", "我的接单")));
        tap(home, "我的找活");
        // Holds the first look-job's title so the row text can be matched exactly: "工种：", the
        // title, four spaces, then "工作经验：8年".
        String title = state.lookJobs.get(0).title;
        waitFor(() -> texts(view(home, OrderChildLookJobFragment.class, 0)).contains("工种：" + title + "    工作经验：8年"));
        // Changing the title in state, then leaving and returning to the tab, only shows the new
        // text if the tab fetches again instead of reusing its old rows.
        state.lookJobs.get(0).title = "建筑工-木工";
        tap(home, "我的接单");
        tap(home, "我的找活");
        waitFor(() -> texts(view(home, OrderChildLookJobFragment.class, 0)).contains("工种：建筑工-木工    工作经验：8年"));
    }

    @Test
    public void myHireListsPostsInTwoTabsWithPaging() {
        login(BOSS);
        State.Recruit ended = state.recruits.get(1);
        // Giving the second seeded post status "2" moves it out of 招工中 and into 已完成.
        ended.status = "2";
        // The 4 seeded posts still open plus these 8 make 12 open posts. The first page shows 10,
        // and load-more brings the other 2.
        for (int i = 0; i < 8; i++) {
            addRecruit("加班工" + i);
        }
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 10);
        ((RefreshLayout) view(a, OrderChildHireFragment.class, 0).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 12);
        tap(a, "已完成");
        // The second tab's fragment does not exist until the tab is shown, so the list is
        // null-checked before its count is read.
        waitFor(() -> list(a, OrderChildHireFragment.class, 1) != null && list(a, OrderChildHireFragment.class, 1).getCount() == 1);
        assertTrue(texts(view(a, OrderChildHireFragment.class, 1)).contains(ended.title));
        ListView lv = list(a, OrderChildHireFragment.class, 1);
        // A null view with position 0 is enough to fire the list's item-click listener for the
        // first row.
        lv.performItemClick(null, 0, 0);
        Intent started = nextStarted();
        assertEquals(RecruitStaffActivity.class.getName(), started.getComponent().getClassName());
        // The screen receives the post's status as `recruit_state` and the whole row bean as
        // `recruit_bean`.
        assertEquals("2", started.getStringExtra("recruit_state"));
        assertEquals(ended.id, ((RecruitModel) started.getSerializableExtra("recruit_bean")).getId());
    }

    @Test
    public void recruitStaffManagesApplicantsEndsAndDeletesPosts() {
        State.Recruit post = state.recruits.get(0), next = state.recruits.get(1);
        // Two applications to the same post: WORKER asks for 2 workers and NEW_WORKER for 1.
        // `worker_num` is later added to the hired count.
        apply(post, WORKER, "2");
        apply(post, NEW_WORKER, "1");
        login(BOSS);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // No post is ended here, so all 5 seeded posts are in 招工中.
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 5);
        RecruitStaffActivity s = openStaff(a);
        waitFor(() -> rows(s) == 2);
        assertTrue(texts(s).containsAll(Arrays.asList(post.title, "350/天", "0/5", "2")));
        assertTrue(texts(row(s, 0)).contains("李强") && texts(row(s, 1)).contains("王师傅"));

        // Agreeing to WORKER's application adds its `worker_num` of 2 to the hired count, so the
        // header goes from "0/5" to "2/5".
        row(s, 0).findViewById(R.id.tv_agree).performClick();
        waitFor(() -> texts(s).contains("2/5") && texts(row(s, 0)).contains("已选择"));
        row(s, 1).findViewById(R.id.tv_refused).performClick();
        waitFor(() -> texts(row(s, 1)).contains("已拒绝"));
        // The backend stores an agreed application as status "1" and a refused one as "2".
        assertEquals("1", state.apply(post.id, state.userByMobile(WORKER).uid).status);
        assertEquals("2", state.apply(post.id, state.userByMobile(NEW_WORKER).uid).status);
        row(s, 0).findViewById(R.id.bt_call_tel).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + WORKER, dial.getDataString());

        // 结束招工: the post leaves 招工中 and shows under 已完成
        press(clickForDialog(s.findViewById(R.id.bt_finish), AlertDialog.class), DialogInterface.BUTTON_POSITIVE);
        // Without passing the result back, MyOrderActivity would not reload. After the reload, 招工中
        // drops from 5 rows to 4.
        returnTo(a, s);
        assertEquals("2", post.status);
        assertEquals(4, list(a, OrderChildHireFragment.class, 0).getCount());

        // 管理 → 删除 (编辑 stays hidden): the next post is gone from 招工中
        RecruitStaffActivity s2 = openStaff(a);
        // The 管理 sheet is a plain Dialog, so it is matched by that type and not as an AlertDialog.
        Dialog sheet = clickForDialog(s2.findViewById(R.id.btn_menu), Dialog.class);
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_eidt).getVisibility());
        sheet.findViewById(R.id.btn_delete).performClick();
        returnTo(a, s2);
        // Deleting leaves the record in state with status "3". The list drops from 4 rows to 3
        // because that status is no longer listed under 招工中.
        assertEquals("3", next.status);
        assertEquals(3, list(a, OrderChildHireFragment.class, 0).getCount());
        waitFor(() -> !texts(view(a, OrderChildHireFragment.class, 0)).contains(next.title));
        tap(a, "已完成");
        // The post ended earlier in this test is now listed under 已完成.
        waitFor(() -> texts(view(a, OrderChildHireFragment.class, 1)).contains(post.title));
    }

    /**
     * The edit screen saves the post without changing what was not edited (住宿 "1" = 提供), and
     * its event "10" reloads 招工中 from page 1, also after paging further.
     */
    @Test
    public void editingAPostKeepsItsOtherFieldsAndReloadsMyHireListFromPageOne() {
        // The 5 seeded posts plus these 7 make 12. That is more than one page of 10, so load-more
        // is needed before editing.
        for (int i = 0; i < 7; i++) {
            addRecruit("加班工" + i);
        }
        State.Recruit post = state.recruits.get(0);
        login(BOSS);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 10);
        ((RefreshLayout) view(a, OrderChildHireFragment.class, 0).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 12);
        // Row 0 is the seeded `state.recruits.get(0)`; the wage assertion on `post` after saving
        // relies on that.
        RecruitModel bean = (RecruitModel) list(a, OrderChildHireFragment.class, 0).getAdapter().getItem(0);
        Intent intent = new Intent(app, EditRecruitActivity.class).putExtra("recruit_bean", bean);
        EditRecruitActivity edit = Robolectric.buildActivity(EditRecruitActivity.class, intent).setup().get();
        assertEquals("提供", ((TextView) edit.findViewById(R.id.tv_tj)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_money)).setText("500");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        // Only the wage was typed; the stored `is_put_up` must still be "1" afterwards.
        assertEquals("500", post.wage_day);
        assertEquals("1", post.is_put_up);
        waitFor(() -> texts(view(a, OrderChildHireFragment.class, 0)).contains("500/天"));
        // Before the edit the list held 12 rows after paging. Holding 10 now shows it went back to
        // the first page and did not append.
        assertEquals(10, list(a, OrderChildHireFragment.class, 0).getCount());
    }

    /** The edit sends the post's own city, not the one the app is in now (the location fix sets it). */
    @Test
    public void editingAPostInAnotherCityKeepsItsCity() {
        State.Recruit post = state.recruits.get(4);
        // The app's current city differs from the post's stored city, 广州市, so the assertion can
        // tell which one the edit sent.
        MyApplication.city = "深圳市";
        login(BOSS);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 5);
        RecruitModel bean = null;
        // Scans all 5 rows and keeps the one whose id matches the fifth seeded post. `bean` stays
        // null if no row matches.
        for (int i = 0; i < 5; i++) {
            RecruitModel row = (RecruitModel) list(a, OrderChildHireFragment.class, 0).getAdapter().getItem(i);
            bean = post.id.equals(row.getId()) ? row : bean;
        }
        Intent intent = new Intent(app, EditRecruitActivity.class).putExtra("recruit_bean", bean);
        EditRecruitActivity edit = Robolectric.buildActivity(EditRecruitActivity.class, intent).setup().get();
        // Submitting with no field changed still sends the post, including its city.
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("广州市", post.city);
    }

    @Test
    public void myCheckListsUnlockedJobSeekers() {
        State.LookJob job = state.lookJobs.get(0);
        // This overload of `view` records that the boss viewed the job, which is what 我的查看 lists.
        view(job, BOSS);
        login(BOSS);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的查看");
        waitFor(() -> texts(view(a, OrderCheckFragment.class, 0)).contains("李强"));
        // The row shows the job's title, 已认证 and the job's remark after "自我介绍：".
        assertTrue(texts(view(a, OrderCheckFragment.class, 0)).containsAll(Arrays.asList(job.title, "已认证", "自我介绍：" + job.remark)));
        list(a, OrderCheckFragment.class, 0).performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals(LookJobDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(job.id, open.getStringExtra("item_id"));
    }

    @Test
    public void myLookJobShowsWhoViewedItAndDialsThem() {
        State.LookJob job = state.lookJobs.get(0);
        // 40 days in milliseconds is 40 × 86,400,000 = 3,456,000,000. That is beyond int range, so
        // the long literal is needed.
        job.created = System.currentTimeMillis() - 40 * 86400000L;
        view(job, BOSS);
        login(WORKER);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的找活");
        // A job created 40 days ago no longer appears in the first tab, which shows 暂无数据. It
        // appears under 已结束 instead.
        waitFor(() -> texts(view(a, OrderChildLookJobFragment.class, 0)).contains("暂无数据"));
        tap(a, "已结束");
        waitFor(() -> list(a, OrderChildLookJobFragment.class, 1) != null && list(a, OrderChildLookJobFragment.class, 1).getCount() == 1);
        list(a, OrderChildLookJobFragment.class, 1).performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals(IntentionBossActivity.class.getName(), open.getComponent().getClassName());
        IntentionBossActivity boss = Robolectric.buildActivity(IntentionBossActivity.class, open).setup().get();
        // IntentionBossActivity loads the users who viewed the job; only the boss's view was
        // seeded, so one row is expected.
        waitFor(() -> rows(boss) == 1);
        assertTrue(texts(boss).contains("张建国"));
        row(boss, 0).findViewById(R.id.bt_call_tel).performClick();
        // The dial intent uses the viewer's mobile, which is the boss's.
        assertEquals("tel:" + BOSS, nextStarted().getDataString());
    }

    /** The worker applies through the post's contact flow; 我的接单 then lists that post. */
    @Test
    public void myTakeListsThePostsAppliedTo() {
        State.Recruit post = state.recruits.get(0);
        // Sets the worker to VIP level 2 before the contact flow on the detail screen.
        state.setVip(state.userByMobile(WORKER), 2);
        login(WORKER);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("id", post.id)).setup().get();
        // The contact text is filled only after the post's details have loaded, so the button is
        // not clicked too early.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_contact)).getText().length() > 0);
        press(clickForDialog(detail.findViewById(R.id.tv_contact_boss), AlertDialog.class), DialogInterface.BUTTON_POSITIVE);
        // Confirming the dialog must create an application record for this post and worker in
        // state.
        waitFor(() -> state.apply(post.id, state.userByMobile(WORKER).uid) != null);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的接单");
        waitFor(() -> texts(view(a, OrderTakeFragment.class, 0)).contains(post.title));
        // The row shows the post's wage, head count and duration in these formats.
        assertTrue(texts(view(a, OrderTakeFragment.class, 0)).containsAll(Arrays.asList("350/天", "5人", "30天工期")));
        list(a, OrderTakeFragment.class, 0).performItemClick(null, 0, 0);
        Intent open = nextStarted();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.id, open.getStringExtra("id"));
    }

    /** A page the pager swapped out builds its view again with its own two tabs, not four. */
    @Test
    public void orderPagesShownAgainKeepTheirTwoTabs() {
        login(WORKER);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的找活");
        tap(a, "我的招工");
        // Exactly one 已完成 means only 我的招工's own two tabs are visible after it is rebuilt, with no
        // duplicate set.
        assertEquals(1, Collections.frequency(texts(a), "已完成"));
        tap(a, "我的找活");
        assertEquals(1, Collections.frequency(texts(a), "已结束"));
    }

    /** A refresh that finds nothing any more empties the list view too, not only its data. */
    @Test
    public void myLookJobRefreshFindingNothingEmptiesTheList() {
        login(WORKER);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的找活");
        waitFor(() -> list(a, OrderChildLookJobFragment.class, 0).getCount() == 1);
        // Ageing the only job by 40 days means the next reload of the first tab returns nothing.
        state.lookJobs.get(0).created = System.currentTimeMillis() - 40 * 86400000L;
        tap(a, "我的接单");
        tap(a, "我的找活");
        waitFor(() -> texts(view(a, OrderChildLookJobFragment.class, 0)).contains("暂无数据"));
        // The adapter count must also be 0, not just the empty-state text shown.
        assertEquals(0, list(a, OrderChildLookJobFragment.class, 0).getCount());
    }

    /** Signed in on another device: each tab's pull-down still ends when the server answers -2. */
    @Test
    public void refreshEndsWhenTheServerRefuses() {
        login(BOSS);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> list(a, OrderChildHireFragment.class, 0).getCount() == 5);
        // Signing the same user in again in state makes the app's earlier session stale. The
        // requests then get the -2 answer the Javadoc describes.
        state.login(state.userByMobile(BOSS));
        // Visits every tab and returns to 我的找活. Each visit must leave no refresh layout in a
        // refreshing state.
        for (String tab : new String[]{"我的查看", "我的招工", "我的找活", "我的接单", "我的找活"}) {
            tap(a, tab);
            waitFor(() -> { // the finish animation runs on the looper's clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Zero means every SmartRefreshLayout under the window has returned to
                // `RefreshState.None`.
                return refreshing(a.getWindow().getDecorView()) == 0;
            });
        }
    }

    /** Offline, a tab's refresh fails; back online, showing the tab again reloads it. */
    @Test
    public void tabsReloadAfterARefreshFailedOffline() {
        login(WORKER);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        tap(a, "我的找活");
        waitFor(() -> list(a, OrderChildLookJobFragment.class, 0).getCount() == 1);
        OkHttpClient online = OkHttpUtils.getInstance().getOkHttpClient();
        // Every request through this client fails with an IOException before it reaches the
        // backend.
        OkHttpUtils.initClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        tap(a, "我的接单");
        tap(a, "我的找活");
        // Both tabs visited while offline must show 加载失败.
        waitFor(() -> texts(view(a, OrderChildLookJobFragment.class, 0)).contains("加载失败")
                && texts(view(a, OrderTakeFragment.class, 0)).contains("加载失败"));
        // Restores the client held earlier, so later requests reach the backend again.
        OkHttpUtils.initClient(online);
        tap(a, "我的接单");
        waitFor(() -> texts(view(a, OrderTakeFragment.class, 0)).contains("暂无数据"));
        tap(a, "我的找活");
        // Showing the tab again brings back the job's row with its remark.
        waitFor(() -> texts(view(a, OrderChildLookJobFragment.class, 0)).contains("自我介绍：" + state.lookJobs.get(0).remark));
    }

    /**
     * Adds an application directly to state. The id is 8000 plus the current count, which stays
     * unique as long as applications are only ever added.
     */
    private void apply(State.Recruit post, String mobile, String workers) {
        State.Apply apply = new State.Apply();
        apply.id = String.valueOf(8000 + state.applies.size());
        apply.recruit_id = post.id;
        apply.user_id = state.userByMobile(mobile).uid;
        apply.worker_num = workers;
        state.applies.add(apply);
    }

    /**
     * Records a view of the job by the user with this mobile. It differs from the `view(Activity,
     * …)` helper only in its argument types.
     */
    private void view(State.LookJob job, String mobile) {
        State.View v = new State.View();
        v.lookjob_id = job.id;
        v.user_id = state.userByMobile(mobile).uid;
        state.views.add(v);
    }

    /**
     * Adds a published post owned by BOSS with a wage of 300, created and updated three days ago.
     * The id is 9000 plus the current count.
     */
    private State.Recruit addRecruit(String title) {
        State.Recruit r = new State.Recruit();
        r.id = String.valueOf(9000 + state.recruits.size());
        r.user_id = state.userByMobile(BOSS).uid;
        r.title = title;
        r.skill_id = "101";
        r.wage_day = "300";
        r.created = r.updated = System.currentTimeMillis() - 3 * 86400000L;
        r.published = true;
        state.recruits.add(r);
        return r;
    }

    // ---- helpers

    /** Taps the first row of 招工中 and opens the screen it starts. */
    private RecruitStaffActivity openStaff(Activity a) {
        // Clicking the first 招工中 row starts RecruitStaffActivity. The intent taken from
        // `nextStarted` is then used to build that screen for real.
        list(a, OrderChildHireFragment.class, 0).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(RecruitStaffActivity.class, nextStarted()).setup().get();
    }

    /** Waits for the screen to finish and hands its result back to the page that started it. */
    private void returnTo(Activity a, Activity finished) {
        waitFor(finished::isFinishing);
        // Hands the finished screen's own start intent, result code and result data to the
        // caller's `onActivityResult`.
        shadowOf(a).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Activity screens use `lv_list_view`, while fragments use `listview`; see `list`.
     */
    private static ListView listView(Activity a) {
        return (ListView) a.findViewById(R.id.lv_list_view);
    }

    /**
     * Counts adapter entries, not laid-out children, so rows off screen are counted too.
     */
    private static int rows(Activity a) {
        return listView(a).getAdapter().getCount();
    }

    /** Row i as the list's adapter binds it now (the small test screen lays out only a few rows). */
    private static View row(Activity a, int i) {
        return listView(a).getAdapter().getView(i, null, listView(a));
    }

    /** Waits for a new dialog after the click, then returns it. */
    private Dialog clickForDialog(View view, Class<? extends Dialog> type) {
        // Records the latest dialog before the click, so a dialog already open cannot satisfy the
        // wait.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only AlertDialogs have buttons to press; `settle` then runs the work the click posted.
     */
    private void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        settle();
    }

    /** Clicks the visible TextView showing exactly this text, then runs the looper. */
    private void tap(Activity a, String text) {
        // Searches the whole window, including tab strips and fragment views. The first visible
        // match wins.
        TextView tv = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, tv);
        tv.performClick();
        settle();
    }

    private static TextView find(View v, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so tabs on a hidden page never
        // match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // `contentEquals` compares characters with any CharSequence, including styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The n-th added fragment of this class anywhere under the activity. */
    private static <T extends Fragment> T fragment(Activity a, Class<T> c, int n) {
        // Returns null when fewer than n+1 fragments of the class exist, for example before a tab
        // is first shown.
        List<T> out = new ArrayList<>();
        collect(((FragmentActivity) a).getSupportFragmentManager(), c, out);
        return out.size() > n ? out.get(n) : null;
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> c, List<T> out) {
        // Each fragment comes before its own children, so index n counts across all nesting levels
        // in that order.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                out.add(c.cast(f));
            }
            // A fragment that is not added is still counted if it matches, but its child fragments
            // are not searched.
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), c, out);
            }
        }
    }

    private static View view(Activity a, Class<? extends XZBaseFragment> c, int n) {
        XZBaseFragment f = fragment(a, c, n);
        // Null when that fragment does not exist yet. Tests using this directly must wait until
        // the tab has created it.
        return f == null ? null : f.getContentView();
    }

    /** How many refresh layouts under the view still show a pull-down or load-more. */
    private static int refreshing(View v) {
        // Counts this view if it is a SmartRefreshLayout in any state other than None, then adds
        // the counts of its children.
        int n = v instanceof SmartRefreshLayout && ((SmartRefreshLayout) v).getState() != RefreshState.None ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += refreshing(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static ListView list(Activity a, Class<? extends XZBaseFragment> c, int n) {
        XZBaseFragment f = fragment(a, c, n);
        // Finds the list inside the fragment by `R.id.listview`; null when the fragment is not
        // there.
        return f == null ? null : (ListView) f.findViewById(R.id.listview);
    }
}
