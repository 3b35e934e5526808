/*
 * Robolectric tests that drive the app's profile screens (the My tab, identity and skill editing,
 * VIP and real-name payments, invite earnings, Alipay binding, withdrawals and sharing) and check
 * both the screen texts and the records in the backend `state`. Each test seeds `state`, logs in,
 * builds an activity, taps views, and waits for asynchronous results. Helpers here turn the
 * intents the app starts into live activities (`start`) and read list rows (`rows`). The `my`
 * field carries the My tab fragment from `myTab` into the assertions that follow.
 * `ShadowOnekeyShare`, registered through `@Config`, records the share object that `ShareActivity`
 * shows.
 */
package com.lanrolix.li.easy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.lanrolix.li.easy.bean.SkillBean;
import com.lanrolix.li.easy.bean.WorkBean;
import com.lanrolix.li.easy.activity.AuthSuccessActivity;
import com.lanrolix.li.easy.activity.DetailActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.IdentityActivity;
import com.lanrolix.li.easy.activity.InviteActivity;
import com.lanrolix.li.easy.activity.InvitehistoryActivity;
import com.lanrolix.li.easy.activity.PaymentActivity;
import com.lanrolix.li.easy.activity.ReplenishAuthInfoActivity;
import com.lanrolix.li.easy.activity.ShareActivity;
import com.lanrolix.li.easy.activity.SkillActivity;
import com.lanrolix.li.easy.activity.TixianActivity;
import com.lanrolix.li.easy.activity.TxhistoryActivity;
import com.lanrolix.li.easy.activity.UserAuthActivity;
import com.lanrolix.li.easy.activity.UserAuthFinishActivity;
import com.lanrolix.li.easy.activity.UserInfoActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.activity.WorkActivity;
import com.lanrolix.li.easy.activity.ZfbBindActivity;
import com.lanrolix.li.easy.activity.ZfbBindSuccessActivity;
import com.lanrolix.li.easy.fragment.HomeFragment;
import com.lanrolix.li.easy.fragment.MyFragment;
import com.lanrolix.li.easy.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.State;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the My tab, VIP and payment, real-name auth, invites, Alipay, withdrawals, app share. */
@Config(shadows = ProfileTest.ShadowOnekeyShare.class)
public class ProfileTest extends AppTest {

    /**
     * My tab fragment found by `myTab` (or by `paidVip...`); later clicks, text reads and waits go
     * through it, and it stays the fragment of that Home even while other activities are opened on
     * top.
     */
    private MyFragment my;
    /**
     * Number of invitee accounts created so far. JUnit builds a new test instance per test method,
     * so it starts at 0 in every test and numbers the invitee mobiles 13900000000, 13900000001, …
     * across repeated `invitees` calls within one test.
     */
    private int invited;

    @Test
    public void myTabShowsTheUserAndUserInfoSavesIdentityAndSkills() {
        myTab(WORKER);
        assertTrue(texts(my.getView()).containsAll(Arrays.asList("已认证", "申请VIP", "0人", "0.00")));

        click(my, R.id.iv_avatar);
        UserInfoActivity info = start(UserInfoActivity.class);
        assertTrue(texts(info).containsAll(Arrays.asList("工人", "泥瓦工,木工")));
        click(info, R.id.rl_identity);
        IdentityActivity identity = start(IdentityActivity.class);
        click(identity, R.id.radio_boss);
        click(identity, R.id.btn_next);
        WorkActivity work = start(WorkActivity.class);
        AdapterView<?> types = work.findViewById(R.id.lv_list_view);
        waitFor(() -> types.getCount() > 0);
        // Work type at position 1, then tags 1 and 3 of its skills; the asserts below expect these
        // to be stored as parent "2" and children "202,204".
        types.performItemClick(null, 1, 1);
        SkillActivity skill = start(SkillActivity.class);
        ViewGroup tags = skill.findViewById(R.id.fl_flow_layout);
        tags.getChildAt(1).performClick();
        tags.getChildAt(3).performClick();
        click(skill, R.id.btn_next);

        // Waiting on the stored user ensures the save has completed before the server record is
        // checked.
        waitFor(() -> "油漆工,吊顶工".equals(storedUser().getSkill_childs_name()));
        State.User u = state.userByMobile(WORKER);
        assertEquals("2", u.skill_parent_id);
        assertEquals("202,204", u.skill_childs_id);
        // Choosing `radio_boss` at the identity step stores user type "1".
        assertEquals("1", u.user_type);
        assertTrue(texts(info).containsAll(Arrays.asList("老板", "油漆工,吊顶工")));
    }

    @Test
    public void identityChoiceOutlivesARecreate() {
        login(WORKER);
        ActivityController<IdentityActivity> identity = Robolectric.buildActivity(IdentityActivity.class).setup();
        click(identity.get(), R.id.radio_worker);
        // `recreate` destroys and rebuilds the activity; the tap made before it must still reach
        // `btn_next`, so the choice has to survive through saved state.
        identity.recreate();
        click(identity.get(), R.id.btn_next);
        assertEquals("2", start(WorkActivity.class).getIntent().getStringExtra("identity"));
    }

    @Test
    public void skillPickerTakesOneToFiveTags() {
        login(WORKER);
        WorkBean work = new WorkBean();
        work.setId("10");
        work.setTitle("其他");
        List<SkillBean> skills = new ArrayList<>();
        // Six tags, one more than the picker's limit of five.
        for (int i = 0; i < 6; i++) {
            SkillBean s = new SkillBean();
            s.id = "100" + i;
            s.title = "工种" + i;
            skills.add(s);
        }
        work.setSkillBeanList(skills);
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class,
                new Intent().putExtra("identity", "2").putExtra("listobj", work)).setup().get();
        // Tapping next with no tag selected must stop at a toast.
        click(skill, R.id.btn_next);
        assertEquals("请选择您的技能标签", lastToast());
        ViewGroup tags = skill.findViewById(R.id.fl_flow_layout);
        // The sixth click (i = 5) arrives when five tags are already selected, so it is refused
        // with the limit toast and the counter stays 5/5.
        for (int i = 0; i < 6; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals("最多只能选择5个技能", lastToast());
        assertEquals("5/5", text(skill, R.id.tv_select_num));
        ((ViewGroup) skill.findViewById(R.id.fl_select_flow_layout)).getChildAt(0).performClick();
        // Tapping the first chip in the selected strip drops tag 0 (4/5), so tag 5 can now be
        // taken, bringing the counter back to 5/5.
        tags.getChildAt(5).performClick();
        assertEquals("5/5", text(skill, R.id.tv_select_num));
        assertTrue(tags.getChildAt(5).isSelected() && !tags.getChildAt(0).isSelected());
    }

    /** A worker without skills saves the picked ones; with no network the wait ends with a message. */
    @Test
    public void failedSkillSaveEndsTheWait() {
        state.userByMobile(NEW_WORKER).skill_childs_id = "";
        login(NEW_WORKER);
        WorkBean work = new WorkBean();
        work.setId("2");
        work.setTitle("装修工");
        SkillBean s = new SkillBean();
        s.id = "201";
        s.title = "水电工";
        work.setSkillBeanList(new ArrayList<>(Arrays.asList(s)));
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class,
                new Intent().putExtra("identity", "2").putExtra("listobj", work)).setup().get();
        ((ViewGroup) skill.findViewById(R.id.fl_flow_layout)).getChildAt(0).performClick();
        BackendServer.get().stop(); // no network; the next test's start brings it back
        click(skill, R.id.btn_next);
        waitFor(() -> "提交失败".equals(lastToast()));
        // The progress dialog shown for the save must be closed once the failure toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipIsNotGrantedWhileThePaymentIsUnpaid() {
        myTab(NEW_WORKER);
        click(my, R.id.rl_vip);
        VipNewActivity vip = start(VipNewActivity.class);
        // The combo data loads asynchronously, so the texts are read only after it arrives.
        waitFor(() -> texts(vip).contains("高级会员"));
        assertTrue(texts(vip).containsAll(Arrays.asList("普通会员", "98.00", "138****0001 开通了高级会员",
                "每天免费查看/发布5次，一年总计300次。", "立即开通")));
        AdapterView<?> combos = vip.findViewById(R.id.rv_combo_list);
        // Selecting the second combo (position 1) changes the description to that combo's limits.
        combos.performItemClick(null, 1, 1);
        assertTrue(texts(vip).contains("每天免费查看/发布20次，一年总计1500次。"));
        // With the agreement box unticked, opening must stop at a toast and start nothing.
        click(vip, R.id.tv_open_vip);
        assertEquals("请同意《会员协议》后开通", lastToast());

        ((CheckBox) vip.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        click(vip, R.id.tv_open_vip);
        PaymentActivity pay = start(PaymentActivity.class);
        // The VIP screen passes pay type 6; the real-name test below expects 4 for the auth fee.
        assertEquals(6, pay.getIntent().getIntExtra("pay_type", 0));
        click(pay, R.id.btn_pay);
        // Building the WeChat result activity delivers the payment outcome to the app;
        // `WXAPIFactory.paid` is not set in this test, so a failure is expected.
        start(WXPayEntryActivity.class);
        waitFor(() -> "支付失败".equals(lastToast()));
        // Clears the toasts so that the next wait cannot be satisfied by the first failure toast.
        ShadowToast.reset();
        click(pay, R.id.cb_alipay_pay);
        click(pay, R.id.btn_pay);
        waitFor(() -> "支付失败".equals(lastToast()));

        State.User u = state.userByMobile(NEW_WORKER);
        // Each pay attempt creates one order on the server: two attempts give two orders, and
        // neither is paid.
        assertEquals(2, state.orders.size());
        assertFalse(state.orders.get(0).paid || state.orders.get(1).paid || state.isVip(u));
        assertEquals("0", storedUser().getIs_vip());
        // After a failed payment the payment screen stays open so that the user can retry.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidVipMakesTheUserVipOnTheServerAndInTheApp() {
        login(WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        AdapterView<?> rows = fragment(home, HomeFragment.class).getView().findViewById(R.id.listview);
        waitFor(() -> rows.getCount() > 0);
        // For a non-VIP user, tapping the first post opens a dialog; its positive button leads to
        // the VIP screen.
        rows.performItemClick(null, 0, 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VipNewActivity vip = start(VipNewActivity.class);
        waitFor(() -> texts(vip).contains("高级会员"));
        ((CheckBox) vip.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        click(vip, R.id.tv_open_vip);
        PaymentActivity pay = start(PaymentActivity.class);

        // Both fields are set before the tap that starts the payment; with them set, the flow is
        // expected to end with VIP granted on the server, as the asserts below check.
        WXAPIFactory.paid = true;
        WXAPIFactory.notifyUrl = "http://backend-a.example/index.php?s=/api/wxNotify";
        click(pay, R.id.btn_pay);
        start(WXPayEntryActivity.class);
        // A successful payment closes both the payment screen and the VIP screen that opened it.
        waitFor(pay::isFinishing);
        assertTrue(vip.isFinishing());
        State.User u = state.userByMobile(WORKER);
        assertTrue(state.isVip(u));
        assertEquals(1, u.vip_type);
        assertEquals("1", storedUser().getIs_vip());

        click(home, R.id.radio_my);
        my = fragment(home, MyFragment.class);
        // Once the user is a VIP, the My tab shows a line ending in "到期".
        waitFor(() -> texts(my.getView()).stream().anyMatch(t -> t.endsWith("到期")));
        VipNewActivity again = Robolectric.buildActivity(VipNewActivity.class).setup().get();
        waitFor(() -> texts(again).contains("立即升级"));
        // A fresh VIP on the first combo shows that combo's limits as the remaining counts: 300 in
        // total and 5 for today.
        assertTrue(texts(again).contains("剩余总次数：300 / 今日剩余：5"));
        // The same row that prompted for VIP earlier now opens `DetailActivity` directly.
        rows.performItemClick(null, 0, 0);
        assertEquals(DetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void realNameAuthIsPaidThenReplenishedWithNameAndIdNumber() {
        myTab(NEW_WORKER);
        assertTrue(texts(my.getView()).contains("未认证"));
        click(my, R.id.rl_auth);
        UserAuthActivity auth = start(UserAuthActivity.class);
        assertTrue(texts(auth).contains("认证费用：9.90元"));
        click(auth, R.id.btn_auth);
        PaymentActivity pay = start(PaymentActivity.class);
        // Pay type 4 is used for the real-name fee, as opposed to 6 for VIP.
        assertEquals(4, pay.getIntent().getIntExtra("pay_type", 0));
        click(pay, R.id.cb_alipay_pay);
        click(pay, R.id.btn_pay);
        // A failed Alipay attempt leaves the fee unpaid and starts no next screen.
        waitFor(() -> "支付失败".equals(lastToast()));
        State.User u = state.userByMobile(NEW_WORKER);
        assertFalse(u.auth_fee_paid);
        assertNull(nextStarted());

        // With the flag set, the same pay tap succeeds: the finish screen opens and the server
        // sets `is_auth` to "2" (pending review).
        PayTask.paid = true;
        click(pay, R.id.btn_pay);
        UserAuthFinishActivity finish = start(UserAuthFinishActivity.class);
        assertTrue(texts(finish).contains("认证费用已支付，审核中"));
        waitFor(() -> texts(my.getView()).contains("审核中"));
        assertEquals("2", u.is_auth);
        click(finish, R.id.btn_replenish);
        ReplenishAuthInfoActivity replenish = start(ReplenishAuthInfoActivity.class);
        // The submit checks run in order (empty name, empty ID, ID format), and each tap stops at
        // the first check that fails.
        click(replenish, R.id.bt_submit);
        assertEquals("请填写真实姓名", lastToast());
        type(replenish, R.id.et_name, "王小明");
        click(replenish, R.id.bt_submit);
        assertEquals("请填写身份证号", lastToast());
        // A 10-character ID is refused; the 18-character ID below (17 digits plus X) passes and
        // opens the success screen.
        type(replenish, R.id.et_id, "4403041990");
        click(replenish, R.id.bt_submit);
        waitFor(() -> "身份证号格式不正确".equals(lastToast()));
        assertFalse(replenish.isFinishing());
        type(replenish, R.id.et_id, "44030419900101123X");
        click(replenish, R.id.bt_submit);
        AuthSuccessActivity success = start(AuthSuccessActivity.class);
        assertTrue(texts(success).contains("王小明"));
        // `u` is the live server record, so `is_auth` moving from "2" to "1" is visible here
        // without reloading it.
        assertEquals("1", u.is_auth);
        waitFor(() -> texts(my.getView()).contains("已认证"));
    }

    @Test
    public void payAndWithdrawTapsAfterTheFiguresFailedDoNothing() {
        // Alipay is bound beforehand, so a withdraw tap is not routed to the binding screen and
        // `assertNull` below tests only the refused figures.
        bindAlipay(WORKER);
        login(WORKER);
        // Discards one started intent, so that the final `assertNull` sees only what the two taps
        // start.
        nextStarted();
        // A second server-side login for the same user makes the app's session stale, so both
        // screens' requests for their figures are refused.
        state.login(state.userByMobile(WORKER)); // logged in on another device: the figures are refused
        VipNewActivity vip = Robolectric.buildActivity(VipNewActivity.class).setup().get();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Runs the posted work so that both screens have received their refused responses before
        // the taps.
        runPendingPosts();
        ((CheckBox) vip.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        click(vip, R.id.tv_open_vip);
        click(invite, R.id.btn_tx);
        assertNull(nextStarted());
    }

    @Test
    public void inviteEarningsListTheInviteesByType() {
        // One paid and one unpaid invitee: 13900000000 paid the fee (5.00 earned) and 13900000001
        // did not.
        invitees(WORKER, 1, 1);
        myTab(WORKER);
        waitFor(() -> texts(my.getView()).contains("5.00"));
        // The first figure counts invitees who paid the fee, the second all invitees.
        assertEquals(Arrays.asList("1人", "1人"), Arrays.asList(text(my, R.id.tv_invite_auth_num), text(my, R.id.tv_invite_num)));

        click(my, R.id.ll_money);
        InviteActivity all = start(InviteActivity.class);
        // The balance of 5.00 is below the 10.00 threshold shown on this screen.
        waitFor(() -> texts(all).contains("满10.00元可提现"));
        assertEquals("5.00", text(all, R.id.tv_balance_mony));
        assertEquals("5.00", text(all, R.id.tv_total_money));
        // The expected order lists the later invitee (…0001, unpaid, +0.00) before the earlier one
        // (…0000, paid, +5.00); masking keeps the first 3 and last 4 digits.
        assertEquals(Arrays.asList(Arrays.asList("139****0001", "+￥0.00", "未认证"), Arrays.asList("139****0000", "+￥5.00", "已认证")),
                rows(all));
        // The paid-count tile opens the list filtered to paid invitees, and the unpaid tile opens
        // it filtered to the rest.
        click(my, R.id.ll_auth_num);
        InviteActivity paid = start(InviteActivity.class);
        waitFor(() -> rows(paid).size() == 1);
        assertEquals("139****0000", rows(paid).get(0).get(0));
        click(my, R.id.ll__no_auth_num);
        InviteActivity unpaid = start(InviteActivity.class);
        waitFor(() -> rows(unpaid).size() == 1);
        assertEquals("139****0001", rows(unpaid).get(0).get(0));

        // Ten more unpaid invitees (…0002 to …0011) make 12 in total: the history's first page
        // shows 10 and loading more adds the last 2.
        invitees(WORKER, 0, 10);
        click(all, R.id.rl_more);
        InvitehistoryActivity history = start(InvitehistoryActivity.class);
        waitFor(() -> rows(history).size() == 10);
        loadMore(history);
        waitFor(() -> rows(history).size() == 12);
    }

    @Test
    public void alipayAccountIsBoundAndShownEverywhere() {
        // Two paid invitees give 10.00, exactly the threshold, so the withdraw tap later opens the
        // withdrawal screen.
        invitees(WORKER, 2, 0);
        myTab(WORKER);
        click(my, R.id.rl_zfb);
        ZfbBindActivity bind = start(ZfbBindActivity.class);
        click(bind, R.id.btn_bind);
        assertEquals("请输入支付宝账号", lastToast());
        type(bind, R.id.et_account, "13912345678");
        type(bind, R.id.et_name, "李强");
        click(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        assertEquals("13912345678", storedUser().getAlipaynumber());
        assertEquals("1", state.userByMobile(WORKER).is_alipay);

        click(my, R.id.rl_zfb);
        ZfbBindSuccessActivity bound = start(ZfbBindSuccessActivity.class);
        // The bound account is shown masked, as 139****5678.
        assertTrue(texts(bound).contains("139****5678"));
        click(my, R.id.ll_money);
        InviteActivity invite = start(InviteActivity.class);
        waitFor(() -> texts(invite).contains("10.00"));
        click(invite, R.id.btn_tx);
        TixianActivity tixian = start(TixianActivity.class);
        assertTrue(texts(tixian).contains("提现至支付宝账号：139****5678"));

        // Editing from the withdrawal screen goes through the bound-account screen's change button
        // back to the binding form.
        click(tixian, R.id.tv_edit);
        click(start(ZfbBindSuccessActivity.class), R.id.btn_change);
        ZfbBindActivity change = start(ZfbBindActivity.class);
        type(change, R.id.et_account, "lq@example.com");
        type(change, R.id.et_name, "李强");
        click(change, R.id.btn_bind);
        // The withdrawal screen, still open, must pick up the new account; an e-mail account is
        // masked as lq@****.com.
        waitFor(() -> texts(tixian).contains("提现至支付宝账号：lq@****.com"));
    }

    @Test
    public void withdrawalLowersTheBalanceOnTheServer() {
        // Three paid invitees give a balance of 15.00.
        invitees(WORKER, 3, 0);
        bindAlipay(WORKER);
        login(WORKER);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> texts(invite).contains("15.00"));
        click(invite, R.id.btn_tx);
        TixianActivity tixian = start(TixianActivity.class);
        // The amount is cleared so that `tv_all` can be shown filling in the whole balance.
        type(tixian, R.id.et_tixian_money, "");
        click(tixian, R.id.tv_all);
        assertEquals("15.00", text(tixian, R.id.et_tixian_money));
        // Withdrawing 12 of the 15.00 should leave 3.00 on the server.
        type(tixian, R.id.et_tixian_money, "12");
        click(tixian, R.id.btn_tx);
        waitFor(tixian::isFinishing);
        assertEquals("已提交申请", lastToast());
        assertEquals(3.0, state.balance(state.userByMobile(WORKER)), 0.001);
    }

    @Test
    public void withdrawalNeedsAlipayABalanceOverTheThresholdAndAnAmount() {
        // One paid invitee gives 5.00, which is below the 10.00 threshold.
        invitees(WORKER, 1, 0);
        login(WORKER);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> texts(invite).contains("5.00"));
        // With no Alipay account bound, the withdraw tap opens the binding form first.
        click(invite, R.id.btn_tx);
        ZfbBindActivity bind = start(ZfbBindActivity.class);
        type(bind, R.id.et_account, "13912345678");
        type(bind, R.id.et_name, "李强");
        click(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        // Once bound, the tap reaches the threshold check and starts nothing.
        click(invite, R.id.btn_tx);
        assertEquals("满10.00元可提现", lastToast());
        assertNull(nextStarted());

        // Built directly with a balance of "10.00", so that the amount checks are tested apart
        // from the threshold.
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class,
                new Intent().putExtra("balance_money", "10.00")).setup().get();
        type(tixian, R.id.et_tixian_money, "");
        click(tixian, R.id.btn_tx);
        assertEquals("请输入提现金额", lastToast());
        // A lone "." is not empty, so it passes the first check but is rejected as an amount.
        type(tixian, R.id.et_tixian_money, ".");
        click(tixian, R.id.btn_tx);
        assertEquals("非法提现金额", lastToast());
        // `settle` lets any request that a tap might have sent arrive before the check that
        // nothing was recorded.
        settle();
        assertTrue(state.withdrawals.isEmpty());
    }

    @Test
    public void withdrawalHistoryListsTheWithdrawalsPaged() {
        State.User u = state.userByMobile(WORKER);
        // Twelve withdrawals, TX100 to TX111; only TX100 has status "1" (shown as done) and the
        // others have "0" (pending).
        for (int i = 0; i < 12; i++) {
            State.Withdrawal w = new State.Withdrawal();
            w.actionno = "TX" + (100 + i);
            w.user_id = u.uid;
            w.money = "10.00";
            w.status = i == 0 ? "1" : "0";
            w.created = System.currentTimeMillis();
            state.withdrawals.add(w);
        }
        login(WORKER);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        click(invite, R.id.btn_txjl);
        TxhistoryActivity history = start(TxhistoryActivity.class);
        waitFor(() -> rows(history).size() == 10);
        // The first page is expected to start with TX111 (pending), and TX100 (done) is expected
        // last, at index 11 after the second page.
        assertEquals(Arrays.asList("编号：TX111", "提现 ￥10.00", "审核中"), rows(history).get(0));
        loadMore(history);
        waitFor(() -> rows(history).size() == 12);
        assertEquals(Arrays.asList("编号：TX100", "提现 ￥10.00", "已完成"), rows(history).get(11));
    }

    @Test
    public void shareShowsTheInvitePageAndSharesTheInviteLink() {
        myTab(WORKER);
        click(my, R.id.rl_share);
        ShareActivity share = start(ShareActivity.class);
        WebView web = share.findViewById(R.id.wb_web_view);
        assertEquals("http://backend-a.example/index.php?s=/page/Invite_URL", shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript bridge is registered under "android"; calling `inviteFriendAction`
        // does what the page would do.
        Object js = shadowOf(web).getJavascriptInterface("android");
        ReflectionHelpers.callInstanceMethod(js, "inviteFriendAction");
        settle();
        String code = state.userByMobile(WORKER).invitedno;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("我的邀请码：" + code));
        // The first item of the dialog's list picks the share target; the shadow captures the
        // share object instead of showing it.
        dialog.getListView().performItemClick(null, 0, 0);
        // The recorded `OnekeyShare`'s private fields are read by reflection to check the platform
        // and the content's url.
        Map<String, Object> content = ReflectionHelpers.getField(ShadowOnekeyShare.last, "mContent");
        assertEquals("Wechat", ReflectionHelpers.getField(ShadowOnekeyShare.last, "mPlatform"));
        assertTrue(((String) content.get("url")).endsWith("inviteCode=" + code));

        // The invite button on the share page opens the invite screen.
        click(share, R.id.btn_yq);
        start(InviteActivity.class);
    }

    // ---- helpers

    /** Logs in, opens Home and its My tab, and waits for the user's name there. */
    private HomeActivity myTab(String mobile) {
        login(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.radio_my);
        // Kept in the field so that each test can keep using the My tab after opening other
        // screens.
        my = fragment(home, MyFragment.class);
        String name = state.userByMobile(mobile).name;
        waitFor(() -> texts(my.getView()).contains(name));
        return home;
    }

    /**
     * Returns the first fragment of the class among Home's fragments, and fails the test with the
     * class name if there is none.
     */
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    /** Waits until the app started an activity of this class and creates it from that intent. */
    private <T extends Activity> T start(Class<T> cls) {
        // A one-element array lets the lambda hand the match back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the started intents until one matches: non-matching ones before it are
            // consumed and lost, those after the match stay queued for later calls, and intents
            // without a component are skipped.
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // Building the activity from the app's own intent passes its extras through.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    private static void click(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The texts of each row of the activity's list (time rows left out). */
    private static List<List<String>> rows(Activity activity) {
        // Every list screen read here uses the same `listview` id.
        AdapterView<?> list = activity.findViewById(R.id.listview);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // `getView` with a null convertView inflates a fresh row for each position, so rows
            // that are off screen are read too.
            List<String> row = texts(list.getAdapter().getView(i, null, list));
            // Drops texts made only of digits, dashes, spaces and colons, such as a "12:30" time;
            // a bare number like "3" would be dropped as well.
            row.removeIf(t -> t.matches("[-\\d :]+"));
            rows.add(row);
        }
        return rows;
    }

    private void loadMore(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Registers invitees of this user: paid ones paid the real-name fee (each earns 5.00). */
    private void invitees(String mobile, int paid, int unpaid) {
        // Each new account stores this user's invite code, which links it to this user.
        String code = state.userByMobile(mobile).invitedno;
        for (int i = 0; i < paid + unpaid; i++) {
            // For example, the first call in a test makes 13900000000 with password "123456".
            State.User u = state.addUser(String.format("139%08d", invited++), "123456");
            u.invited_code = code;
            // The first `paid` accounts have paid the fee and are pending review ("2"), and the
            // rest are "0"; invitees(WORKER, 1, 1) makes …0000 paid and …0001 unpaid.
            u.auth_fee_paid = i < paid;
            u.is_auth = i < paid ? "2" : "0";
        }
    }

    private void bindAlipay(String mobile) {
        State.User u = state.userByMobile(mobile);
        // Binds directly in the server state, without the binding form; the tests call it before
        // logging in.
        u.is_alipay = "1";
        u.alipaynumber = "13912345678";
        u.alipayname = u.realname;
    }

    /** Sees what ShareActivity hands to the share service. */
    @Implements(OnekeyShare.class)
    public static class ShadowOnekeyShare {
        /**
         * Static, so it holds the last shown instance for the whole run; nothing here clears it
         * between tests.
         */
        static OnekeyShare last;
        @RealObject
        OnekeyShare real;

        /**
         * Replaces `show`, so nothing is displayed and the instance is only recorded.
         */
        @Implementation
        protected void show(Context context) {
            last = real;
        }
    }
}
