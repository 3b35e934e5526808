package com.lanrolix.li.easy;

import com.lanrolix.li.easy.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

/**
 * The README's start command (not a test): starts the backend replacement, launches the app under
 * Robolectric as Android does (MyApplication from the manifest, then the launcher HomeActivity) and
 * prints what the first screen shows.
 */
public class Start {
    public static void main(String[] args) {
        // App's setup starts the backend replacement inside Robolectric's sandbox
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class App extends AppTest {
        @Test
        public void show() {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> texts(home).size() > 20);
            settle();
            System.out.println("== " + home.getClass().getSimpleName());
            texts(home).forEach(System.out::println);
        }
    }
}
