/*
 * Puts limit JSON into the shared NetworkCpmManager and runs CpmRecordTask on the test thread for
 * each show. Each test then reads the sdk numbers AdShield shields and the manager's
 * shieldedSdkFlags. Both singletons are cleared before and after each test because their state
 * outlives it.
 */
package app.ad.cpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import common.prefs.SharedPrefs;
import platform.util.NetworkUtils;
import shield.core.AdShield;

/**
 * Shielding thresholds of CpmRecordTask: income share, bidding share and count, single cpm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpmLimitsTest {

    private final NetworkCpmManager manager = NetworkCpmManager.InstanceHolder.INSTANCE;
    private final Map<Integer, Integer> shielded = AdShield.getInstance().shieldState.shieldedIds;

    @Before
    public void setUp() {
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        manager.shieldedSdkFlags = 0;
        shielded.clear();
    }

    @After
    public void tearDown() {
        manager.limitConfig = null;
        manager.shieldedSdkFlags = 0;
        shielded.clear();
    }

    private void limits(String json) throws Exception {
        manager.limitConfig = new NetworkCpmLimitData(new JSONObject(json));
    }

    private void show(int sdk, int cpm, boolean bidding) {
        new CpmRecordTask(manager, cpm, sdk, bidding).run();
    }

    @Test
    public void incomeShareShieldsTheNetworkAtItsPercentWithinOneDay() throws Exception {
        limits("{\"total_cpm_limit\":1,\"tt_cpm_percent\":60,\"gdt_cpm_percent\":60,\"bd_cpm_percent\":60,\"ks_cpm_percent\":60}");
        // yesterday's income is wiped by the first show of the day
        SharedPrefs.putString("date_of_data", "2000-01-01", NetworkCpmManager.SHARED_PREF_NAME);
        SharedPrefs.putInt("sp_ks_total_cpm", 5000, NetworkCpmManager.SHARED_PREF_NAME);
        // Shares use this day's income: 500 of 900 keeps ks at about 56 percent, under 60, and the
        // next 200 raises it to 700 of 1100, about 64 percent, which shields sdk 4. Were the
        // stored 5000 kept, ks would be over the limit on its first show.
        show(4, 500, false);
        show(2, 400, false);
        assertTrue(shielded.isEmpty());
        show(4, 200, false);
        assertEquals(Collections.singleton(4), shielded.keySet());
        assertEquals(1, manager.shieldedSdkFlags);
        // Shielding sdk 4 sets bit 1 in the flags and persists them under "sp_shield_sdks".
        assertEquals(1, SharedPrefs.getInt("sp_shield_sdks", 0, NetworkCpmManager.SHARED_PREF_NAME));
    }

    @Test
    public void biddingShieldsOnlyANetworkWithItsOwnShareLimitAndEnoughCounts() throws Exception {
        limits("{\"bl_total\":1,\"bl_tt_percent\":50,\"bl_count\":2,\"bl_cpm\":100}");
        show(1, 100, true);
        show(2, 100, true);
        // After this show gdt holds 200 of 300, but with no bidding percent of its own it is never
        // shielded.
        show(2, 100, true);
        show(1, 99, true);
        assertTrue(shielded.isEmpty());
        // tt's 99 left it at 199 of 399, under 50 percent; this 150 lifts it to 349 of 549.
        show(1, 150, true);
        assertEquals(Collections.singleton(1), shielded.keySet());
        assertEquals(4096, manager.shieldedSdkFlags);
    }

    @Test
    public void oneShowAtTheSingleCpmLimitShieldsItsNetwork() throws Exception {
        limits("{\"cpm_once\":500}");
        show(2, 499, false);
        // Sdk 6 stays open even at 900 and 499 is below the limit, while 500 meets it.
        show(6, 900, false);
        assertTrue(shielded.isEmpty());
        show(3, 500, false);
        assertEquals(Collections.singleton(3), shielded.keySet());
        assertEquals(16, manager.shieldedSdkFlags);
    }
}
