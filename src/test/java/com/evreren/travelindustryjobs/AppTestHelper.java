package com.evreren.travelindustryjobs;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evreren.travelindustryjobs.DataStructures.StaticData;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the stub service's answers and a fresh StaticData. */
public class AppTestHelper {
    private static final Map<Field, Object> initial = new HashMap<>();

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
