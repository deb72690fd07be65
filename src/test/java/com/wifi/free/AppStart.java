/*
 * start() moves the system clock on ten minutes, posts a sticky battery broadcast and builds the
 * intent from the system properties. It then lets 1.5 s pass before creating the activity. After
 * that it steps in 100 ms slices for start.seconds, destroying the activity as soon as it
 * finishes. Finally it prints the content view tree, one line per view with its id, text and
 * visibility, indented two spaces per level.
 */
package com.wifi.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric, opens the activity named by
 * -Dstart.activity with the extras of -Dstart.extras ("key=text,key:int=1,key:bool=true,key:long=2"),
 * lets it run for -Dstart.seconds and prints what the screen shows. As on a device, the app has run a
 * while before the page opens, and a page that finishes is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // a device that has been up for a while, with the battery state every device has
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100).putExtra("plugged", 0).putExtra("status", 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start.activity")));
        // Each pair is key[:type]=value; for example, count:int=3 puts the int 3 under count. An
        // empty property splits into one empty string, which is skipped.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.isEmpty()) continue;
            // The limit of 2 keeps any = inside the value.
            String[] kv = pair.split("=", 2);
            String[] kt = kv[0].split(":");
            // A pair with no :type, or with an unknown type, falls through to a String extra.
            String type = kt.length > 1 ? kt[1] : "";
            if (type.equals("int")) intent.putExtra(kt[0], Integer.parseInt(kv[1]));
            else if (type.equals("long")) intent.putExtra(kt[0], Long.parseLong(kv[1]));
            else if (type.equals("bool")) intent.putExtra(kt[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(kt[0], kv[1]);
        }
        // the app runs past its first second (its install time) before the page opens
        run(15);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).create();
        Activity activity = controller.get();
        // Android starts no page that finished in onCreate: it goes on to destroy
        if (activity.isFinishing()) controller.destroy();
        else controller.start().postCreate(null).resume().visible();
        // Ten 100 ms slices per second, so the default of 5 s gives 50 slices.
        for (int i = 0; i < Integer.getInteger("start.seconds", 5) * 10; i++) {
            run(1);
            // A page that finishes later is taken through pause, stop and destroy exactly once;
            // the isDestroyed check guards this.
            if (activity.isFinishing() && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isDestroyed() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    // the app's background work (config fetch, lookups) runs in real time: let both clocks move
    private static void run(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            // Sleeps in real time first so background threads advance, then moves the looper clock
            // by the same 100 ms so work that is due by then runs.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not in the resources, so the raw
                // number is printed instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Visible views get no tag; other views are tagged as gone or invisible.
        String vis = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + vis);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
