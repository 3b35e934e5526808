/*
 * Robolectric tests for the Home tab and the screens it opens: list paging and rows, banner,
 * category tiles and the skill filter, city pick, search, location, the update dialog, invite
 * links, recreation and the back key. `waitFor` is overridden to move the main looper's clock 100
 * ms on each poll, because the refresh layout ends its states with delayed tasks. Screens such as
 * `FiltrateActivity`, `CityListActivity` and `SearchActivity` are built by hand from the intents
 * Home records, and results are fed back with `receiveResult`. Backend state is edited before
 * activities are built, and `synchronized (state)` blocks hold back the backend's answers so the
 * screen can be checked in between.
 */
package com.lanrolix.li.easy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrolix.li.easy.activity.CityListActivity;
import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.FiltrateActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.InviteActivity;
import com.lanrolix.li.easy.activity.MainActivity;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.SearchActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.bean.HomeBean;
import com.lanrolix.li.easy.bean.LookJobBean;
import com.lanrolix.li.easy.fragment.HomeFragment;
import com.lanrolix.li.easy.fragment.LookJobFragment;
import com.lanrolix.li.easy.view.BannerView;
import com.lanrolix.li.easy.view.VersionUpdateDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.State;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the Home tab, search, city, location, update check, invite link and leaving. */
public class HomeTest extends AppTest {

    // ---- helpers

    /**
     * Also lets the main looper's clock run: the refresh layout ends a refresh with a delayed
     * task, which a paused clock never reaches.
     */
    @Override
    protected void waitFor(BooleanSupplier condition) {
        // Each poll costs 100 ms of looper time before the condition is read, so a condition that
        // needs a delayed task becomes true within the wait.
        super.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Sets a field of the backend's version info (by reflection: the sandbox has its own gson classes). */
    private void setVersion(String key, Object value) throws Exception {
        // Reaches the version object through the public `config` field and the `getAsJsonObject`
        // method by name.
        Object config = State.class.getField("config").get(state);
        Object version = config.getClass().getMethod("getAsJsonObject", String.class).invoke(config, "version");
        // The `addProperty` overload is chosen from the value: `setVersion("version", 6)` boxes to
        // `Integer`, which is not a `String`, so the `Number` overload is used.
        version.getClass().getMethod("addProperty", String.class, value instanceof String ? String.class : Number.class)
                .invoke(version, key, value);
    }

    /** Home as the app starts, once its first rows are in. */
    private HomeActivity home() {
        // The wait uses `titles`, which stays empty while the refresh layout is busy, so Home is
        // returned with its first page bound.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> titles(home).size() > 0);
        return home;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Titles of the rows of the first list (Home's on HomeActivity); none while it is loading. */
    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        // Any refresh state other than `None` counts as loading and yields an empty list.
        if (((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).getState() != RefreshState.None) {
            return out;
        }
        ListAdapter adapter = ((ListView) a.findViewById(R.id.listview)).getAdapter();
        // An unset adapter yields an empty list instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Rows that are not `HomeBean` are cast to `LookJobBean`, so any other item type
            // throws.
            out.add(item instanceof HomeBean ? ((HomeBean) item).title : ((LookJobBean) item).getTitle());
        }
        return out;
    }

    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.listview);
        // Passing a null convert view makes the adapter build a new row that is not attached to
        // the list.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The position and the id are both `i`.
     */
    private static void clickRow(Activity a, int i) {
        ((ListView) a.findViewById(R.id.listview)).performItemClick(row(a, i), i, i);
    }

    private static RecyclerView tiles(View root) {
        return root.findViewById(R.id.category_list_view);
    }

    /**
     * Only laid-out children are scanned, so a tile off screen must be scrolled in first; failing
     * to find it throws with the tile texts seen.
     */
    private void clickTile(View root, String title) {
        RecyclerView tiles = tiles(root);
        waitFor(() -> tiles.getChildCount() > 0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(title)) {
                tiles.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title + " in " + texts(tiles));
    }

    /** Picks a work type and one of its skills in the FiltrateActivity the host just opened. */
    private void pickSkill(FragmentActivity host, int parent, int child) {
        // The intent the host just started must be the filter screen; it is then built by hand.
        Intent intent = nextStarted();
        assertEquals(FiltrateActivity.class.getName(), intent.getComponent().getClassName());
        FiltrateActivity filter = Robolectric.buildActivity(FiltrateActivity.class, intent).setup().get();
        ListView parents = filter.findViewById(R.id.lv_parent), childs = filter.findViewById(R.id.lv_child);
        waitFor(() -> parents.getAdapter().getCount() > 0);
        // Picking a parent row loads its skills into the child list; picking a child finishes the
        // filter with a result.
        parents.performItemClick(null, parent, parent);
        waitFor(() -> childs.getAdapter().getCount() > 0);
        childs.performItemClick(null, child, child);
        assertTrue(filter.isFinishing());
        // Hands the filter's result code and intent back to the host as if the filter had
        // returned.
        shadowOf(host).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** The device's position as the location stand-in reports it. */
    private static void locateAt(String lat, String lng, String city) {
        // All four properties are set, so a test sees a fixed position and a province and city
        // name.
        System.setProperty("baidu.location.lat", lat);
        System.setProperty("baidu.location.lng", lng);
        System.setProperty("baidu.location.province", "广东省");
        System.setProperty("baidu.location.city", city);
    }

    private View updateDialog() {
        // Builds a new Home, whose start shows the update dialog fragment when the backend reports
        // a newer version.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> fragment(home, VersionUpdateDialog.class) != null && fragment(home, VersionUpdateDialog.class).getView() != null);
        return fragment(home, VersionUpdateDialog.class).getView();
    }

    /** Opens the city list from Home's city label; it shows the located city (the IP place here). */
    private CityListActivity cities(HomeActivity home) {
        // The tap must start `CityListActivity`, whose located-city label is waited on before
        // returning.
        home.findViewById(R.id.tv_city).performClick();
        Intent intent = nextStarted();
        assertEquals(CityListActivity.class.getName(), intent.getComponent().getClassName());
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        TextView located = cities.findViewById(R.id.tv_location_city);
        waitFor(() -> located.getText().toString().equals("深圳市"));
        return cities;
    }

    /** Opens the LookJob tab and returns its view. */
    private View lookJob(HomeActivity home) {
        home.findViewById(R.id.radio_look_job).performClick();
        waitFor(() -> fragment(home, LookJobFragment.class) != null && fragment(home, LookJobFragment.class).getView() != null);
        return fragment(home, LookJobFragment.class).getView();
    }

    private static Intent inviteLink(State.User inviter) {
        // The link carries the inviter's `invitedno` as the `inviteCode` query parameter.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("yzg://invite?inviteCode=" + inviter.invitedno));
    }

    private static void pressBack(Activity a) {
        // Only the key-down event is sent, which is enough for the back handling checked below.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Adds n published posts in the city, older than the seed ones. */
    private void addRecruits(int n, String city) {
        for (int i = 0; i < n; i++) {
            State.Recruit r = new State.Recruit();
            // Ids start at 9000, and each post is 2000 + i minutes old, so all come after the
            // seeded posts in time order.
            r.id = String.valueOf(9000 + i);
            r.user_id = state.userByMobile(BOSS).uid;
            r.title = "小工" + i;
            r.skill_id = "901";
            r.city = city;
            r.published = true;
            r.created = r.updated = System.currentTimeMillis() - (2000 + i) * 60000L;
            state.recruits.add(r);
        }
    }

    // ---- one test per job

    @Test
    public void browsePostsAndPageOpensDetailForVip() {
        // The 4 seeded posts in that city plus these 12 give 16 rows: 10 on the first page, 6
        // after loading more.
        addRecruits(12, "深圳市");
        HomeActivity home = home();
        assertEquals(10, titles(home).size());
        assertEquals("建筑工-泥瓦工", titles(home).get(0));
        assertTrue(texts(row(home, 0)).containsAll(Arrays.asList("建筑工-泥瓦工", "350/天", "广东省深圳市龙华区致远中路", "5人", "20分钟前")));
        assertTrue(texts(row(home, 2)).contains("面议"));
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> titles(home).size() == 16);

        // Login happens after Home was built, and the row tap then opens the detail straight away.
        login(BOSS);
        clickRow(home, 0);
        assertEquals(DetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerShowsTheBannerImages() {
        HomeActivity home = home();
        ViewPager pager = (ViewPager) ((BannerView) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount()); // banners.json
    }

    @Test
    public void categoryTileAndFilterNarrowTheList() {
        HomeActivity home = home();
        // The tile narrows the list to one post; the filter then picks parent 0, child 1.
        clickTile(home.getWindow().getDecorView(), "装修工");
        waitFor(() -> titles(home).equals(singletonList("装修工-水电工")));

        home.findViewById(R.id.btn_filtrate_sort).performClick();
        pickSkill(home, 0, 1);
        waitFor(() -> titles(home).equals(singletonList("建筑工-钢筋工")));
    }

    @Test
    public void cityPickChangesHomeAndLookJob() {
        HomeActivity home = home();
        // The LookJob tab is opened first so its list exists to watch after the city changes.
        ListView lookJobs = lookJob(home).findViewById(R.id.listview);
        waitFor(() -> lookJobs.getAdapter().getCount() == 2);
        home.findViewById(R.id.radio_home).performClick();
        CityListActivity cities = cities(home);
        waitFor(() -> texts(cities.findViewById(R.id.il_city_list_view)).contains("北京市"));
        ((EditText) cities.findViewById(R.id.et_city_search)).setText("广州");
        RecyclerView found = cities.findViewById(R.id.rv_list_view);
        waitFor(() -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        assertTrue(cities.isFinishing());
        // The picked city reloads Home's list and relabels the city, and LookJob's list empties.
        waitFor(() -> titles(home).equals(singletonList("厨师-中餐厨师")));
        assertEquals("广州市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        waitFor(() -> lookJobs.getAdapter().getCount() == 0);

        // Tapping the located city switches back, restoring 4 Home rows and 2 seekers.
        cities(home).findViewById(R.id.tv_location_city).performClick();
        waitFor(() -> titles(home).size() == 4 && lookJobs.getAdapter().getCount() == 2);
    }

    @Test
    public void searchListsOnlyMatchingPosts() {
        HomeActivity home = home();
        home.findViewById(R.id.rl_search).performClick();
        // Assumes the search tap started the next queued intent, which is built as the search
        // screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("钢筋");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> titles(search).equals(singletonList("建筑工-钢筋工")));
    }

    @Test
    public void locationFillsTheAppAndIsSentForALoggedInUser() {
        locateAt("23.1325", "113.3245", "广州市");
        login(WORKER);
        State.User worker = state.userByMobile(WORKER);
        // The city is cleared so the wait below shows the app sent the located city to the
        // backend.
        worker.city = "";
        HomeActivity home = home();
        waitFor(() -> "广州市".equals(worker.city));
        // The located city and position are also kept on `MyApplication`'s static fields.
        assertEquals("广州市", MyApplication.city);
        assertEquals(23.1325, MyApplication.latitude, 1e-6);
        waitFor(() -> titles(home).equals(singletonList("厨师-中餐厨师")));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloads() throws Exception {
        // A version above the seeded one makes the new Home show the update dialog.
        setVersion("version", 6);
        View dialog = updateDialog();
        assertEquals("发现新版本 V1.1", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString().contains("招工信息支持按距离排序"));
        // Confirming starts the download; the progress bar ends at 100 once the done text shows.
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        waitFor(() -> texts(dialog).contains("下载完成，请安装"));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_update_progress)).getProgress());
    }

    @Test
    public void inviteLinkIsBoundOnceLoggedIn() {
        State.User boss = state.userByMobile(BOSS);
        // The link reaches Home while logged out; the Home that login then starts binds it, shown
        // by the new worker's `invited_code`.
        Robolectric.buildActivity(HomeActivity.class, inviteLink(boss)).setup();
        login(NEW_WORKER);
        Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        waitFor(() -> boss.invitedno.equals(state.userByMobile(NEW_WORKER).invited_code));

        login(BOSS);
        // The inviter's invite screen then lists the new worker by masked number.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> texts(invite).contains("138****0003"));
    }

    @Test
    public void installLinkIsBoundOnFirstLaunchOnceLoggedIn() {
        State.User boss = state.userByMobile(BOSS);
        // The install link is given through a system property before the first Home starts.
        System.setProperty("umeng.install.link", "https://link.example/install?inviteCode=" + boss.invitedno);
        Robolectric.buildActivity(HomeActivity.class).setup();
        login(NEW_WORKER);
        Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
        waitFor(() -> boss.invitedno.equals(state.userByMobile(NEW_WORKER).invited_code));
    }

    @Test
    public void recreatedHomeShowsOneTabOnly() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> titles(home.get()).size() > 0);
        // After `recreate`, only one fragment in `framelayout` may be visible, not one per tab.
        home.recreate();
        waitFor(() -> titles(home.get()).size() > 0);
        List<Fragment> shown = new ArrayList<>(home.get().getSupportFragmentManager().getFragments());
        shown.removeIf(f -> f.isHidden() || f.getId() != R.id.framelayout);
        assertEquals(1, shown.size());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = home();
        pressBack(home);
        assertTrue(lastToast().startsWith("再按一次退出"));
        // Sleeping 2100 ms passes the two-second window, so the next press shows the toast again
        // instead of leaving.
        sleep(2100);
        // The toasts are cleared so `lastToast` below can only see the new toast.
        ShadowToast.reset();
        pressBack(home);
        assertFalse(home.isFinishing());
        assertTrue(lastToast().startsWith("再按一次退出"));
        // This press is within the window of the one before, so Home finishes.
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    // ---- rules and error paths

    @Test
    public void rowOpensDetailOnlyAfterLoginAndVip() {
        HomeActivity home = home();
        clickRow(home, 0);
        // Logged out, a row tap leads to `MainActivity`.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        login(WORKER);
        // Drains the Home that login started, so the next check sees only what the row tap does.
        nextStarted(); // the Home the login opened
        clickRow(home, 0);
        // A worker without VIP gets a dialog instead of the detail, and its positive button leads
        // to `VipNewActivity`.
        assertNull(nextStarted());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(VipNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sortsReorderAndAnEmptyResultShowsTheEmptyPage() {
        // The fix is placed so the distance sort puts a different post first than the time sort.
        locateAt("22.5405", "113.9540", "深圳市");
        HomeActivity home = home();
        home.findViewById(R.id.btn_distance_sort).performClick();
        waitFor(() -> titles(home).size() == 4 && titles(home).get(0).equals("建筑工-钢筋工"));
        home.findViewById(R.id.btn_time_sort).performClick();
        waitFor(() -> titles(home).size() == 4 && titles(home).get(0).equals("建筑工-泥瓦工"));

        // This category has no posts, so the empty page shows.
        clickTile(home.getWindow().getDecorView(), "电工");
        // the next tap reloads once the refresh layout is back at rest, as a user's tap after the empty page shows
        waitFor(() -> texts(home).contains("暂无数据")
                && ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).getState() == RefreshState.None);
        clickTile(home.getWindow().getDecorView(), "电工");
        waitFor(() -> titles(home).size() == 4 && !texts(home).contains("暂无数据"));
    }

    @Test
    public void lookJobMoreTileFiltersBySkill() {
        HomeActivity home = home();
        View lookJob = lookJob(home);
        ListView list = lookJob.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Scrolls to the last of the 10 tiles so the "更多" tile is laid out; `settle` lets the
        // layout run.
        tiles(lookJob).scrollToPosition(9);
        settle();
        clickTile(lookJob, "更多");
        // The filter's result narrows LookJob to one seeker.
        pickSkill(home, 1, 0);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("装修工-水电工", ((LookJobBean) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void withoutFixTheIpPlaceIsUsedAndNothingIsSentLoggedOut() {
        HomeActivity home = home();
        // Without `locateAt`, the app falls back to the IP place, and that city and position are
        // used.
        waitFor(() -> "深圳市".equals(MyApplication.city));
        waitFor(() -> titles(home).size() == 4);
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(22.543099, MyApplication.latitude, 1e-6);
        settle();
        // Nothing is sent for a logged-out user, so no toast appears.
        assertNull(lastToast());
    }

    @Test
    public void sameVersionShowsNothingAndAFailedDownloadCanBeRetried() throws Exception {
        HomeActivity home = home();
        // With the seeded version unchanged, no update dialog is added.
        settle();
        assertNull(fragment(home, VersionUpdateDialog.class));

        setVersion("version", 6);
        // The download URL points at a file the backend does not serve, so the download fails.
        setVersion("updateUrl", "http://backend-a.example/download/none.apk");
        View dialog = updateDialog();
        dialog.findViewById(R.id.btn_update_confirm).performClick();
        waitFor(() -> texts(dialog).contains("下载失败，请重试"));
        // After the failure, the confirm button is enabled again so the user can retry.
        assertTrue(dialog.findViewById(R.id.btn_update_confirm).isEnabled());
    }

    @Test
    public void aSortEmptiesTheShownRowsUntilTheNewOnesArrive() {
        HomeActivity home = home();
        View homeView = fragment(home, HomeFragment.class).getView(), lookJob = lookJob(home);
        ListView homeRows = homeView.findViewById(R.id.listview), lookJobRows = lookJob.findViewById(R.id.listview);
        waitFor(() -> lookJobRows.getChildCount() == 2);
        synchronized (state) { // the backend answers after the checks
            click(lookJob.findViewById(R.id.btn_time_sort));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sort clears the shown rows at once, before the held-back answer arrives.
            assertEquals(0, lookJobRows.getChildCount());
            click(home.findViewById(R.id.radio_home));
            click(homeView.findViewById(R.id.btn_time_sort));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, homeRows.getChildCount());
        }
        waitFor(() -> homeRows.getChildCount() == 4);
    }

    @Test
    public void leavingBeforeTheLocationAndListsArriveIsQuiet() {
        synchronized (state) { // the backend answers once the screen is gone
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            click(home.get().findViewById(R.id.radio_look_job));
            // The screen is destroyed while the backend answers are still held back.
            home.pause().stop().destroy();
        }
        settle(); // the IP place and LookJob's list then come to unbound views
    }

    @Test
    public void inviteLinkWhileRunningIsBoundAtOnce() {
        State.User boss = state.userByMobile(BOSS);
        login(WORKER);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A link that arrives while Home runs and a user is logged in is bound without a new
        // login.
        home.newIntent(inviteLink(boss));
        waitFor(() -> boss.invitedno.equals(state.userByMobile(WORKER).invited_code));
    }
}
