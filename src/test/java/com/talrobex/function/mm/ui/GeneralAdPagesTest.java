/*
 * Drives the post page and the pop page that a trigger opens, under Robolectric. setUp zeroes the
 * post page's last-create time and idles the main looper 11 s, so the cooldown has passed. It then
 * waits for the start-up config handling, so configs parsed later stay. Finally it clears the log,
 * so stats() sees only this test's events, and posts a sticky battery broadcast. Pages are opened
 * with intent(), which carries the trigger key and a type. stats() reads the StatManager log lines
 * with their time removed, so they compare as fixed strings.
 */
package com.talrobex.function.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.assjgj.clean.R;
import com.kwad.sdk.api.KsLoadManager;
import com.talrobex.ad.cache.AdBridgeLoaderTest;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.cache.config.AdCacheManager;
import k.o.a.c.ad.AdOverlayView;
import k.o.a.c.ad.GeneralAdManager;
import lib.core.function.ad.trigger.TriggerConfig;
import lib.ui.widget.pop.ad.LdsPopAdHelper;
import lib.ui.widget.pop.ad.SafetyAnimViews;

@RunWith(RobolectricTestRunner.class)
public class GeneralAdPagesTest {

    @Before
    public void setUp() throws Exception {
        // The pages' clock starts near zero under Robolectric; move past the post page cooldown
        BaseGeneralPostActivity.lastCreateTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AdBridgeLoaderTest.startConfigsHandled();
        // Cleared after the config wait, so stats() and the log checks see only this test's lines.
        ShadowLog.clear();
        // The device's battery state, which the pop page reads for its low-power hint
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 42).putExtra("plugged", 2).putExtra("health", 3).putExtra("status", 5)
                .putExtra("temperature", 315));
    }

    static List<String> stats() {
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatManager")) {
            // Removing the time lets entries compare as fixed strings, for example {type=home_ad,
            // action=close_page_show}.
            actions.add(item.msg.replaceAll(", time=\\d+", ""));
        }
        return actions;
    }

    /**
     * extra_trigger_type names the trigger config key, and extra_type selects the pop page's hint
     * and animation.
     */
    static Intent intent(Class<?> page, String trigger, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), page)
                .putExtra("extra_trigger_type", trigger).putExtra("extra_type", type);
    }

    @Test
    public void postPageLoadsTheTriggerPositionAndReportsRemainTime() {
        // A pop page opened first by the same trigger, to show that the post page makes it finish.
        BaseGeneralPopLdsAdActivity pop = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class,
                intent(BaseGeneralPopLdsAdActivity.class, "home_key", 0)).setup().get();
        ActivityController<BaseGeneralPostActivity> page = Robolectric.buildActivity(BaseGeneralPostActivity.class,
                intent(BaseGeneralPostActivity.class, "home_key", 2).putExtra("extra_need_update_config", true)).setup();
        BaseGeneralPostActivity post = page.get();
        assertFalse(post.isFinishing());
        // Other pages opened by a trigger give way
        assertTrue(pop.isFinishing());
        // The post page both finishes the earlier pop page and broadcasts task_to_back_action.
        assertTrue(shadowOf(post.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "task_to_back_action".equals(i.getAction())));
        assertTrue(stats().contains("{type=home_ad, action=post_page_show_from_trigger}"));
        assertTrue(stats().contains("{type=home_ad, action=close_page_show}"));
        // The trigger and the one it came from each count a show today
        assertEquals(1, post.getSharedPreferences("sp_mm_ad_times", 0).getInt("post_trigger_key", 0) / 1000);
        assertEquals(1, post.getSharedPreferences("sp_mm_ad_times", 0).getInt("home_key", 0) / 1000);

        // The loader is set up a second after the page opens, so its fields are read only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("general_post_ad", post.adLoader.placementId);
        assertEquals("home_ad", post.adLoader.adEventName);
        assertNotNull(post.adLoader.requestId);
        // Pausing and stopping report the time spent on the page, under a post_page_remain_ action
        // whose rest varies; hence startsWith.
        page.pause().stop();
        assertTrue(stats().stream().anyMatch(s -> s.startsWith("{type=home_ad, action=post_page_remain_")));
    }

    @Test
    public void postPageShowsItsAdThenTheRelatedSecondAdThenCloses() throws Exception {
        AdCacheManager manager = AdCacheManager.AdCacheManagerHolder.instance;
        // general_post_ad gets one sdk-4 full-screen interstitial, and the portrait related switch
        // is on, so the page gets a first ad and a related second one.
        manager.parseAdPosConfig(new JSONObject("{\"general_post_ad\":{\"type_list\":[{\"type\":\"full_screen_interstitial\",\"percent\":1}]}}"));
        manager.parseAdTypeConfig(new JSONObject("{\"full_screen_interstitial\":[[{\"sdk\":4,\"id\":\"ks_post\",\"cpm\":30}]]}"));
        manager.loadExtraConfig(new JSONObject("{\"portrait_related_switch\":1}"), false);
        // Opened over a second after the app's install (wall-clock time), past the position's shielding time
        Thread.sleep(1100);
        BaseGeneralPostActivity post = Robolectric.buildActivity(BaseGeneralPostActivity.class,
                intent(BaseGeneralPostActivity.class, "home_key", 0)).setup().get();
        // The page loads a second after it opens; its first ad is on screen while the related second one loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Polls until the page has recorded the show and holds a current ad.
        AdBridgeLoaderTest.waitFor(() -> post.adShowed && post.currentAd != null);
        ViewGroup content = post.findViewById(android.R.id.content);
        // The ad's view is the second child of the content frame.
        assertEquals("KS full_screen_interstitial ks_post", ((TextView) content.getChildAt(1)).getText().toString());

        // KsLoadManager.displayMs is one display period. After one period the content still has
        // two children and the page stays open. After the second the ad view is gone and the page
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsLoadManager.displayMs));
        assertEquals(2, content.getChildCount());
        assertFalse(post.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsLoadManager.displayMs));
        assertEquals(1, content.getChildCount());
        assertTrue(post.isFinishing());
    }

    @Test
    public void postPageClosesWithinCooldownOrWithoutTriggerConfig() {
        // The first open starts the cooldown, so an open straight after it finishes in onCreate
        // and never creates pageStat.
        Robolectric.buildActivity(BaseGeneralPostActivity.class, intent(BaseGeneralPostActivity.class, "wifi_key", 0)).setup();
        BaseGeneralPostActivity second = Robolectric.buildActivity(BaseGeneralPostActivity.class,
                intent(BaseGeneralPostActivity.class, "wifi_key", 0)).create().get();
        assertTrue(second.isFinishing());
        assertNull(second.pageStat);

        // 11 s ends the cooldown, so the next finish can only come from the missing trigger
        // config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Removed from the shared singleton and put back in finally, so other tests still have it.
        TriggerConfig config = GeneralAdManager.getInstance().triggerConfigs.remove("post_trigger_key");
        try {
            BaseGeneralPostActivity none = Robolectric.buildActivity(BaseGeneralPostActivity.class,
                    intent(BaseGeneralPostActivity.class, "wifi_key", 0)).create().get();
            assertTrue(none.isFinishing());
        } finally {
            GeneralAdManager.getInstance().triggerConfigs.put("post_trigger_key", config);
        }
    }

    @Test
    public void popPageShowsHintAnimationHeaderAndLeadsToThePostPage() {
        // Taken before setup, because showing the page advances the looper clock.
        long opened = SystemClock.uptimeMillis();
        BaseGeneralPopLdsAdActivity pop = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class,
                intent(BaseGeneralPopLdsAdActivity.class, "home_key", 1)).setup().get();
        TextView hint = pop.findViewById(R.id.text);
        String first = hint.getText().toString();
        // The percentage varies, so only the form and the 60 to 90 range are checked.
        assertTrue(first, first.matches("Memory in use: (6\\d|7\\d|8\\d|90)%"));
        assertEquals("WiFi Free", ((TextView) pop.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.app_logo).getVisibility());
        ViewGroup anim = pop.findViewById(R.id.animate_container);
        LdsPopAdHelper.AnimLayout boost = (LdsPopAdHelper.AnimLayout) anim.getChildAt(0);
        assertTrue(boost instanceof LdsPopAdHelper.BoostAnimLayout);
        assertTrue(((ViewGroup) pop.findViewById(R.id.overlay_container)).getChildAt(0) instanceof AdOverlayView.OverlayHostTwo);

        // Showing the page moves the clock on; go to 4.5 s after it opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 4500 - SystemClock.uptimeMillis()));
        assertEquals(pop.getString(R.string.clean_ad_hint_boost1), hint.getText().toString());
        assertEquals(View.VISIBLE, boost.done.getVisibility());
        View next = pop.findViewById(R.id.btn_next);
        // Still hidden at 4.5 s, so the button appears between 4.5 s and 5.5 s.
        assertEquals(View.GONE, next.getVisibility());
        // It comes after the configured pop_ad_display_time, 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        Intent started = shadowOf(pop).getNextStartedActivity();
        assertEquals(BaseGeneralPostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("home_key", started.getStringExtra("extra_trigger_type"));
        // The default of true makes a missing extra fail, so this proves the pop page passes
        // false.
        assertFalse(started.getBooleanExtra("extra_need_update_config", true));
        assertTrue(pop.nextClicked);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void popHintAndLayoutFollowTheType() {
        BaseGeneralPopLdsAdActivity safety = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class,
                intent(BaseGeneralPopLdsAdActivity.class, "wifi_key", 12)).setup().get();
        // Type 12 gives the privacy safety hint and its animation layout.
        assertEquals(safety.getString(R.string.clean_ad_hint_privacy_safety0), ((TextView) safety.findViewById(R.id.text)).getText().toString());
        assertTrue(((ViewGroup) safety.findViewById(R.id.animate_container)).getChildAt(0) instanceof SafetyAnimViews.PrivacySafetyAnimLayout);

        // An unknown type gets type 0's text and no animation
        BaseGeneralPopLdsAdActivity unknown = Robolectric.buildActivity(BaseGeneralPopLdsAdActivity.class,
                intent(BaseGeneralPopLdsAdActivity.class, "wifi_key", 42)).setup().get();
        assertTrue(((TextView) unknown.findViewById(R.id.text)).getText().toString().matches("\\d+ MB of junk found"));
        assertEquals(0, ((ViewGroup) unknown.findViewById(R.id.animate_container)).getChildCount());

        // A tap on the header closes the page
        View header = ((ViewGroup) unknown.findViewById(R.id.overlay_container)).getChildAt(0);
        header.performClick();
        // Idled in case the close that the click triggers is posted to the looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
    }
}
