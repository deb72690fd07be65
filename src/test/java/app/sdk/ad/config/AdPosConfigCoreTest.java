package app.sdk.ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import ad.cache.provider.AdConfigProvider;
import common.prefs.SharedPrefs;
import platform.util.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPosConfigCoreTest {

    @Test
    public void pickSkipsTypesWithoutWeight() {
        AdPosConfig config = new AdPosConfig(1, new ArrayList<>(Arrays.asList(
                new AdPosConfig.PosAdTypeConfig("feed", 0), new AdPosConfig.PosAdTypeConfig("splash", 5))), 0);
        for (int i = 0; i < 20; i++) {
            assertEquals("splash", config.pickAdType().type);
        }
        config.posAdTypeConfigs.get(1).percent = 0;
        assertNull(config.pickAdType());
    }

    @Test
    public void availabilityWaitsForShieldingTimeAfterInstall() {
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        AdConfigProvider.Holder.INSTANCE.cacheEntry = app.ad.bridge.AdConfigProvider.INSTANCE;
        try {
            AdPosConfig config = new AdPosConfig(1, new ArrayList<>(Arrays.asList(
                    new AdPosConfig.PosAdTypeConfig("feed", 1))), 3600);
            SharedPrefs.putLong("indtalled_time", System.currentTimeMillis());
            assertFalse(config.isAvailable());
            SharedPrefs.putLong("indtalled_time", System.currentTimeMillis() - 2 * 3600 * 1000L);
            assertTrue(config.isAvailable());
        } finally {
            AdConfigProvider.Holder.INSTANCE.cacheEntry = null;
        }
    }
}
