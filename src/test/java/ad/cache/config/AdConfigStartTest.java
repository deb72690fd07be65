/*
 * Runs the app's real start against a local HTTP server that is seeded once, before the tests,
 * with six configs. The start fetches and stores every config, parses it into AdCacheManager and
 * related singletons, and then preloads, which spends one unit of the budget of 3 from
 * adExtraConfig. Each test waits on that budget before it asserts anything, and then simulates a
 * restart that must rebuild the state from stored prefs. The server, the URL property and the
 * privacy flag are shared by every test and are reset in stopServer.
 */
package ad.cache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import ad.cache.loader.AdCacheHelper;
import ad.cache.provider.AdConfigProvider;
import app.ad.cpm.NetworkCpmManager;
import app.sdk.core.config.price.BiddingPriceConfig;
import common.config.remote.ConfigLogger;
import common.prefs.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import platform.util.NetworkUtils;
import sdk.init.AppIdManager;
import server.AdConfigServer;
import shield.core.AdShield;

/**
 * The ad configs as WifiApplication starts them, against the config server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigStartTest {

    private static final String FILE = "ad_configs_file";
    /**
     * Shared by all tests of the class and stopped once after they all finish.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = AdConfigServer.start(0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("ad.config.url", url);
        // A shielding_time of 0 makes the position available right after install; its only type is
        // feed.
        seed(url, "adPosConfig", "{\"wifi_test_pos\":{\"shielding_time\":0,\"type_list\":[{\"type\":\"feed\",\"percent\":1}]}}");
        // Two feed groups: the first holds sdk 3 at cpm 600, the second sdk 1 at cpm 50; extras
        // give feed a limit of 3.
        seed(url, "adTypeConfig", "{\"feed\":[[{\"sdk\":3,\"id\":\"bd_feed\",\"cpm\":\"600\"}],[{\"sdk\":1,\"id\":\"tt_feed\",\"cpm\":\"50\"}]],\"extras\":{\"feed\":3}}");
        // cache_ad_times is the preload budget; cpm_once 500 is the single-show limit that the cpm
        // 600 ad exceeds.
        seed(url, "adExtraConfig", "{\"cache_ad_times\":3,\"cpm_once\":500,\"no_match_user_cpm_limit\":{\"bd\":0.5}}");
        // Gold limit 9 for feed, which applies while the feed show count is under 2.
        seed(url, "goldAdTypeConfig", "{\"extras\":{\"threshold\":2,\"feed\":9}}");
        seed(url, "biddingAdConfig", "{\"wifi_test_pos\":{\"trigger_price\":300,\"placements\":[]}}");
        seed(url, "appIdConfig", "{\"first_app_id\":\"tt_app\",\"third_app_id\":\"bd_app\"}");
        // Consent is given before any start runs, so the start's preload can spend budget.
        AdConfigProvider.Holder.INSTANCE.privacyAgreed = true;
    }

    private static void seed(String url, String key, String json) throws Exception {
        // A PUT stores the JSON under its key for later fetches.
        Request request = new Request.Builder().url(url + "/config/" + key)
                .put(RequestBody.create(json, MediaType.get("application/json"))).build();
        // Synchronous call; the response is closed unread to free the connection.
        ConfigLogger.getClient().newCall(request).execute().close();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("ad.config.url");
        AdConfigProvider.Holder.INSTANCE.privacyAgreed = false;
        server.stop(0);
    }

    /**
     * The start fetches every config, the preload after the last batch spends one of the 3.
     */
    private static void awaitBudget(int budget) throws InterruptedException {
        for (int i = 0; i < 600 && SharedPrefs.getInt("sharepref_key_cache_ad_times", -1, FILE) != budget; i++) {
            Thread.sleep(50);
        }
        // Asserts after the loop, so a timeout fails with the actual stored value.
        assertEquals(budget, SharedPrefs.getInt("sharepref_key_cache_ad_times", -1, FILE));
    }

    @Test
    public void startFetchesStoresAndParsesConfigsAndARestartParsesTheStoredOnes() throws Exception {
        // 3 minus the one unit spent by the start's preload.
        awaitBudget(2);
        AdCacheManager manager = AdCacheManager.AdCacheManagerHolder.instance;
        assertEquals("feed", manager.getAdInfo("wifi_test_pos").pickAdType().getType());
        assertEquals("bd_feed", manager.adTypeMap.get("feed").get(0).get(0).id);
        // Clears the in-memory counts so the count is under the gold threshold and the gold value
        // 9 applies.
        manager.showCountMap.clear();
        assertEquals(9, manager.getAdLimit("feed"));
        assertEquals(300, BiddingPriceConfig.INSTANCE.getTriggerPrice("wifi_test_pos"));
        assertEquals("tt_app", AppIdManager.firstAppId);
        assertEquals(500, NetworkCpmManager.InstanceHolder.INSTANCE.limitConfig.limitCpmOnce);
        // The raw JSON is stored as well, which is what a restart parses.
        assertTrue(new JSONObject(SharedPrefs.getString("sharepref_key_adPosConfig", "", FILE)).has("wifi_test_pos"));

        // restart while the server is gone: only the app ids and the configs it lacked are fetched
        System.setProperty("ad.config.url", "http://127.0.0.1:1");
        // Wipes the parsed state so only stored prefs can restore it.
        manager.initialized = false;
        manager.adInfos.clear();
        manager.adTypeMap.clear();
        manager.biddingConfig = null;
        manager.init();
        // The restart's preload spends one more unit, 2 down to 1.
        awaitBudget(1);
        // The app id fetch failed, and firstAppId ends up empty instead of keeping the earlier
        // value.
        assertEquals("", AppIdManager.firstAppId);
        assertEquals("feed", manager.getAdInfo("wifi_test_pos").pickAdType().getType());
        assertEquals("bd_feed", manager.adTypeMap.get("feed").get(0).get(0).id);
        assertEquals(300, BiddingPriceConfig.INSTANCE.getTriggerPrice("wifi_test_pos"));
        // Points back at the live server so a later test can still fetch.
        System.setProperty("ad.config.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void anAdShowPastTheLimitsShieldsItsNetworkFromLoadsAlsoAfterARestart() throws Exception {
        awaitBudget(2);
        // A non-match user, so the no_match_user_cpm_limit for bd, 0.5, applies.
        NetworkUtils.matchUser = false;
        AdCacheManager manager = AdCacheManager.AdCacheManagerHolder.instance;
        Map<Integer, Integer> shielded = AdShield.getInstance().shieldState.shieldedIds;
        // the position's Baidu group (cpm 600, past the single cpm limit of 500) serves first
        AdData ad = AdCacheHelper.Holder.INSTANCE.fetchAdForPosition("r1", null, manager.getAdInfo("wifi_test_pos"), NetworkUtils.context, false, null, "wifi_test_pos");
        assertEquals(3, ad.sdk);
        // Reporting the exposure records the show; shielding follows asynchronously, hence the
        // polling.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(ad);
        for (int i = 0; i < 600 && !shielded.containsKey(3); i++) {
            Thread.sleep(50);
        }
        assertTrue(shielded.containsKey(3));
        // The tally of 600 passes 0.5 × 1000, so sdk 3 is also filtered.
        assertEquals(Collections.singletonList(3), manager.getFilteredSdkIds());
        // the next request is served by the TT group
        ad = AdCacheHelper.Holder.INSTANCE.fetchAdForPosition("r2", null, manager.getAdInfo("wifi_test_pos"), NetworkUtils.context, false, null, "wifi_test_pos");
        assertEquals(1, ad.sdk);

        // a restart restores the shield from the stored flags
        shielded.clear();
        // Zeroing the in-memory flags leaves only the stored flags to restore the shield from.
        NetworkCpmManager.InstanceHolder.INSTANCE.shieldedSdkFlags = 0;
        RuntimeEnvironment.getApplication().onCreate();
        // The shield is back as soon as onCreate returns, before the preload finishes.
        assertEquals(Collections.singleton(3), shielded.keySet());
        awaitBudget(1);
        // Cleared so that shielding does not leak into later tests.
        shielded.clear();
    }
}
