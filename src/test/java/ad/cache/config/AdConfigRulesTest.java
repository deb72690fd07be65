/*
 * Checks AdCacheManager's config rules and AdPosConfig by calling them directly, without the
 * application start. The manager, the provider and AdShieldState are process-wide singletons, so
 * setUp puts them into a known state and tearDown undoes every field a test may set. State that
 * outlives a single call, such as update times, stored configs, show counts and the preload
 * budget, lives in SharedPrefs, mostly in the "ad_configs_file" file. The tests cover handler
 * queueing, batched fetches, layered positions, install shielding, ad limits, the cpm tally and
 * the preload budget.
 */
package ad.cache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.cache.provider.AdConfigProvider;
import app.ad.cpm.CpmLimitConfig;
import app.sdk.ad.config.AdPosConfig;
import common.config.remote.BaseConfigHandler;
import common.config.remote.ConfigItem;
import common.prefs.SharedPrefs;
import platform.util.NetworkUtils;
import shield.state.AdShieldState;

/**
 * The rules of AdCacheManager and AdPosConfig, on a plain Application so no start runs beside them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigRulesTest {

    /**
     * Prefs file that holds the manager's stored configs, update stamps, show counts and preload
     * budget, so the tests read and write it under the same name.
     */
    private static final String FILE = "ad_configs_file";
    private AdCacheManager manager;
    private final AdConfigProvider provider = AdConfigProvider.Holder.INSTANCE;

    @Before
    public void setUp() {
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        manager = AdCacheManager.AdCacheManagerHolder.instance;
        // Set on every run because the singleton provider keeps whatever an earlier test left in
        // it.
        provider.cacheEntry = app.ad.bridge.AdConfigProvider.INSTANCE;
        // getAdInfo and getAdLimit answer only while this is true; two tests set it to false and
        // expect null or 0.
        manager.initialized = true;
        // Clears only the in-memory counts; the stored counts stay, which the ad limit test relies
        // on.
        manager.showCountMap.clear();
    }

    @After
    public void tearDown() {
        manager.showLimitConfig = null;
        manager.timeLimitConfig = null;
        manager.adTypeExtras = null;
        manager.cpmConfig = null;
        provider.privacyAgreed = false;
        provider.overrideAdPosConfig = null;
        NetworkUtils.matchUser = false;
        AdShieldState.Holder.INSTANCE.shieldedIds.clear();
    }

    /**
     * Keeps the handlers' order, so the assertions also check the order of the queue.
     */
    private static List<String> keys(List<ConfigItem> items) {
        List<String> keys = new ArrayList<>();
        for (ConfigItem item : items) {
            keys.add(item.getKey());
        }
        return keys;
    }

    /**
     * Fills only sdk and cpm, the two fields recordShow's tally uses here.
     */
    private static AdData ad(int sdk, int cpm) {
        AdData ad = new AdData();
        ad.sdk = sdk;
        ad.cpm = cpm;
        return ad;
    }

    @Test
    public void handlersAreQueuedWhenADayOldOrNothingIsStoredAndAllWhenForced() {
        // A nonzero budget lets the next lines show that building the handlers resets it to 0.
        AdCacheManager.saveCacheAdTimes(4);
        // With nothing stored, every config except appIdConfig is queued, in this order.
        assertEquals(Arrays.asList("goldAdTypeConfig", "newUserAdTypeConfig", "adExtraConfig", "adPosConfig",
                "adTypeConfig", "frontAdTypeConfig", "biddingAdConfig"), keys(manager.buildConfigHandlers(false, false)));
        // a stale extra config blocks preloads until it is fetched again
        assertEquals(0, SharedPrefs.getInt("sharepref_key_cache_ad_times", -1, FILE));
        // Stamping these five with the current time makes them fresh, so they drop out of the
        // queue.
        long now = System.currentTimeMillis();
        for (String key : new String[] {"adExtraConfig", "adPosConfig", "adTypeConfig", "frontAdTypeConfig", "biddingAdConfig"}) {
            SharedPrefs.putLong("last_update_time_" + key, now, FILE);
        }
        // Gold and new-user configs count as present once any string is stored, even an empty
        // object.
        SharedPrefs.putString("sharepref_key_goldAdTypeConfig", "{}", FILE);
        SharedPrefs.putString("sharepref_key_newUserAdTypeConfig", "{}", FILE);
        // With everything fresh, the first flag still queues appIdConfig on its own.
        assertEquals(Collections.singletonList("appIdConfig"), keys(manager.buildConfigHandlers(true, false)));
        // Backdates adPosConfig by 172,800,000 ms, two days, which is more than a day, so it alone
        // is stale again.
        SharedPrefs.putLong("last_update_time_adPosConfig", now - 2 * 24 * 3600 * 1000L, FILE);
        assertEquals(Collections.singletonList("adPosConfig"), keys(manager.buildConfigHandlers(false, false)));
        // The second flag queues all seven configs plus appIdConfig, whatever is stored.
        assertEquals(8, manager.buildConfigHandlers(true, true).size());
    }

    @Test
    public void configsGoOutInBatchesOfFiveAndAFailedFetchReachesEachItem() throws Exception {
        // The manager takes its base URL from this property; port 1 on loopback makes every fetch
        // fail, as the count of 12 confirms.
        System.setProperty("ad.config.url", "http://127.0.0.1:1");
        final AtomicInteger failed = new AtomicInteger();
        List<ConfigItem> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            final String key = "key" + i;
            items.add(new BaseConfigHandler() {
                @Override
                public boolean onConfig(boolean status, JSONObject config) {
                    // A failed fetch reaches each item as status false with a null config;
                    // counting that case proves all 12 items saw it.
                    if (!status && config == null) {
                        failed.incrementAndGet();
                    }
                    return true;
                }

                @Override
                public String getKey() {
                    return key;
                }
            });
        }
        // The callback may run on other threads, so the list is synchronized.
        final List<Integer> batches = Collections.synchronizedList(new ArrayList<Integer>());
        // 12 items in batches of five give three batches: 5, 5 and 2.
        final CountDownLatch done = new CountDownLatch(3);
        manager.requestConfigs(items, batch -> {
            batches.add(batch.size());
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        System.clearProperty("ad.config.url");
        // Batches may finish in any order, so the sizes are sorted before they are compared.
        Collections.sort(batches);
        assertEquals(Arrays.asList(2, 5, 5), batches);
        assertEquals(12, failed.get());
    }

    /**
     * Reads the first type_list entry rather than a weighted pick, so the result is deterministic.
     */
    private String firstType(String pos) {
        return manager.getAdInfo(pos).getPosAdTypeConfigs().get(0).getType();
    }

    @Test
    public void positionsLayerDefaultsBuiltInsJsonAndHostOverride() throws Exception {
        // result_banner gets its own type list, while "bad" is a number instead of an object and
        // must be ignored.
        manager.parseAdPosConfig(new JSONObject("{\"result_banner\":{\"type_list\":[{\"type\":\"splash\",\"percent\":1}]},\"bad\":3}"));
        // Positions absent from the JSON still resolve from the layers below it.
        assertEquals("interstitial", firstType("interstitial_post"));
        assertEquals("small_feed", firstType("home_clean_banner"));
        assertEquals("splash", firstType("result_banner"));
        assertNull(manager.getAdInfo("bad"));
        // The host override is applied when parsing, so it takes effect at the next parse call.
        provider.overrideAdPosConfig = new JSONObject("{\"scan_banner\":{\"switch\":0}}");
        manager.parseAdPosConfig(new JSONObject("{\"result_banner\":{}}"));
        // The splash from the earlier parse is gone, so each parse rebuilds from the lower layers;
        // an entry without type_list leaves feed first.
        assertEquals("feed", firstType("result_banner"));
        assertFalse(manager.getAdInfo("scan_banner").isAvailable());
        // Even parsed positions are hidden while the manager is not initialized.
        manager.initialized = false;
        assertNull(manager.getAdInfo("result_banner"));
    }

    @Test
    public void positionIsShieldedAfterInstallAndPicksByWeight() throws Exception {
        // Installed 10 s ago; this key is stored in the default prefs, not in the file used above.
        SharedPrefs.putLong("indtalled_time", System.currentTimeMillis() - 10_000L);
        AdPosConfig pos = new AdPosConfig(new JSONObject("{\"shielding_time\":60,\"type_list\":"
                + "[{\"type\":\"feed\",\"percent\":0},{\"type\":\"splash\",\"percent\":3}]}"));
        // 10 s since install lies inside a shielding_time of 60 and outside one of 5.
        assertFalse(pos.isAvailable());
        pos.shieldingTime = 5;
        assertTrue(pos.isAvailable());
        // A switch of 0 turns the position off whatever its shielding.
        pos.posSwitch = 0;
        assertFalse(pos.isAvailable());
        // A config with no type list is never available.
        assertFalse(new AdPosConfig(new JSONObject("{}")).isAvailable());
        // The pick is random but weighted, so 20 tries check that a weight of 0 never wins against
        // 3.
        for (int i = 0; i < 20; i++) {
            assertEquals("splash", pos.pickAdType().getType());
        }
        // An entry without percent has weight 0, and a total weight of 0 yields no pick.
        assertNull(new AdPosConfig(new JSONObject("{\"type_list\":[{\"type\":\"feed\"}]}")).pickAdType());
    }

    @Test
    public void adLimitTakesGoldThenNewUserWindowThenExtrasAndCountsPersistUpToThreshold() throws Exception {
        long now = System.currentTimeMillis();
        // Installed just now, so the 24-hour new-user window below is open.
        SharedPrefs.putLong("indtalled_time", now);
        manager.showLimitConfig = new AdTypeExtrasConfig.ShowLimitConfig(new JSONObject("{\"feed\":7,\"threshold\":2}"));
        manager.timeLimitConfig = new AdTypeExtrasConfig.TimeLimitConfig(new JSONObject("{\"feed\":5,\"threshold\":24}"));
        manager.adTypeExtras = new AdTypeExtrasConfig(new JSONObject("{\"feed\":3}"));
        // Show count 0 is under the gold threshold of 2, so the gold value 7 wins.
        assertEquals(7, manager.getAdLimit("feed"));
        manager.increaseShowCount("feed");
        manager.increaseShowCount("feed");
        // Two shows reach the threshold, so the gold limit drops out and the new-user value 5
        // applies.
        assertEquals(5, manager.getAdLimit("feed"));
        // Backdated by 25 hours, past the 24-hour window, so the extras value 3 applies.
        SharedPrefs.putLong("indtalled_time", now - 25 * 3600 * 1000L);
        assertEquals(3, manager.getAdLimit("feed"));
        // splash has no entry in any layer, which gives 0.
        assertEquals(0, manager.getAdLimit("splash"));
        manager.increaseShowCount("feed");
        assertEquals(3, manager.getShowCount("feed"));
        manager.showCountMap.clear();
        // The stored count stopped at the threshold of 2, while the in-memory count went on to 3.
        assertEquals(2, manager.getShowCount("feed"));
        manager.initialized = false;
        assertEquals(0, manager.getAdLimit("feed"));
    }

    @Test
    public void filteredSdksFollowTodaysTallyOfTheUserKind() throws Exception {
        // As the asserts show, the gdt limit of 2.5 governs sdk 2 for match users and the csj
        // limit of 1 governs sdk 1 for the rest.
        manager.loadExtraConfig(new JSONObject("{\"match_user_cpm_limit\":{\"gdt\":2.5},\"no_match_user_cpm_limit\":{\"csj\":1}}"), false);
        NetworkUtils.matchUser = true;
        manager.recordShow(ad(2, 2000));
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
        manager.recordShow(ad(2, 500));
        // Shows at cpm 2000 and 500 add up to 2500, which reaches 2.5 × 1000, so sdk 2 is
        // filtered.
        assertEquals(Collections.singletonList(2), manager.getFilteredSdkIds());
        NetworkUtils.matchUser = false;
        // Each kind of user has its own tally, and the non-match one is still empty.
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
        manager.recordShow(ad(1, 1000));
        // A single show at cpm 1000 reaches the limit of 1 exactly, and reaching it is enough.
        assertEquals(Collections.singletonList(1), manager.getFilteredSdkIds());
        // An old stored date makes the day's tally count as expired, so nothing is filtered.
        SharedPrefs.putString("sharepref_key_for_match_user_cpm_date", "2000-01-01", FILE);
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
        // A config built from null has no limits, so even cpm 5000 filters nothing.
        manager.cpmConfig = new CpmLimitConfig(null);
        manager.recordShow(ad(1, 5000));
        assertEquals(Collections.emptyList(), manager.getFilteredSdkIds());
    }

    private static int budget() {
        // -1 when nothing is stored, which tells an unset budget apart from 0.
        return SharedPrefs.getInt("sharepref_key_cache_ad_times", -1, FILE);
    }

    @Test
    public void preloadNeedsConsentInitAndBudgetAndSpendsOneUnlessShielded() throws Exception {
        AdCacheManager.saveCacheAdTimes(2);
        // Privacy consent is not yet given, so preloading refuses even with a budget.
        assertFalse(manager.preloadAllAds());
        provider.privacyAgreed = true;
        manager.initialized = false;
        assertFalse(manager.preloadAllAds());
        manager.initialized = true;
        AdCacheManager.saveCacheAdTimes(0);
        assertFalse(manager.preloadAllAds());
        AdCacheManager.saveCacheAdTimes(2);
        // Shields sdk ids 1 to 4 so the preload's workers skip their loads.
        for (int id = 1; id <= 4; id++) {
            AdShieldState.Holder.INSTANCE.shieldedIds.put(id, id);
        }
        // True only means the preload started; the workers run asynchronously.
        assertTrue(manager.preloadAllAds());
        // a shielded worker spends nothing; one that ran late, unshielded, would write the same 1 as below
        Thread.sleep(500);
        // Shielded workers left the budget of 2 untouched.
        assertEquals(2, budget());
        AdShieldState.Holder.INSTANCE.shieldedIds.clear();
        assertTrue(manager.preloadAllAds());
        // Polls for up to 30 s, 600 × 50 ms, for the unshielded preload to spend one unit.
        for (int i = 0; i < 600 && budget() != 1; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, budget());
    }
}
