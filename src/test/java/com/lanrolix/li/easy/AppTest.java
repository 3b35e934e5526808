package com.lanrolix.li.easy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanrolix.li.easy.activity.MyApplication;
import com.lanrolix.li.easy.activity.PasswordLoginActivity;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.State;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs in-process on this machine (the JDK hosts
 * file of the surefire argLine points the app's hosts at it), its state starts from the seed data,
 * and the device has granted location. Replies come back on the main looper: {@link #waitFor} idles
 * it until the callback ran.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    /** Keeps the backend replacement out of Robolectric's sandboxes: one server and state per JVM. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend.").build();
        }
    }

    /** Seed users (stubs/backend/seed.json), all with the password 123456. */
    public static final String BOSS = "13800000001", WORKER = "13800000002", NEW_WORKER = "13800000003";

    protected State state;
    protected Application app;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        state = BackendServer.start(80, 443).state();
        state.reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new application for each test; MyApplication keeps the first it saw
        Field instance = MyApplication.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, app);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        for (String key : new String[]{"onekey.mobile", "baidu.location.lat", "baidu.location.lng", "baidu.speech.text", "umeng.install.link"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Lets the requests still running finish here: a reply posted to the main looper after the test
     * would run in the next test's start-up, before its application exists. The last idle also runs
     * ButterKnife's post that re-enables clicks.
     */
    @After
    public void runPendingPosts() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
        });
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), at most 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Runs the main looper for a while, for requests whose answer changes nothing visible. */
    protected void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the app's password screen, as a user does; returns the stored user. */
    protected UserBean login(String mobile) {
        Activity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_tel)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> storedUser() != null && storedUser().isLogin() && mobile.equals(storedUser().getMobile()));
        return storedUser();
    }

    /** Clicks like a user: ButterKnife takes the next click only after the main looper ran. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected UserBean storedUser() {
        return (UserBean) SPUtils.readObject(app, "user_bean", "UserBean");
    }

    /** The activity the app started last, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
