/*
 * Posts runnables to a main-looper Handler, so they run later on the main thread, in posting
 * order.
 */
package app.util.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs subscriptions and result dispatches one after another on the main thread.
 */
public class ScanExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
