package com.raldelin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldelin.activities.home.HomeActivity;
import com.raldelin.activities.splash.SplashActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raldelin.stubs.ApiStubServer;
import com.raldelin.utils.AppSharedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests: one API stand-in for the whole run (RestApi reads its base URL once),
 * the app started from its launcher, and waits for the stand-in's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiStubServer server;

    static {
        try {
            server = ApiStubServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("raldelin.api.url", server.baseUrl());
        System.setProperty("raldelin.s3.endpoint", server.objectEndpoint());
    }

    private static int users;

    /**
     * Calls the stand-in as the app does (form post, Basic auth, Accesstoken) and returns its
     * JSON answer: for setting up what other users did before a test's screens run.
     */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> api(String token, String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2)
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
                    .encodeToString("admin:YOUR_BASIC_AUTH_PASSWORD".getBytes(StandardCharsets.UTF_8)));
            c.setRequestProperty("Accesstoken", token);
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new ObjectMapper().readValue(in, Map.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A verified account made through the stand-in (sign up, then its code): its session fields. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> newUser(String name) {
        String email = name.toLowerCase().replace(' ', '.') + (++users) + "." + System.nanoTime() + "@mail.example";
        Map<String, Object> signup = (Map<String, Object>) api("", "normal", "full_name", name, "email", email,
                "password", "secret1", "phone", "", "country_code", "", "device_token", "t", "device_type", "1").get("result");
        return (Map<String, Object>) api("", "otpverify", "user_id", (String) signup.get("user_id"),
                "otpcode", server.lastOtp()).get("result");
    }

    /** Stores the tutorial as seen, as TutorialActivity does, and a session as LoginFragment does after a sign-in. */
    protected static Map<String, Object> signIn(Map<String, Object> user) {
        Context context = RuntimeEnvironment.getApplication();
        AppSharedPreference prefs = AppSharedPreference.getInstance();
        prefs.putBoolean(context, "walkthrough_status", true);
        for (String key : new String[] {"user_id", "access_token", "full_name", "email", "notification_status",
                "followers_count", "following_count", "is_verfied"})
            prefs.putString(context, key, String.valueOf(user.get(key.equals("is_verfied") ? "is_verified" : key)));
        return user;
    }

    /** Starts SplashActivity as the launcher does, runs past its delay and opens the screen it asks for. */
    protected static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return next(splash);
    }

    /** Opens the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from) {
        return AppTest.<T>open(from).get();
    }

    /** Like next(), but keeps the controller so a test can take the screen through its life cycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: Retrofit posts its answers there. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks as a user does, then lets ButterKnife's click debouncing settle on the looper. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    protected static String token(Map<String, Object> user) {
        return (String) user.get("access_token");
    }

    protected static String id(Map<String, Object> user) {
        return String.valueOf(user.get("user_id"));
    }

    protected static String pref(String key) {
        return AppSharedPreference.getInstance().getString(RuntimeEnvironment.getApplication(), key);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar the activity shows last, or null. */
    protected static String snack(Activity a) {
        idle(Duration.ofMillis(300));
        View[] last = new View[1];
        find(a.getWindow().getDecorView(), v -> {
            if (v.getId() == android.support.design.R.id.snackbar_text) last[0] = v;
            return false;
        });
        return last[0] == null ? null : ((TextView) last[0]).getText().toString();
    }

    /** The first view under v that matches, or null. */
    protected static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), test);
            if (f != null) return f;
        }
        return null;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at a position, laid out on a phone-sized screen, scrolled into sight if it is not. */
    protected static View row(RecyclerView list, int position) {
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            if (list.findViewHolderForAdapterPosition(position) != null) break;
            list.scrollToPosition(position);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps an item of the popup menu shown last. */
    protected static void menu(int itemId) {
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        idle(Duration.ofMillis(10));
    }

    /** Starts the app, signed in, on a tab of home's bottom bar. */
    protected static HomeActivity home(int tab) {
        HomeActivity home = (HomeActivity) launch();
        tab(home, tab);
        return home;
    }

    /** Selects a tab of home's bottom bar. */
    protected static void tab(Activity home, int position) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(position).select();
        idle(Duration.ofMillis(100));
    }
}
