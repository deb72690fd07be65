/*
 * Answers the ad pop-up layer's policy questions for this app: whether and where pops may show,
 * which intents, styles and layout to use, and how to read per-placement server config. Many
 * answers are fixed constants. The live ones read the feature switch, foreground state, shared
 * prefs, the lock-screen action history and the top activity. handleConfig is the only method that
 * assigns outside state: it writes the tab-switch pop limit and interval into static fields of
 * TabSwitchAdTrigger.
 */
package k.o.a.c.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.assjgj.clean.R;
import com.wifi.free.application.WifiApplication;
import com.wifi.free.business.ad.TabSwitchAdTrigger;
import com.wifi.free.business.lockscreen.BaseLockActivity;
import com.wifi.lib.ui.pop.WifiPopupActivity;

import java.util.Calendar;

import common.prefs.SharedPrefs;
import common.utils.CollectionUtils;
import common.utils.log.Logger;
import core.adkit.pop.policy.api.AdPolicy;
import core.adkit.ui.lock.pop.AdViewProvider;
import core.adkit.ui.lock.pop.style.AdStyles;
import core.host.intent.IntentHelper;
import core.wifi.free.IntentTargets;
import core.wifi.free.business.config.FeatureConfig;
import platform.util.NetworkUtils;

import org.json.JSONObject;

public class AdPolicyConfig implements AdPolicy {

    @Override
    public boolean canShowPop() {
        return FeatureConfig.isPopEnabled();
    }

    /**
     * Like isEventAllowed and onEvent below, this ignores its argument: no string is blocked, no
     * event is allowed and no event is recorded.
     */
    @Override
    public boolean isBlocked(String s) {
        return false;
    }

    @Override
    public boolean isEventAllowed(String event) {
        return false;
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    public boolean isForeground() {
        return WifiApplication.isForeground();
    }

    /**
     * Returns true for the four placement keys listed and false for any other key. Only
     * tab_switch_key with a non-null config has side effects, and the three power keys are claimed
     * without reading config.
     */
    @Override
    public boolean handleConfig(String placementKey, JSONObject config) {
        boolean hasHandled = false;
        if ("tab_switch_key".equals(placementKey)) {
            if (config != null) {
                Logger.info("GeneralAdManager", "init TabSwitchAdTrigger: " + config);
                // 存储值 = 次数 * 1000 + 当年第几天
                int stored = SharedPrefs.getInt("tab_switch_key", 0, "sp_mm_ad_times");
                // DAY_OF_YEAR never exceeds 366, so the remainder by 1000 isolates the day and
                // leaves the count in the thousands: a stored 3045 gives day 45 and count 3.
                int dayOfYear = stored % 1000;
                // A count saved today overrides the server value: with stored 3045 on day 45 the
                // limit is (3045 - 45) / 1000 = 3. On day 46, or when nothing is stored (0),
                // max_pop_times from config is used, or 0 if that key is absent.
                TabSwitchAdTrigger.maxPopTimes =
                        stored != 0 && dayOfYear == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                ? (stored - dayOfYear) / 1000
                                : config.optInt("max_pop_times", 0);
                // interval_time is read as seconds and kept in milliseconds: 30 becomes 30000,
                // while a missing key gives -1 * 1000 = -1000.
                TabSwitchAdTrigger.intervalTime = config.optLong("interval_time", -1L) * 1000L;
            }
            // The key counts as handled even with a null config; the trigger fields then keep
            // their earlier values.
            hasHandled = true;
        } else if ("power_connected_key".equals(placementKey)) {
            hasHandled = true;
        } else if ("power_disconnected_key".equals(placementKey)) {
            hasHandled = true;
        } else if ("power_finished_key".equals(placementKey)) {
            hasHandled = true;
        }
        return hasHandled;
    }

    @Override
    public boolean canShowOn(int type, Activity activity) {
        return !(activity instanceof WifiPopupActivity);
    }

    @Override
    public Intent getTargetIntent(String placementKey) {
        return null;
    }

    /**
     * Marked nullable, so callers must cope with no intent; the secondary intent below follows the
     * same rule.
     */
    @Nullable
    @Override
    public Intent getPrimaryIntent() {
        return IntentHelper.create(NetworkUtils.context, IntentTargets.primaryTarget);
    }

    @Nullable
    @Override
    public Intent getSecondaryIntent() {
        return IntentHelper.create(NetworkUtils.context, IntentTargets.secondaryTarget);
    }

    @Override
    public JSONObject getExtraConfig() {
        return null;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public boolean isScreenStateEvent() {
        // Only the most recent recorded action counts. A null one gives false because equals is
        // called on the constant strings.
        final String lastAction = BaseLockActivity.actionHistory.peekLast();
        return "android.intent.action.SCREEN_OFF".equals(lastAction) ||
                "android.intent.action.ACTION_POWER_CONNECTED".equals(lastAction);
    }

    @Override
    public boolean shouldRetry(int ecpm) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Seven entries keyed 0 to 6 all share white text and one app-name color and differ only in
     * theme color: blue for 0 and 4, green for 1, red for 2, and black for 3, 5 and 6. They are
     * appended in the order 0, 1, 2, 4, 6, 5, 3.
     */
    @Override
    public AdStyles getStyles() {
        AdStyles.Builder builder = new AdStyles.Builder();
        Context context = NetworkUtils.context;
        AdStyles.StyleEntry style1010 = new AdStyles.StyleEntry();
        style1010.textColor = ContextCompat.getColor(context, R.color.white);
        style1010.themeColor = ContextCompat.getColor(context, R.color.pop_ad_color_blue);
        style1010.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(0, style1010);

        AdStyles.StyleEntry style1020 = new AdStyles.StyleEntry();
        style1020.textColor = ContextCompat.getColor(context, R.color.white);
        style1020.themeColor = ContextCompat.getColor(context, R.color.pop_ad_color_green);
        style1020.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(1, style1020);

        AdStyles.StyleEntry style1030 = new AdStyles.StyleEntry();
        style1030.textColor = ContextCompat.getColor(context, R.color.white);
        style1030.themeColor = ContextCompat.getColor(context, R.color.pop_ad_color_red);
        style1030.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(2, style1030);

        AdStyles.StyleEntry style1040 = new AdStyles.StyleEntry();
        style1040.textColor = ContextCompat.getColor(context, R.color.white);
        style1040.themeColor = ContextCompat.getColor(context, R.color.pop_ad_color_blue);
        style1040.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(4, style1040);


        AdStyles.StyleEntry style1060 = new AdStyles.StyleEntry();
        style1060.textColor = ContextCompat.getColor(context, R.color.white);
        style1060.themeColor = ContextCompat.getColor(context, R.color.black);
        style1060.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(6, style1060);


        AdStyles.StyleEntry style1050 = new AdStyles.StyleEntry();
        style1050.textColor = ContextCompat.getColor(context, R.color.white);
        style1050.themeColor = ContextCompat.getColor(context, R.color.black);
        style1050.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(5, style1050);


        AdStyles.StyleEntry style1031 = new AdStyles.StyleEntry();
        style1031.textColor = ContextCompat.getColor(context, R.color.white);
        style1031.themeColor = ContextCompat.getColor(context, R.color.black);
        style1031.appNameColor = ContextCompat.getColor(context, R.color.pop_ad_app_name_text_color);
        builder.styles.append(3, style1031);

        return new AdStyles(builder, null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.function_activity_pop_ad;
    }

    @Override
    public AdViewProvider createAdViewProvider() {
        return new AdOverlayView();
    }

    @Override
    public long getInstallTime() {
        // Yields 0 when nothing has been stored under this key.
        return SharedPrefs.getLong("indtalled_time", 0L);
    }

    @Override
    public boolean isLockScreenShowing() {
        // True only when the top activity is a lock-screen activity; a null top activity gives
        // false.
        Activity activity = CollectionUtils.getTopActivity();
        return activity instanceof BaseLockActivity;
    }

    @Override
    public void sendAction(String action) {
        Intent intent = IntentHelper.create(NetworkUtils.context, IntentTargets.actionTarget);
        // If no intent can be built, the action is dropped without notice; otherwise it is sent in
        // the "action" extra.
        if (intent != null) {
            intent.putExtra("action", action);
            IntentHelper.send(intent);
        }
    }

    @Override
    public String getPlacementKey() {
        return "lock_screen_banner";
    }

    @Override
    public String getPlacementName() {
        return "";
    }

    @Override
    public boolean shouldSkipAd() {
        return false;
    }

    @Override
    public Intent getIntentFor(Context context) {
        return null;
    }

}
