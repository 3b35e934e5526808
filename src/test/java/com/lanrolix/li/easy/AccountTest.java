/*
 * Robolectric tests of the account flows: one-key and password login, registering, password reset,
 * logging out, the agreement pages and session expiry. Each test drives the activities through
 * their views against the in-process backend that AppTest starts and resets. Results are checked
 * through toasts, the stored user, the backend's state and the intents the app started. Navigation
 * follows the started intents in order through open and assertStarted, so every started activity
 * must be taken from the queue before the next one is checked.
 */
package com.lanrolix.li.easy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanrolix.li.easy.activity.AboutActivity;
import com.lanrolix.li.easy.activity.FindPwdActivity;
import com.lanrolix.li.easy.activity.HomeActivity;
import com.lanrolix.li.easy.activity.LoginActivity;
import com.lanrolix.li.easy.activity.MainActivity;
import com.lanrolix.li.easy.activity.PasswordLoginActivity;
import com.lanrolix.li.easy.activity.PaymentActivity;
import com.lanrolix.li.easy.activity.ProtocolActivity;
import com.lanrolix.li.easy.activity.RegistActivity;
import com.lanrolix.li.easy.activity.SettingActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.utils.CountDownTimer;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: one-key and password login, register, reset password, log out / about / agreements, session expiry. */
public class AccountTest extends AppTest {

    /**
     * This mobile is not among the seed users, so registering it is new and logging in with it is
     * refused.
     */
    private static final String NEW_MOBILE = "13900000009";

    @Test
    public void oneKeyLoginFromTheMyTab() {
        // The property sets the number one-key login reports. AppTest clears it before each test.
        System.setProperty("onekey.mobile", WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.radio_my);
        Activity login = open(LoginActivity.class);
        // WORKER 13800000002 is shown masked as 138****0002, with its middle four digits hidden.
        waitFor(() -> "138****0002".equals(text(login, R.id.tv_mobile)));
        // Agreement not ticked: the toast, no request.
        click(login, R.id.btn_login);
        // settle is used rather than waitFor because nothing should change. It gives any stray
        // request time to show up.
        settle();
        assertEquals("请先阅读用户协议与隐私政策并同意", lastToast());
        // An empty oneKeyMobiles list in the backend proves no one-key request reached it.
        assertTrue(state.oneKeyMobiles.isEmpty());
        assertNull(storedUser());

        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> storedUser() != null);
        assertEquals(WORKER, storedUser().getMobile());
        // A successful login starts HomeActivity. Its My tab then loads the user's name from the
        // backend.
        HomeActivity next = open(HomeActivity.class);
        click(next, R.id.radio_my);
        waitFor(() -> texts(next).contains("李师傅"));
    }

    @Test
    public void refusedOneKeyLoginClosesItsLoadingDialog() {
        System.setProperty("onekey.mobile", "85291234567"); // a number the backend's one-key login refuses
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(() -> "一键登录失败，请使用其他方式登录".equals(lastToast()));
        // The latest dialog is the loading dialog shown on the tap, and it must be closed after
        // the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordLoginFromTheWelcomePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // While logged out, the order tab starts MainActivity, whose login button starts
        // PasswordLoginActivity.
        click(home, R.id.radio_order);
        click(open(MainActivity.class), R.id.btn_login);
        Activity login = open(PasswordLoginActivity.class);
        fill(login, R.id.et_tel, BOSS, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> storedUser() != null);
        assertTrue(storedUser().isLogin());
        // The stored token must match the one the backend issued for this user.
        assertEquals(state.userByMobile(BOSS).token, storedUser().getToken());
        assertStarted(HomeActivity.class);
    }

    @Test
    public void passwordLoginRefusesWrongOrMissingInput() {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_password_login);
        Activity login = open(PasswordLoginActivity.class);
        // An empty password is refused before any request is sent, so the toast is there at once
        // without waiting.
        fill(login, R.id.et_tel, BOSS, R.id.et_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        // A wrong password needs the backend's answer, hence waitFor.
        fill(login, R.id.et_tel, BOSS, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(lastToast()));
        fill(login, R.id.et_tel, NEW_MOBILE, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        assertNull(storedUser());
        // Only the PasswordLoginActivity intent was started, and open took it, so the queue must
        // now be empty.
        assertNull(nextStarted());
    }

    @Test
    public void registerThenLogOutAndInWithThatPassword() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_regist);
        Activity regist = open(RegistActivity.class);
        fill(regist, R.id.et_tel, NEW_MOBILE, R.id.et_pwd, "abc123");
        click(regist, R.id.btn_code);
        // The backend keeps the code it generated. Reading it here stands in for the text message.
        waitFor(() -> state.lastCode(NEW_MOBILE) != null);
        fill(regist, R.id.et_code, state.lastCode(NEW_MOBILE), R.id.et_pwd1, "abc123");
        ((CheckBox) regist.findViewById(R.id.cb_agreement)).setChecked(true);
        // initClient replaces the client after the code request, so only later requests are
        // recorded and sent.get(0) is the register request.
        List<Request> sent = new ArrayList<>();
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> { sent.add(chain.request()); return chain.proceed(chain.request()); }).build());
        click(regist, R.id.btn_regist);
        waitFor(() -> storedUser() != null);
        assertEquals(NEW_MOBILE, storedUser().getMobile());
        assertStarted(HomeActivity.class);

        logOut();
        // The login screen is filled with what registering saved.
        Activity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        waitFor(() -> storedUser() != null);
        assertEquals(state.userByMobile(NEW_MOBILE).token, storedUser().getToken());
        // Registering and logging in send the password in the POST body, not in the URL.
        assertEquals("/api/register", sent.get(0).url().queryParameter("s"));
        // The check covers both the register request and the login request recorded after it.
        sent.forEach(r -> assertNull(r.url().queryParameter("password")));
    }

    @Test
    public void registerRefusesMissingFieldsAndAWrongCode() {
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Every refused attempt below must leave the user count unchanged.
        int users = state.users.size();
        click(regist, R.id.btn_regist);
        assertEquals("请输入手机号", lastToast());
        // Each fill supplies the field the last toast asked for, stepping through the checks in
        // order: mobile, code, password, match, agreement.
        fill(regist, R.id.et_tel, NEW_MOBILE, R.id.et_code, "");
        click(regist, R.id.btn_regist);
        assertEquals("请输入验证码", lastToast());
        // This code was never sent, so it passes the empty-field check but is refused later by the
        // backend.
        fill(regist, R.id.et_code, "000000", R.id.et_pwd, "");
        click(regist, R.id.btn_regist);
        assertEquals("请输入密码", lastToast());
        fill(regist, R.id.et_pwd, "abc123", R.id.et_pwd1, "abc124");
        click(regist, R.id.btn_regist);
        assertEquals("两次输入的密码不一致", lastToast());
        fill(regist, R.id.et_pwd, "abc123", R.id.et_pwd1, "abc123");
        click(regist, R.id.btn_regist);
        assertEquals("请同意用户使用协议", lastToast());
        // settle gives any request that went out despite the refusals time to be answered before
        // the count is compared.
        settle();
        assertEquals(users, state.users.size());

        // A code that was never sent.
        ((CheckBox) regist.findViewById(R.id.cb_agreement)).setChecked(true);
        click(regist, R.id.btn_regist);
        // Once the agreement is ticked, the request is sent and the backend refuses the code.
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals(users, state.users.size());
        assertNull(storedUser());
    }

    @Test
    public void resetPasswordFromTheLoginScreen() {
        Activity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        click(login, R.id.tv_find_pwd);
        Activity find = open(FindPwdActivity.class);
        fill(find, R.id.et_tel, WORKER, R.id.et_pwd, "newpass");
        click(find, R.id.btn_code);
        // The toast confirms the backend created a code, which lastCode reads on the next line.
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        fill(find, R.id.et_code, state.lastCode(WORKER), R.id.et_pwd1, "newpass");
        click(find, R.id.btn_reset);
        waitFor(() -> "密码重置成功".equals(lastToast()));
        // A successful reset closes the reset screen.
        assertTrue(find.isFinishing());

        // The login screen built first is still usable. The old password must now be refused.
        fill(login, R.id.et_tel, WORKER, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(lastToast()));
        fill(login, R.id.et_tel, WORKER, R.id.et_pwd, "newpass");
        click(login, R.id.btn_login);
        waitFor(() -> storedUser() != null);
    }

    @Test
    public void resetPasswordRefusesDifferentPasswords() {
        Activity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        fill(find, R.id.et_tel, WORKER, R.id.et_pwd, "newpass");
        click(find, R.id.btn_code);
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        fill(find, R.id.et_code, state.lastCode(WORKER), R.id.et_pwd1, "otherpass");
        click(find, R.id.btn_reset);
        waitFor(() -> "两次输入的密码不一致".equals(lastToast()));
        assertFalse(find.isFinishing());
        // A mismatch is refused before any reset, so the backend still holds the seed password.
        assertEquals("123456", state.userByMobile(WORKER).password);
    }

    @Test
    public void codeReplyWithATextStatusEndsTheLoading() {
        // the server answers with a status that is text, not a number
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":\"ok\",\"msg\":\"发送成功\",\"list\":\"\"}")).build()).build());
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        fill(regist, R.id.et_tel, NEW_MOBILE, R.id.et_pwd, "abc123");
        click(regist, R.id.btn_code);
        // The loading dialog opened by the code tap must close even when the status is not a
        // number.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void codeButtonIsFreeAgainAfterTheCountdownEndedAsleep() throws ReflectiveOperationException {
        // The screen's timer is static: a countdown an earlier test started never ends (its looper was reset)
        Field timer = FindPwdActivity.class.getDeclaredField("mCountDown");
        timer.setAccessible(true);
        // The static field gets a fresh 60-second timer, so this test does not depend on an
        // earlier one.
        timer.set(null, new CountDownTimer(60, "重新发送（%s）", "发送验证码", R.drawable.shape_corner_code1, R.drawable.shape_corner_code));
        Activity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // An empty password does not block the code request on this screen.
        fill(find, R.id.et_tel, WORKER, R.id.et_pwd, "");
        click(find, R.id.btn_code);
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // The button stays disabled while the countdown runs.
        assertFalse(find.findViewById(R.id.btn_code).isEnabled());
        // The phone slept through the minute: the next tick comes after the end.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Idling runs the tick that is now due, which finds the countdown over.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find.findViewById(R.id.btn_code).isEnabled());
        Activity again = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // A new screen shares the static timer, and the ended countdown leaves its button enabled.
        assertTrue(again.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void logOutFromSettingsAndShowAbout() {
        login(BOSS);
        // This takes the HomeActivity intent the login started, so later checks see only this
        // test's intents.
        nextStarted();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.radio_my);
        waitFor(() -> texts(home).contains("张老板"));
        click(home, R.id.tv_setting);
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.rl_about);
        AboutActivity about = open(AboutActivity.class);
        // Robolectric's WebView records the URL it was asked to load without fetching it.
        assertEquals(RequestUrl.About_Us_URL, shadowOf((WebView) about.findViewById(R.id.wv_webview)).getLastLoadedUrl());

        // The settings screen stays usable after About is opened from it.
        click(setting, R.id.btn_logout);
        assertNull(storedUser());
        HomeActivity next = open(HomeActivity.class);
        click(next, R.id.radio_order);
        // Once logged out, both the order tab and the My tab start MainActivity.
        assertStarted(MainActivity.class);
        click(next, R.id.radio_my);
        assertStarted(MainActivity.class);
    }

    @Test
    public void agreementLinksOpenTheirPage() throws IOException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agreement);
        // The login screen's agreement link opens the page titled 用户协议 with About_Us_URL.
        assertProtocol("用户协议", RequestUrl.About_Us_URL);
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.tv_privacy);
        assertProtocol("隐私政策", "http://agreement.example/privacy.html");
        // The VIP and payment pages below are opened only after logging in.
        login(BOSS);
        nextStarted();
        Activity vip = Robolectric.buildActivity(VipNewActivity.class).setup().get();
        click(vip, R.id.tv_pay_protocol);
        assertProtocol("会员协议", RequestUrl.VIP_Protocol_URL);
        Activity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        click(pay, R.id.tv_pay_protocol);
        assertProtocol("支付协议", RequestUrl.Pay_Protocol_URL);
    }

    @Test
    public void expiredSessionAsksForLoginAgain() {
        login(WORKER);
        nextStarted();
        state.login(state.userByMobile(WORKER)); // logged in on another device: the stored token is old
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.radio_my);
        // The type check skips a loading dialog that may be the latest. The dialog must also be
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户信息已过期，请重新登录"));
        // Confirming the expiry notice must lead to MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertStarted(MainActivity.class);
    }

    // ---- helpers

    /** Opens the activity the app started last, which must be of the given class. */
    private <T extends Activity> T open(Class<T> type) {
        // The activity is built from the started intent, so its extras reach it.
        return Robolectric.buildActivity(type, assertStarted(type)).setup().get();
    }

    /**
     * This takes one intent from the queue. With none started, getComponent on the null result
     * fails the test.
     */
    private Intent assertStarted(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The page shows the title and loads the url, which is served (Robolectric's WebView fetches nothing). */
    private void assertProtocol(String title, String url) throws IOException {
        Activity page = open(ProtocolActivity.class);
        assertEquals(title, text(page, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wb_webview)).getLastLoadedUrl());
        // The URL is fetched here through the JVM's own networking to check that the backend
        // serves a whole page ending in </html>.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("</html>"));
        }
    }

    private void logOut() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_logout);
        nextStarted();
    }

    private static void fill(Activity activity, int id1, String text1, int id2, String text2) {
        ((EditText) activity.findViewById(id1)).setText(text1);
        ((EditText) activity.findViewById(id2)).setText(text2);
    }
}
