/*
 * Stateless helpers, plus ACTIVITIES, a synchronized list that register() fills from the
 * application's lifecycle callbacks. Each activity is appended when created and removed when
 * destroyed, so the list keeps creation order. getTopActivity and getActivities read it under the
 * list's own lock. register should run once, before any activity is created: activities already
 * alive are never added, and a second call adds each new activity twice.
 */
package common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import common.utils.function.ReduceFunction;

/**
 * Collection, date and device helpers, and the stack of live activities.
 */
public class CollectionUtils {

    /**
     * A fixed 86,400,000 ms day, used to turn local wall-clock milliseconds into day numbers.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Live activities in creation order; the last one is the top.
     */
    private static final List<Activity> ACTIVITIES = Collections.synchronizedList(new ArrayList<Activity>());

    public static boolean isEmpty(Collection<?> collection) {
        // null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * Folds the items in order: each result of fn.apply(item, accumulated) is the next
     * accumulated value, and the last one is returned.
     */
    @SuppressWarnings("unchecked")
    public static <T> T reduce(Collection<?> items, T initial, ReduceFunction fn) {
        // Empty items returns initial unchanged. Null items throws NullPointerException at the
        // loop.
        Object accumulated = initial;
        for (Object item : items) {
            accumulated = fn.apply(item, accumulated);
        }
        // The cast is unchecked: a wrong T only fails later, with ClassCastException where the
        // caller uses the result.
        return (T) accumulated;
    }

    /**
     * The local calendar day, as yyyy-MM-dd.
     */
    public static String formatDate(Date date) {
        // A new formatter each call, so concurrent callers share no SimpleDateFormat state.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Local calendar days from the given time to now; 0 on the same day.
     */
    public static int daysSince(long epochMillis) {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Adding the zone offset turns UTC millis into local wall time before dividing into day
        // numbers. With a +8h offset, 23:00 one evening and 01:00 the next morning get consecutive
        // numbers, giving 1 though only two hours apart.
        long today = (now + zone.getOffset(now)) / DAY_MILLIS;
        long then = (epochMillis + zone.getOffset(epochMillis)) / DAY_MILLIS;
        // A future epochMillis gives a negative count.
        return (int) (today - then);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 2.625 is 7.875
        // + 0.5 = 8.375, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The Wi-Fi interface's hardware address, or null when it cannot be read.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            // getByName returns null when no interface has that name, and getHardwareAddress can
            // also return null. Both end in null.
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // %02x prints each byte as two lowercase hex digits, treating negative bytes as
                // unsigned: byte -1 becomes ff.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception, such as a SocketException, is reported the same way as a missing
            // address.
            return null;
        }
    }

    /**
     * The most recently created activity that is not yet destroyed, or null.
     */
    public static Activity getTopActivity() {
        // The lock spans isEmpty and get, so a concurrent remove cannot leave the index past the
        // end.
        synchronized (ACTIVITIES) {
            return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
        }
    }

    /**
     * A copy of the live activities, so callers may finish them while iterating.
     */
    public static List<Activity> getActivities() {
        synchronized (ACTIVITIES) {
            // Iterating a synchronizedList needs the caller to hold its lock, so the copy is taken
            // inside it.
            return new ArrayList<>(ACTIVITIES);
        }
    }

    /**
     * Starts tracking the app's activities.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Order follows creation only, so the top entry is the newest created, not
                // necessarily the one in front.
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove(Object) drops the first equal entry and does nothing when the activity is
                // absent.
                ACTIVITIES.remove(activity);
            }
        });
    }
}
