/*
 * Tests AdPolicyConfig with the app's ad triggers: how handleConfig sets TabSwitchAdTrigger's
 * limits from a config and from the show count stored for today, which trigger keys
 * GeneralAdManager leaves to the policy, the pop style table, and how screen actions reach
 * BaseLockActivity. All tests share one policy instance and global state: the static
 * TabSwitchAdTrigger fields, SharedPrefs, the GeneralAdManager singleton and
 * BaseLockActivity.actionHistory. For that reason the trigger-key test reloads the app's own
 * config in a finally block.
 */
package k.o.a.c.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.SparseArray;

import com.wifi.free.business.ad.TabSwitchAdTrigger;
import com.wifi.free.business.lockscreen.BaseLockActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import common.prefs.SharedPrefs;
import core.adkit.ui.lock.pop.style.AdStyles;
import lib.core.function.ad.trigger.TriggerConfig;

@RunWith(RobolectricTestRunner.class)
public class AdPolicyConfigTest {
    final AdPolicyConfig policy = new AdPolicyConfig();

    @Test
    public void tabSwitchCountsOfTodayWinOverTheConfig() throws Exception {
        // interval_time is given in seconds; the assertion below expects it in milliseconds, so 30
        // becomes 30000.
        JSONObject config = new JSONObject("{\"max_pop_times\":5,\"interval_time\":30}");
        TriggerConfig tabSwitch = new TriggerConfig("tab_switch_key", new JSONObject());
        // Two updates record two shows today, and that count, not the config's 5, is expected to
        // become maxPopTimes.
        tabSwitch.updateConfig();
        tabSwitch.updateConfig();
        assertTrue(policy.handleConfig("tab_switch_key", config));
        assertEquals(2, TabSwitchAdTrigger.maxPopTimes);
        assertEquals(30000L, TabSwitchAdTrigger.intervalTime);

        // Gives a day of year that is never today: day 100 gives 101, day 365 gives 1, and day 366
        // gives 2.
        int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 365 + 1;
        // The stored value packs the count in the thousands and the day in the remainder, as the
        // division by 1000 below reads it back: 4000 + 101 is four shows on day 101.
        SharedPrefs.putInt("tab_switch_key", 4000 + otherDay, "sp_mm_ad_times");
        policy.handleConfig("tab_switch_key", new JSONObject("{\"max_pop_times\":5}"));
        // A count from another day does not apply, so the config's 5 is used.
        assertEquals(5, TabSwitchAdTrigger.maxPopTimes);
        // With interval_time missing from the config, the interval is expected to be -1 times
        // 1000.
        assertEquals(-1000L, TabSwitchAdTrigger.intervalTime);
        // A count stored on another day starts again
        tabSwitch.updateConfig();
        // Updating over a count from another day starts it again, so this one show leaves a count
        // of 1.
        assertEquals(1, SharedPrefs.getInt("tab_switch_key", 0, "sp_mm_ad_times") / 1000);
    }

    @Test
    public void keysThePolicyTakesMakeNoTrigger() throws Exception {
        GeneralAdManager manager = GeneralAdManager.getInstance();
        try {
            // Three triggers are loaded, but only wifi_key is expected to become a TriggerConfig;
            // the other two keys are expected to be taken by the policy.
            manager.loadConfig(new JSONObject("{\"triggers\":{\"tab_switch_key\":{},\"power_finished_key\":{},"
                    + "\"wifi_key\":{\"ad_pos\":\"general_pos_ad\"}}}"));
            assertEquals("[wifi_key]", manager.triggerConfigs.keySet().toString());
            assertEquals("general_pos_ad", manager.getTriggerConfig("wifi_key").getAdPos());
            // This config has no pop section, so popConfig stays null and the policy refuses pops.
            assertNull(manager.popConfig);
            assertFalse(policy.canShowPop());
            // handleConfig is expected to refuse keys it does not take, such as home_key.
            assertFalse(policy.handleConfig("home_key", new JSONObject()));
        } finally {
            // Reloading the app's own config puts the shared singleton back for later tests, even
            // if an assertion above failed.
            manager.loadConfig(GeneralAdManager.readConfig(RuntimeEnvironment.getApplication()));
        }
        assertTrue(policy.canShowPop());
    }

    @Test
    public void eachPopTypeHasItsStyleColours() {
        // The styles are keyed by pop type; each colour is a fully opaque ARGB int.
        SparseArray<AdStyles.StyleEntry> styles = policy.getStyles().styles;
        assertEquals(7, styles.size());
        assertEquals(0xFFEB5757, styles.get(2).themeColor);
        assertEquals(0xFF000000, styles.get(3).themeColor);
        assertEquals(0xFFFFFFFF, styles.get(0).textColor);
        assertEquals(0xFFF2F2F2, styles.get(6).appNameColor);
    }

    @Test
    public void screenActionsReachTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The history is static, so entries from earlier tests are cleared before the first check.
        BaseLockActivity.actionHistory.clear();
        assertFalse(policy.isScreenStateEvent());
        policy.sendAction("android.intent.action.SCREEN_OFF");
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and driven by hand below.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseLockActivity.class.getName(), sent.getComponent().getClassName());
        // setup runs the activity through its lifecycle, which is expected to mark a screen state
        // event with the lock screen showing.
        Robolectric.buildActivity(BaseLockActivity.class, sent).setup();
        assertTrue(policy.isScreenStateEvent());
        assertTrue(policy.isLockScreenShowing());

        policy.sendAction("android.intent.action.USER_PRESENT");
        // The user-present action starts the lock activity again, and after that it is no longer
        // expected to count as a screen state event.
        Robolectric.buildActivity(BaseLockActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertFalse(policy.isScreenStateEvent());
        assertEquals("com.wifi.free.business.main.MainActivity", policy.getPrimaryIntent().getComponent().getClassName());
    }
}
