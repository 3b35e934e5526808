package com.lanrolix.li.easy;

import com.lanrolix.li.easy.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
