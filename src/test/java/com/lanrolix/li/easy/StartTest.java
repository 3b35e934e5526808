package com.lanrolix.li.easy;

import com.lanrolix.li.easy.activity.HomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts as Android starts it and its first screen shows what the backend holds. */
public class StartTest extends AppTest {
    @Test
    public void homeShowsTheBackendsRecruitPosts() {
        String title = state.recruits.get(0).title;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> texts(home).contains(title));
        assertTrue(texts(home).contains("深圳市"));
    }

    /** A 404 is asked again of the other host; the first reply's connection goes back to the pool. */
    @Test
    public void missingApiIsAskedOfTheOtherHostAndReleased() throws IOException {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url("http://backend-a.example/index.php?s=/api/noSuchApi").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(404, response.code());
            assertEquals("backend-b.example", response.request().url().host());
        }
        assertEquals(client.connectionPool().connectionCount(), client.connectionPool().idleConnectionCount());
    }
}
