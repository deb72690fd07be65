/*
 * Holds one shared switch, an executor and a task for opening apps installed through ads. The
 * executor passes each runnable to ThreadUtils.execute, and the task here only logs.
 */
package app.core.ad.auto;

import java.util.concurrent.Executor;

import common.thread.ThreadUtils;
import common.utils.log.Logger;

/**
 * Opens apps installed through ad downloads when enabled; AdConfigProvider.checkRepeatInstall runs
 * its task on its executor.
 */
public class AutoOpenAdHelper {
    public boolean enabled;
    /**
     * A method reference, so every runnable given to this executor goes straight to
     * ThreadUtils.execute.
     */
    public final Executor executor = ThreadUtils::execute;
    /** No ad download is tracked in this tree, so the task finds nothing to open. */
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            Logger.debug("auto_open_ad", "no app installed from an ad waits to be opened");
        }
    };

    public static class Holder {
        public static final AutoOpenAdHelper INSTANCE = new AutoOpenAdHelper();
    }
}
