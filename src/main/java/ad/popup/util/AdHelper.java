/*
 * Static helpers for the ad popup feature. They lazily create the shared AdManagerImpl, tell
 * whether an activity was launched by a popup trigger, and dismiss the popup held in popupAd.
 * Power and battery queries branch on the process: outside the ":work" process they fetch a binder
 * from ServiceHub.fetcher and call through its interface, and inside it they read
 * PowerStateManager or the battery broadcast directly. Trigger keys are turned into stats
 * categories for failure and event reports. Other helpers parse animation XML, reset view
 * transforms, choose between a private file and a bundled asset by timestamp, check ten-minute
 * cooldowns and format digests as hex.
 */
package ad.popup.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;

import com.talrobex.function.mm.ui.BaseGeneralPopAdActivity;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;
import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import app.main.battery.base.core.ServiceHub;
import common.prefs.SharedPrefs;
import app.main.battery.manager.AdManager;
import app.main.battery.manager.AdManagerImpl;
import app.main.battery.manager.AdService;
import app.main.battery.pctrl.batterystate.BatteryStateHolder;
import app.main.battery.pctrl.batterystate.IBatteryState;
import app.main.battery.pctrl.model.PowerRecord;
import app.main.battery.pctrl.powerstate.IPowerState;
import app.main.battery.pctrl.powerstate.PowerStateManager;
import app.main.common.stats.StatsReporter;
import common.utils.CollectionUtils;
import app.main.common.util.ProcessUtils;
import common.utils.log.Logger;
import app.main.feature.ad.AdPopupManager;
import app.main.feature.window.PopupView;
import platform.util.NetworkUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdHelper {
    public static Boolean cachedFlag;

    /**
     * The popup currently on screen, held statically so releaseAd can dismiss it from any caller;
     * the lint suppression covers keeping a view in a static field.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static PopupView popupAd;

    /**
     * Divides by 1024 twice, then multiplies by 8, so 1,048,576 bytes gives 8.0.
     */
    public static double toMegabits(long bytes) {
        return (((((double) bytes) / 1024.0d) / 1024.0d) * 8.0d);
    }

    /**
     * Uses binary megabytes: 1,048,576 bytes gives 1.0 and 524,288 gives 0.5.
     */
    public static double toMegabytes(long bytes) {
        return ((((double) bytes) / 1024.0d) / 1024.0d);
    }

    /**
     * Creates the shared AdManagerImpl on first use from the application context, so the singleton
     * never holds an activity.
     */
    public static AdManager getAdManager(Context context) {
        if (AdManagerImpl.instance == null) {
            AdManagerImpl.instance = new AdManagerImpl(context.getApplicationContext());
        }
        return AdManagerImpl.instance;
    }

    /**
     * Returns the same field as getAdManager, typed as AdService; whichever of the two is called
     * first creates the instance.
     */
    public static AdService getAdService(Context context) {
        if (AdManagerImpl.instance == null) {
            AdManagerImpl.instance = new AdManagerImpl(context.getApplicationContext());
        }
        return AdManagerImpl.instance;
    }

    /**
     * A null top activity from CollectionUtils makes this false.
     */
    public static boolean isCurrentActivityTriggered() {
        return hasTriggerExtra(CollectionUtils.getTopActivity());
    }

    /**
     * The extra is only checked once AdPopupManager has a config, so with no config every activity
     * counts as untriggered. It is true only when the launching intent carries a non-empty
     * "extra_trigger_type" string.
     */
    public static boolean hasTriggerExtra(Activity activity) {
        String extraKey;
        if (AdPopupManager.getConfig() != null) {
            extraKey = "extra_trigger_type";
        } else {
            extraKey = null;
        }
        if (activity == null || extraKey == null || (TextUtils.isEmpty(activity.getIntent().getStringExtra(extraKey)))) {
            return false;
        }
        return true;
    }

    /**
     * Reads the field into a local so the null check and the dismiss use the same reference;
     * clearing it afterwards makes a second call do nothing.
     */
    public static void releaseAd() {
        PopupView ad = popupAd;
        if (ad != null) {
            ad.dismiss();
            popupAd = null;
        }
    }

    // True when running in the ":work" process
    public static boolean isWorkProcess() {
        // This is a prefix match, so any process name that begins with the package name plus
        // ":work" passes.
        return ProcessUtils.getProcessName().startsWith(NetworkUtils.appInfo.packageName + ":work");
    }

    /**
     * Outside the work process the time goes over binder to the "_power_state" service; a missing
     * fetcher, binder or interface drops the report silently, and a RemoteException is only
     * printed. Inside it, the PowerStateManager record is updated directly when one exists.
     */
    public static void reportPowerState(long time) {
        if (!isWorkProcess()) {
            ServiceHub.ServiceFetcher fetcher = ServiceHub.fetcher;
            if (fetcher != null) {
                try {
                    IBinder service = fetcher.getService("_power_state");
                    if (service != null) {
                        IPowerState powerState = IPowerState.Stub.asInterface(service);
                        if (powerState != null) {
                            powerState.report(time);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            PowerRecord record = PowerStateManager.getInstance().getRecord();
            if (record != null) {
                record.update(time);
            }
        }
    }

    /**
     * Routed like reportPowerState; every failure on the remote path returns 0, so callers cannot
     * tell an unavailable service from a real 0.
     */
    public static long getPowerStateTime() {
        if (!isWorkProcess()) {
            ServiceHub.ServiceFetcher fetcher = ServiceHub.fetcher;
            if (fetcher == null) {
                return 0;
            }
            try {
                IBinder service = fetcher.getService("_power_state");
                if (service == null) {
                    return 0;
                }
                IPowerState powerState = IPowerState.Stub.asInterface(service);
                if (powerState == null) {
                    return 0;
                }
                return powerState.getTime();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return PowerStateManager.getInstance().stateTime;
        }
    }

    /**
     * Same routing and 0 fallbacks as getPowerStateTime, but it reads the state value instead of
     * the time.
     */
    public static long getPowerStateValue() {
        if (!isWorkProcess()) {
            ServiceHub.ServiceFetcher fetcher = ServiceHub.fetcher;
            if (fetcher == null) {
                return 0;
            }
            try {
                IBinder service = fetcher.getService("_power_state");
                if (service == null) {
                    return 0;
                }
                IPowerState powerState = IPowerState.Stub.asInterface(service);
                if (powerState == null) {
                    return 0;
                }
                return powerState.getValue();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return PowerStateManager.getInstance().stateValue;
        }
    }

    public static long getPowerTotal() {
        if (!isWorkProcess()) {
            ServiceHub.ServiceFetcher fetcher = ServiceHub.fetcher;
            if (fetcher == null) {
                return 0;
            }
            try {
                IBinder service = fetcher.getService("_power_state");
                if (service == null) {
                    return 0;
                }
                IPowerState powerState = IPowerState.Stub.asInterface(service);
                if (powerState == null) {
                    return 0;
                }
                return powerState.getTotal();
            } catch (RemoteException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            // In the work process the total is activeTime plus idleTime, for example 300 + 700 =
            // 1000.
            PowerRecord record = PowerStateManager.getInstance().getRecord();
            return record.activeTime + record.idleTime;
        }
    }

    public static BatteryInfo readBatteryInfo() {
        // Registering a null receiver for the sticky BATTERY_CHANGED broadcast returns its last
        // intent without subscribing to later ones.
        Intent batteryIntent = NetworkUtils.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        BatteryInfo batteryInfo = new BatteryInfo();
        int plugged = batteryIntent.getIntExtra("plugged", 0);
        // charging comes from a non-zero plug code, not from the status extra.
        batteryInfo.charging = plugged != 0;
        // Any other positive plug code maps to 125. Unplugged leaves plugType at its default.
        if (plugged > 0) {
            if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                batteryInfo.plugType = 0;
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                batteryInfo.plugType = 1;
            } else if (plugged != BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                batteryInfo.plugType = 125;
            } else {
                batteryInfo.plugType = 2;
            }
        }
        batteryInfo.technology = batteryIntent.getStringExtra("technology");
        batteryInfo.level = batteryIntent.getIntExtra("level", 0);
        // level and scale are copied raw; scale falls back to 100 when the extra is absent.
        batteryInfo.scale = batteryIntent.getIntExtra("scale", 100);
        int temperature = batteryIntent.getIntExtra("temperature", 0);
        // The extra is in tenths of a degree, so 315 becomes 31.5.
        batteryInfo.temperature = temperature / 10.0f;
        batteryInfo.voltage = batteryIntent.getIntExtra("voltage", 0);
        // Android's health codes good to unspecified failure map to 0 to 4; anything else,
        // including unknown, becomes 125.
        int health = batteryIntent.getIntExtra("health", 0);
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryInfo.health = 0;
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            batteryInfo.health = 1;
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            batteryInfo.health = 2;
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            batteryInfo.health = 3;
        } else if (health != BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            batteryInfo.health = 125;
        } else {
            batteryInfo.health = 4;
        }
        // Status maps charging to 0, discharging to 1, not charging to 2 and full to 3; every
        // other code, including unknown, becomes 125.
        int status = batteryIntent.getIntExtra("status", 0);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            batteryInfo.status = 0;
        } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            batteryInfo.status = 1;
        } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            batteryInfo.status = 2;
        } else if (status != BatteryManager.BATTERY_STATUS_FULL) {
            batteryInfo.status = 125;
        } else {
            batteryInfo.status = 3;
        }
        return batteryInfo;
    }

    /**
     * Null when the service cannot be reached. In the work process the battery is read now and
     * kept in the holder under its own lock.
     */
    public static BatteryInfo getBatteryInfo() {
        if (!isWorkProcess()) {
            ServiceHub.ServiceFetcher fetcher = ServiceHub.fetcher;
            if (fetcher == null) {
                return null;
            }
            try {
                IBinder service = fetcher.getService("_battery_state");
                if (service == null) {
                    return null;
                }
                // When the service lives in this process, the local interface is its
                // implementation and is called directly; otherwise a Proxy sends the call over the
                // binder.
                IInterface localInterface = service.queryLocalInterface("com.talrobex.newbattery.pctrl.batterystate.IBatteryState");
                return (localInterface != null && localInterface instanceof IBatteryState ? (IBatteryState) localInterface
                        : new IBatteryState.Stub.Proxy(service)).getBatteryInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            BatteryStateHolder holder = BatteryStateHolder.getInstance();
            BatteryInfo batteryInfo;
            // The broadcast read and the store into holder.batteryInfo both run inside the
            // holder's monitor, so code that also locks the holder sees either the old info or the
            // new one; the stored object is the one returned.
            synchronized (holder) {
                batteryInfo = holder.batteryInfo = readBatteryInfo();
            }
            return batteryInfo;
        }
    }

    /**
     * Logs the failure, then reports a stats event. The event prefix depends first on isPost and
     * then on isPop, so ("wifi_key", "no_net", true, false) reports "adpop_fail_no_net" under
     * "wifi_ad". The key maps to an index and the index to a category. Unlike mapTriggerKey,
     * exit_main_page_key, post_trigger_key and unknown keys are logged here but not reported.
     */
    public static void logShowFail(String triggerKey, String reason, boolean isPop, boolean isPost) {
        int keyIndex;
        String event;
        Logger.d("GeneralAdManager", (isPop ? "弹出条件检查 不通过 " : "展示条件检查 不通过 ") + triggerKey + ": " + reason);
        if (isPost) {
            event = String.format("post_adshow_fail_%s", reason);
        } else {
            event = String.format(isPop ? "adpop_fail_%s" : "adshow_fail_%s", reason);
        }
        // triggerKey must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (triggerKey) {
            case "high_temperature_key":
                keyIndex = 15;
                break;
            case "watch_app_enter_key":
                keyIndex = 12;
                break;
            case "invoke_web_key":
                keyIndex = 14;
                break;
            case "wifi_key":
                keyIndex = 1;
                break;
            case "charge_pop_key":
                keyIndex = 8;
                break;
            case "unlock_key":
                keyIndex = 6;
                break;
            case "uninstall_key":
                keyIndex = 4;
                break;
            case "power_disconnected_key":
                keyIndex = 16;
                break;
            case "post_trigger_key":
                keyIndex = 18;
                break;
            case "home_key":
                keyIndex = 0;
                break;
            case "lds_lock_screen_key":
                keyIndex = 11;
                break;
            case "low_power_key":
                keyIndex = 3;
                break;
            case "watch_app_leave_key":
                keyIndex = 13;
                break;
            case "power_finished_key":
                keyIndex = 17;
                break;
            case "exit_main_page_key":
                keyIndex = 7;
                break;
            case "timing_key":
                keyIndex = 2;
                break;
            case "power_connected_key":
                keyIndex = 9;
                break;
            case "lock_screen_key":
                keyIndex = 10;
                break;
            case "install_key":
                keyIndex = 5;
                break;
            default:
                keyIndex = -1;
                break;
        }
        switch (keyIndex) {
            case 0:
                StatsReporter.reportEvent("home_ad", event);
                return;
            case 1:
                StatsReporter.reportEvent("wifi_ad", event);
                return;
            case 2:
                StatsReporter.reportEvent("timing_ad", event);
                return;
            case 3:
                StatsReporter.reportEvent("low_battery_ad", event);
                return;
            case 4:
                StatsReporter.reportEvent("uninstall_ad", event);
                return;
            case 5:
                StatsReporter.reportEvent("inst_ad", event);
                return;
            case 6:
                StatsReporter.reportEvent("unlock_ad", event);
                return;
            // charge_pop_key and power_connected_key both report as charge_ad.
            case 8:
            case 9:
                StatsReporter.reportEvent("charge_ad", event);
                return;
            // The normal and the lds lock-screen keys share lockscreen_ad.
            case 10:
            case 11:
                StatsReporter.reportEvent("lockscreen_ad", event);
                return;
            case 12:
                StatsReporter.reportEvent("app_start_ad", event);
                return;
            case 13:
                StatsReporter.reportEvent("app_back_ad", event);
                return;
            case 14:
                StatsReporter.reportEvent("h5_ad", event);
                return;
            case 15:
                StatsReporter.reportEvent("hightemperature_ad", event);
                return;
            case 16:
                StatsReporter.reportEvent("poweroff_ad", event);
                return;
            case 17:
                StatsReporter.reportEvent("fullcharge_ad", event);
                return;
            // Covers index 7, index 18 and -1, so none of these reports anything.
            default:
                return;
        }
    }

    /**
     * An empty or unknown key reports under an empty category string.
     */
    public static void reportAdEvent(String triggerKey, String event) {
        StatsReporter.reportEvent(mapTriggerKey(triggerKey), event);
    }

    /**
     * The empty check runs before the switch, so a null key returns "" instead of reaching the
     * String switch. post_trigger_key maps to itself, and exit_main_page_key falls through to "".
     */
    public static String mapTriggerKey(String triggerKey) {
        if (TextUtils.isEmpty(triggerKey)) {
            return "";
        }
        switch (triggerKey) {
            case "home_key":
                return "home_ad";
            case "wifi_key":
                return "wifi_ad";
            case "timing_key":
                return "timing_ad";
            case "low_power_key":
                return "low_battery_ad";
            case "uninstall_key":
                return "uninstall_ad";
            case "install_key":
                return "inst_ad";
            case "unlock_key":
                return "unlock_ad";
            case "lock_screen_key":
            case "lds_lock_screen_key":
                return "lockscreen_ad";
            case "post_trigger_key":
                return "post_trigger_key";
            case "charge_pop_key":
            case "power_connected_key":
                return "charge_ad";
            case "power_disconnected_key":
                return "poweroff_ad";
            case "power_finished_key":
                return "fullcharge_ad";
            case "watch_app_enter_key":
                return "app_start_ad";
            case "watch_app_leave_key":
                return "app_back_ad";
            case "invoke_web_key":
                return "h5_ad";
            case "high_temperature_key":
                return "hightemperature_ad";
            case "exit_main_page_key":
            default:
                return "";
        }
    }

    /**
     * Parse and IO errors are rethrown as NotFoundException with the resource id in hex and the
     * original cause attached; the finally block closes the parser on every path.
     */
    public static Animation loadAnimation(Context context, int resId) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(resId);
            // With no parent set passed in, the root element's animation is returned rather than
            // added anywhere.
            return parseAnimation(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException e) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
            notFoundException.initCause(e);
            throw notFoundException;
        } catch (IOException e) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
            notFoundException.initCause(e);
            throw notFoundException;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Reads siblings until the end tag that closes the starting depth. Returns the last top-level
     * animation read; children go into animationSet when one is given.
     */
    public static Animation parseAnimation(Context context, XmlPullParser xmlPullParser, AnimationSet animationSet, AttributeSet attributeSet) throws XmlPullParserException, IOException {
        int depth = xmlPullParser.getDepth();
        Animation animation = null;
        while (true) {
            int eventType = xmlPullParser.next();
            // The loop exits at END_DOCUMENT or at an end tag at or above the starting depth. For
            // a nested "set" that is the set's own end tag, so the recursive call consumes exactly
            // its children. Text and other events are skipped.
            if ((eventType != XmlPullParser.END_TAG || xmlPullParser.getDepth() > depth) && eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if (name.equals("set")) {
                        animation = new AnimationSet(context, attributeSet);
                        // The recursion fills the new set with its children before the set itself
                        // is added to the outer set below.
                        parseAnimation(context, xmlPullParser, (AnimationSet) animation, attributeSet);
                    } else if (name.equals("alpha")) {
                        animation = new AlphaAnimation(context, attributeSet);
                    } else if (name.equals("scale")) {
                        animation = new ScaleAnimation(context, attributeSet);
                    } else if (name.equals("rotate")) {
                        animation = new RotateAnimation(context, attributeSet);
                    } else if (name.equals("translate")) {
                        animation = new TranslateAnimation(context, attributeSet);
                    } else {
                        try {
                            // Any other tag name is loaded as a fully qualified class with a
                            // (Context, AttributeSet) constructor, and any failure becomes a
                            // RuntimeException. The shared attributeSet wraps the parser, so at
                            // each construction it holds the current tag's attributes.
                            animation = (Animation) Class.forName(name).getConstructor(Context.class, AttributeSet.class).newInstance(context, attributeSet);
                        } catch (Exception e) {
                            throw new RuntimeException("Unknown animation name: " + xmlPullParser.getName() + " error:" + e.getMessage());
                        }
                    }
                    if (animationSet != null) {
                        animationSet.addAnimation(animation);
                    }
                }
            } else {
                return animation;
            }
        }
    }

    /**
     * Restores the identity transform: alpha and scales become 1, translations and rotations 0,
     * and the pivot moves to the centre of the measured size using integer division, so a width of
     * 101 gives a pivot of 50. It also clears the interpolator and start delay on the view's
     * property animator.
     */
    public static void resetViewAnimation(View view) {
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);
        ViewCompat.setPivotY(view, (float) (view.getMeasuredHeight() / 2));
        ViewCompat.setPivotX(view, (float) (view.getMeasuredWidth() / 2));
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

    /**
     * Finishes every tracked activity other than the one passed in that was launched with a
     * trigger extra; with no popup config hasTriggerExtra is false, so nothing is finished.
     */
    public static void finishOtherActivities(Activity activity) {
        for (Activity other : CollectionUtils.getActivities()) {
            if (activity != other && hasTriggerExtra(other)) {
                Logger.d("GeneralAdManager", "finished act: " + other.getClass().getName());
                other.finish();
            }
        }
    }

    // Prefer the copy in private files unless the bundled asset carries a newer timestamp
    public static InputStream openTimestampedStream(Context context, String fileName) {
        long localTimestamp;
        InputStream inputStream = null;
        FileInputStream timestampStream = null;
        // A missing private timestamp file counts as timestamp 0.
        try {
            timestampStream = context.openFileInput(fileName + ".timestamp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timestampStream != null) {
            localTimestamp = readTimestamp(timestampStream);
        } else {
            localTimestamp = 0;
        }
        InputStream assetTimestampStream = null;
        try {
            assetTimestampStream = context.getAssets().open(fileName + ".timestamp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unreadable asset timestamp also counts as 0. Ties favour the private copy,
        // so when both are missing (0 >= 0) the private file is tried first.
        long assetTimestamp = assetTimestampStream != null ? readTimestamp(assetTimestampStream) : 0;
        if (localTimestamp >= assetTimestamp) {
            try {
                inputStream = context.openFileInput(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to the asset when the private file could not be opened; if neither opens, the
        // result is null. The caller owns and must close the returned stream.
        if (inputStream == null) {
            try {
                inputStream = context.getAssets().open(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Parses the first line as a decimal long and returns 0 on any failure. Both streams are
     * closed in every case, including the one the caller passed in.
     */
    public static long readTimestamp(InputStream inputStream) {
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(inputStream);
            return Long.parseLong(dataInputStream.readLine());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when a top activity exists, a popup config is loaded, and the top activity is one
     * of the two base popup activity types.
     */
    public static boolean canShowPopAd() {
        Activity activity = CollectionUtils.getTopActivity();
        if (activity == null) {
            return false;
        }
        if (AdPopupManager.getConfig() == null || (!(activity instanceof BaseGeneralPopAdActivity) && !(activity instanceof BaseGeneralPostActivity))) {
            return false;
        }
        return true;
    }

    /**
     * True when more than 600,000 ms (ten minutes) have passed since the stored time; a time never
     * stored reads as 0, so the first check is true.
     */
    public static boolean isCleanProcessDue() {
        long lastTime = SharedPrefs.getPreferences().getLong("sp_key_last_cleanprocess_time", 0);
        return System.currentTimeMillis() - lastTime > 600000;
    }

    /**
     * Uses the same ten-minute rule as isCleanProcessDue, against its own preference key.
     */
    public static boolean isOptimizeDue() {
        long lastTime = SharedPrefs.getPreferences().getLong("sp_key_last_optimzie_time", 0);
        return System.currentTimeMillis() - lastTime > 600000;
    }

    /**
     * Returns uppercase hex bytes joined by colons, so the bytes 0x0A and 0xFF give "0A:FF". An
     * unknown algorithm or any other exception gives null.
     */
    public static String digestHex(String algorithm, byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                byte value = digest[i];
                char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                // Masking with 240 before the shift drops the sign extension of negative bytes, so
                // -1 (0xFF) yields digits 15 and 15.
                stringBuffer.append(hexDigits[(value & 240) >> 4]);
                stringBuffer.append(hexDigits[value & 15]);
                if (i < length - 1) {
                    stringBuffer.append(":");
                }
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
