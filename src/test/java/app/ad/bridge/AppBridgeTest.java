/*
 * Starts the real application, since no application class is configured, and checks what its start
 * hands the ad layer and what the bridge then does. AdConfigProvider here is this package's class,
 * which the start installs as the cache entry of the ad.cache.provider one, while
 * AppNavigator.Holder gets an AppNavigatorImpl. The navigator tests drive MainActivity and
 * SettingActivity to follow foreground and tab state and read the intents it starts from the
 * activity shadow. The other tests read what the bridge logged: event parameters under
 * "StatManager" and repeat-install verdicts under "app_repeat_install", plus the built-in position
 * and type configs.
 */
package app.ad.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.KsScene;
import com.wifi.free.R;
import com.wifi.free.application.WifiApplication;
import com.wifi.free.business.clean.act.MemoryBoostActivity;
import com.wifi.free.business.main.MainActivity;
import com.wifi.free.business.setting.SettingActivity;
import com.wifi.free.service.WifiService;
import com.wifi.free.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ad.cache.config.AdData;
import app.core.service.install.RepeatInstallManager;
import app.sdk.ad.config.AdPosConfig;
import app.wifi.lib.api.AppNavigator;
import common.prefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    @Test
    public void startHandsOnBridgeNavigatorAndInstallTime() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(AdConfigProvider.INSTANCE, ad.cache.provider.AdConfigProvider.Holder.INSTANCE.cacheEntry);
        assertTrue(AppNavigator.Holder.INSTANCE instanceof AppNavigatorImpl);
        assertEquals("WiFi Free", AppNavigator.Holder.INSTANCE.getAppName());
        // The first start stores the current time under "indtalled_time".
        long installed = SharedPrefs.getLong("indtalled_time", -1L);
        assertTrue(installed > 0 && installed <= System.currentTimeMillis());
        assertEquals(installed, AdConfigProvider.INSTANCE.getInstallTime());
        // a stored install time is kept on the next start
        SharedPrefs.putLong("indtalled_time", 5L);
        // Calling onCreate a second time on the same application re-runs the start with the stored
        // 5 in place.
        app.onCreate();
        assertEquals(5L, AdConfigProvider.INSTANCE.getInstallTime());
        assertTrue(AdConfigProvider.INSTANCE.isEnabled());
    }

    @Test
    public void navigatorFollowsMainPageAndOpensScreens() {
        AppNavigator navigator = AppNavigator.Holder.INSTANCE;
        // another page on top counts as on the tabs, but not as on the Wi-Fi tab
        ActivityController<SettingActivity> other = Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(navigator.isOnWifiOrFindTab());
        assertFalse(navigator.isOnWifiTab());

        // Tab "tab_find" opens the main page on the view pager's item 1.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                navigator.createMainIntent().putExtra("tag_of_index", "tab_find")).setup();
        MainActivity main = controller.get();
        assertTrue(navigator.isAppInForeground());
        assertTrue(navigator.isOnWifiOrFindTab());
        assertFalse(navigator.isOnWifiTab());
        assertEquals(1, ((NoScrollViewPager) main.findViewById(R.id.tabViewPager)).getCurrentItem());
        main.findViewById(R.id.main_tab_wifi).performClick();
        assertTrue(navigator.isOnWifiTab());

        // The count is set on the main looper, so it only shows after idling it.
        navigator.launchMainCoroutine(3);
        ShadowLooper.idleMainLooper();
        TextView count = main.findViewById(R.id.main_app_count);
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());

        // Each open call is read back from the activity shadow's queue of started activities or
        // services, in the order the calls were made.
        navigator.openSettings(main.homeFragment);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navigator.openMemoryBoost(main.homeFragment);
        assertEquals(MemoryBoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navigator.startWifiService(main);
        assertEquals(WifiService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        KsScene scene = new KsScene("find", 1);
        // The scene goes out with the same "tag_of_index" extra as a find-tab start, and the
        // intent holds the scene object itself.
        navigator.openMainWithScene(main, scene);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab_find", next.getStringExtra("tag_of_index"));
        assertSame(scene, next.getSerializableExtra("key_scene"));
        // Both pages are destroyed and the looper drained so the shared navigator stops seeing
        // them in later tests.
        controller.pause().stop().destroy();
        other.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Click names are position, type, order and index, then click, then a suffix per bidType: 2
     * and 3 add "_second", 4 adds "_rewardsecond". A bidding ad drops the order, keeps the index
     * and ends in "_bidding", so order "2", index 1 and bidType 4 give
     * "result_banner_feed_1_click_rewardsecond_bidding".
     */
    @Test
    public void clickNamesByBidType() {
        AdData ad = new AdData();
        ad.posName = "result_banner";
        ad.adType = "feed";
        ad.order = "2";
        assertEquals("result_banner_feed_2_0_click", clickName(ad));
        ad.bidType = 2;
        assertEquals("result_banner_feed_2_0_click_second", clickName(ad));
        ad.bidType = 4;
        ad.index = 1;
        assertEquals("result_banner_feed_2_1_click_rewardsecond", clickName(ad));
        ad.bidding = true;
        assertEquals("result_banner_feed_1_click_rewardsecond_bidding", clickName(ad));
        ad.bidType = 3;
        assertEquals("result_banner_feed_1_click_second_bidding", clickName(ad));
        ad.bidType = 0;
        assertEquals("result_banner_feed_1_click_bidding", clickName(ad));
        // GroMore ads (sdk 100) are named by type and sdk whatever bidding and bidType say
        ad.sdk = 100;
        ad.adType = "small_feed";
        // small_feed is shortened to sfeed, and gm is put after it.
        assertEquals("result_banner_sfeed_gm_1_click_gm", clickName(ad));
        // the show event carries the event id and position beside the base parameters
        ad.statShowAction = "result_banner_show";
        ad.eventId = "e1";
        ad.adPos = "result_banner";
        AdConfigProvider.INSTANCE.logShowEvent(ad);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StatManager");
        String params = logs.get(logs.size() - 1).msg;
        // The time field only has to be digits; the extras follow under ex_ary keys.
        assertTrue(params, params.matches("\\{type=hierarchy, action=result_banner_show, time=\\d+, "
                + "ex_ary\\[event_id\\]=e1, ex_ary\\[ad_pos\\]=result_banner\\}"));
    }

    /**
     * Logs a click through the bridge and cuts the action value out of the newest "StatManager"
     * line, which must be a hierarchy event; the regex keeps the text after action= up to the next
     * comma or brace.
     */
    private static String clickName(AdData ad) {
        AdConfigProvider.INSTANCE.logClickEvent(ad);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StatManager");
        String params = logs.get(logs.size() - 1).msg;
        assertTrue(params, params.contains("type=hierarchy"));
        return params.replaceAll(".*action=([^,}]*).*", "$1");
    }

    /**
     * Each step clears only the check that blocked before, so every message shows the next check
     * in line: the switch, then the new-user shield time, then the remaining installs, then the
     * interval since lastInstallTime.
     */
    @Test
    public void repeatInstallChecksInOrder() {
        RepeatInstallManager manager = RepeatInstallManager.Holder.INSTANCE;
        // No installs are left from the start, yet the first two checks block before that one is
        // reached.
        manager.remainingInstallTimes = 0;
        manager.newUserShieldTime = 3_600_000L;
        manager.switchOn = false;
        assertBlockedBy("\u5f00\u5173\u6ca1\u6253\u5f00", manager);
        manager.switchOn = true;
        assertBlockedBy("\u8fd8\u5728\u65b0\u7528\u6237\u5c4f\u853d\u65f6\u95f4\u5185", manager);
        manager.newUserShieldTime = 0;
        assertBlockedBy("\u4eca\u65e5\u5b89\u88c5\u6b21\u6570\u7528\u5b8c\u4e86", manager);
        manager.remainingInstallTimes = 2;
        // An install just now, inside a non-zero interval, blocks; with the interval at 0 the
        // check passes.
        manager.lastInstallTime = System.currentTimeMillis();
        manager.installInterval = 3_600_000L;
        assertBlockedBy("\u8fd8\u5728\u95f4\u9694\u65f6\u95f4\u5185", manager);
        manager.installInterval = 0;
        AdConfigProvider.INSTANCE.checkRepeatInstall(false);
        // A passing check uses one install, so 2 becomes 1.
        assertEquals(1, manager.remainingInstallTimes);
    }

    /**
     * Runs one check and expects the newest "app_repeat_install" line to be the given message,
     * with no install used.
     */
    private static void assertBlockedBy(String message, RepeatInstallManager manager) {
        int remaining = manager.remainingInstallTimes;
        AdConfigProvider.INSTANCE.checkRepeatInstall(false);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("app_repeat_install");
        assertEquals(message, logs.get(logs.size() - 1).msg);
        assertEquals(remaining, manager.remainingInstallTimes);
    }

    @Test
    public void positionPredicatesAndBuiltInConfigs() {
        AdConfigProvider provider = AdConfigProvider.INSTANCE;
        for (String pos : new String[] {"general_banner_ad", "general_banner_ad_1", "general_pos_ad",
                "general_post_ad", "wifi_popup_banner_out"}) {
            assertTrue(pos, provider.isGeneralPos(pos));
        }
        assertFalse(provider.isGeneralPos("General_pos_ad"));
        assertTrue(provider.isLockScreenBanner("lock_screen_banner"));
        // Only the exact lock-screen name matches; a numbered variant doesn't, while numbered
        // general banners do.
        assertFalse(provider.isLockScreenBanner("lock_screen_banner_1"));
        AppNavigator navigator = AppNavigator.Holder.INSTANCE;
        assertEquals("ad_time_popup", navigator.getStatType2("wifi_popup_banner"));
        assertEquals("ad_time_popup", navigator.getStatType2("wifi_popup_banner_out"));
        // Positions outside the popup banners get an empty stat type.
        assertEquals("", navigator.getStatType2("lock_screen_banner"));

        // The configs are built once, and the same map comes back on each call.
        assertSame(provider.getAdPosConfigs(), provider.getAdPosConfigs());
        List<AdPosConfig.PosAdTypeConfig> post = provider.getAdPosConfigs().get("general_post_ad").getPosAdTypeConfigs();
        assertEquals("full_screen_video_ad", post.get(0).getType());
        assertEquals("full_screen_interstitial", post.get(1).getType());
        assertEquals("splash", provider.getAdPosConfigs().get("app_start_splash").getPosAdTypeConfigs().get(0).getType());
        assertNull(provider.getAdPosConfigs().get("unknown_pos"));
        assertEquals(3, provider.getAdTypeConfigs("feed").size());
        assertEquals(1, provider.getAdTypeConfigs("full_screen_video_ad").size());
        // An empty or unlisted type gives an empty list, not null.
        assertTrue(provider.getAdTypeConfigs("").isEmpty());
        assertTrue(provider.getAdTypeConfigs("banner").isEmpty());
    }
}
