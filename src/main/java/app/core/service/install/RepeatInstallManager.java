/*
 * Keeps the repeat-install prompt's counters in one shared instance. The fields are public, and
 * the checker reads them directly.
 */
package app.core.service.install;

import common.utils.log.Logger;

/**
 * The repeat-install prompt's state: a switch, the new-user shield time and interval (ms), the
 * day's remaining quota and the time of the last prompt. AdConfigProvider.checkRepeatInstall
 * checks them in that order before startInstall.
 */
public class RepeatInstallManager {
    public boolean switchOn;
    public long newUserShieldTime;
    public int remainingInstallTimes;
    public long lastInstallTime;
    public long installInterval;

    /**
     * Spends one prompt of the quota. No ad download is tracked in this tree, so there is no
     * package to offer again yet.
     */
    public void startInstall(boolean fromCheck) {
        // Timestamp and quota change on every call, whether fromCheck is true or false, so the
        // interval and the daily limit apply to both paths.
        lastInstallTime = System.currentTimeMillis();
        remainingInstallTimes--;
        Logger.debug("app_repeat_install", "startInstall fromCheck=" + fromCheck + ", remaining=" + remainingInstallTimes);
    }

    public static class Holder {
        public static final RepeatInstallManager INSTANCE = new RepeatInstallManager();
    }
}
