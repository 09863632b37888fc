package com.evreren.travelindustryjobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evreren.travelindustryjobs.DataStructures.StaticData;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jobsportal.JobsPortalStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub service, a fresh start of the app for each test, the screens it
 * opens and waiting for the service's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final Map<Field, Object> initial = new HashMap<>();
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    static JobsPortalStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new JobsPortalStub().start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void freshStart() throws Exception {
        resetStaticData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closes the screens a test opened, so that late answers reach none of them in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        screens.clear();
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** Opens a screen as Android does for the intent. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        return track(Robolectric.buildActivity(screen, intent)).setup();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        return launch(screen, null);
    }

    /**
     * Lets the app's clock and the main looper run until the condition holds, as the answers arrive
     * from other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * A finger on the middle of the view, lifted after the given time: a tap, or a long press when
     * held past the long-press timeout. The touch goes through the window to whatever view takes it.
     */
    public static void touch(View view, long millis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of the list at an adapter position, as the list shows it. */
    public static View shownRow(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Whether the text is drawn bold, by its typeface or by a faked bold. */
    public static boolean isBold(TextView text) {
        Typeface typeface = text.getTypeface();
        return text.getPaint().isFakeBoldText() || (typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0);
    }

    /** Scrolls the list to its end and lets it come to rest, as a user's fling does. */
    public static void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Puts StaticData back as the app finds it at its start: every test is a new start. */
    public static void resetStaticData() throws IllegalAccessException {
        for (Field field : StaticData.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            if (!initial.containsKey(field)) {
                initial.put(field, field.get(null));
            }
            Object value = initial.get(field);
            if (value instanceof ArrayList) {
                field.set(null, new ArrayList<>());
            } else if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String) {
                field.set(null, value);
            } else {
                try {
                    field.set(null, value.getClass().newInstance());
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
