/*
 * Background work goes to one cached pool that creates daemon threads named bg-worker on demand
 * and reuses idle ones. Main-thread work goes through a Handler bound to the main looper.
 * ImageLoader pairs the two: execute for the fetch, runOnMain for the result.
 */
package common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Main-thread handler and a shared background pool.
 */
public class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool has no upper bound, so each burst of concurrent tasks may add threads until
     * earlier ones go idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "bg-worker");
            // Background work never keeps the process alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Runs the task on a background thread.
     */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void runOnMain(Runnable task) {
        // Comparing loopers runs the task synchronously when already on main, so its effects are
        // visible before runOnMain returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
