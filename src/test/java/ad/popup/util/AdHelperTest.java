/*
 * Tests AdHelper's stat logging, the remain-time buckets, reading battery and power state, parsing
 * animation XML and choosing a timestamped file. Stat events are checked through ShadowLog entries
 * under the tag "StatManager". PowerStateManager's record and ServiceHub.fetcher are static state:
 * setUp zeroes the record, and tests that swap the fetcher restore it in a finally block. Power
 * and battery state is checked both through binder proxies and by direct reads in the work
 * process, using the same helper, so both paths must give the same numbers.
 */
package ad.popup.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.main.battery.base.core.ServiceHub;
import app.main.battery.pctrl.model.PowerRecord;
import app.main.battery.pctrl.powerstate.PowerStateManager;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears earlier logs so stats() sees only this test's events.
        ShadowLog.clear();
        // The power record is a process-wide singleton: each test starts from an empty one
        PowerRecord record = PowerStateManager.getInstance().getRecord();
        record.lastTime = record.activeTime = record.idleTime = 0;
    }

    static List<String> stats() {
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatManager")) {
            // Strips the time field, which changes on every run, and keeps the order of logging.
            actions.add(item.msg.replaceAll(", time=\\d+", ""));
        }
        return actions;
    }

    @Test
    public void triggerKeysMapToStatCategories() {
        // Known trigger keys map to a category; post_trigger_key passes through unchanged, while
        // other keys and null give an empty string.
        assertEquals("charge_ad", AdHelper.mapTriggerKey("power_connected_key"));
        assertEquals("lockscreen_ad", AdHelper.mapTriggerKey("lds_lock_screen_key"));
        assertEquals("post_trigger_key", AdHelper.mapTriggerKey("post_trigger_key"));
        assertEquals("", AdHelper.mapTriggerKey("exit_main_page_key"));
        assertEquals("", AdHelper.mapTriggerKey(null));

        // The first flag set with the second clear gives the adpop_fail_ prefix, and both set give
        // post_adshow_fail_.
        AdHelper.logShowFail("charge_pop_key", "net", true, false);
        AdHelper.logShowFail("home_key", "time", true, true);
        // With the first flag clear nothing is logged, so only three events appear below.
        AdHelper.logShowFail("post_trigger_key", "net", false, false);
        AdHelper.reportAdEvent("unlock_key", "adview_show");
        assertEquals("[{type=charge_ad, action=adpop_fail_net}, {type=home_ad, action=post_adshow_fail_time},"
                + " {type=unlock_ad, action=adview_show}]", stats().toString());
    }

    @Test
    public void remainTimeFallsInBuckets() {
        // Each just past the bucket below, so the time the test itself takes only moves it deeper in
        long[] elapsed = {0, 201, 1001, 2001, 5000};
        for (long millis : elapsed) {
            // A new timer per value, each reporting once.
            AdRemainTimer timer = new AdRemainTimer("post_page", "wifi_key");
            // Backdating the start fakes the elapsed time without sleeping.
            timer.startMillis = System.currentTimeMillis() - millis;
            timer.reportRemain();
        }
        // Elapsed times of 0, 201, 1001, 2001 and 5000 ms land in buckets 1 to 5, and wifi_key
        // maps to wifi_ad.
        assertEquals("[{type=wifi_ad, action=post_page_remain_1}, {type=wifi_ad, action=post_page_remain_2},"
                + " {type=wifi_ad, action=post_page_remain_3}, {type=wifi_ad, action=post_page_remain_4},"
                + " {type=wifi_ad, action=post_page_remain_5}]", stats().toString());
    }

    @Test
    public void batteryCodesAndTheBatteryService() {
        // readBatteryInfo reads the sticky battery intent; the temperature is in tenths of a
        // degree, so 315 becomes 31.5.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42)
                .putExtra("plugged", 2).putExtra("health", 3).putExtra("status", 5).putExtra("temperature", 315));
        BatteryInfo usb = AdHelper.readBatteryInfo();
        assertEquals(42, usb.level);
        // The raw plugged 2, health 3 and status 5 come out as 1, 1 and 3.
        assertEquals(1, usb.plugType);
        assertEquals(1, usb.health);
        assertEquals(3, usb.status);
        assertEquals(31.5f, usb.temperature, 0.001f);
        // No level or temperature this time, and codes outside the helper's table.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 8)
                .putExtra("health", 6).putExtra("status", 1));
        BatteryInfo other = AdHelper.readBatteryInfo();
        // Unmapped codes give 125, yet charging is still true.
        assertEquals(125, other.plugType);
        assertEquals(4, other.health);
        assertEquals(125, other.status);
        assertTrue(other.charging);

        // The in-process service answers directly; an unreachable one gives null and 0
        assertEquals(125, AdHelper.getBatteryInfo().plugType);
        ServiceHub.ServiceFetcher local = ServiceHub.fetcher;
        try {
            // A fetcher that finds no service stands for one that cannot be reached; the static
            // field is restored in finally.
            ServiceHub.fetcher = name -> null;
            assertEquals(null, AdHelper.getBatteryInfo());
            assertEquals(0, AdHelper.getPowerTotal());
        } finally {
            ServiceHub.fetcher = local;
        }
    }

    /**
     * Shared by both process tests so each path must give the same numbers.
     */
    static void reportAndCheckPowerAndBattery(Context context) {
        AdHelper.reportPowerState(1000);
        AdHelper.reportPowerState(31000);
        AdHelper.reportPowerState(200000);
        assertEquals(200000, AdHelper.getPowerStateTime());
        // 30000 is the gap between the first two reports and 199000 the span from first to last.
        assertEquals(30000, AdHelper.getPowerStateValue());
        assertEquals(199000, AdHelper.getPowerTotal());
        // Each new sticky level is seen right away, so nothing is cached between reads.
        for (int level : new int[] {42, 41}) {
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
            assertEquals(level, AdHelper.getBatteryInfo().level);
        }
    }

    @Test
    public void outsideTheWorkProcessTheStateComesThroughTheProxies() {
        // Services of another process: binders with no local interface, reached only by transact
        ServiceHub.ServiceFetcher local = ServiceHub.fetcher;
        // Forwarding transact to the real service keeps the answers real while forcing AdHelper
        // onto the proxy path.
        ServiceHub.fetcher = name -> new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.getService(name).transact(code, data, reply, flags);
            }
        };
        try {
            // The default process name is the package name, without the work suffix.
            assertFalse(AdHelper.isWorkProcess());
            reportAndCheckPowerAndBattery(context);
        } finally {
            ServiceHub.fetcher = local;
        }
    }

    @Test
    public void insideTheWorkProcessTheStateIsReadDirectly() {
        // The ":work" suffix on the process name is what marks the work process.
        ShadowApplication.setProcessName(context.getPackageName() + ":work");
        assertTrue(AdHelper.isWorkProcess());
        reportAndCheckPowerAndBattery(context);
    }

    @Test
    public void animationXmlParsesSetsAndRejectsUnknownTags() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<set><alpha/><translate/></set>"));
        // Children become animations of the set in document order.
        AnimationSet set = (AnimationSet) AdHelper.parseAnimation(context, parser, null, Robolectric.buildAttributeSet().build());
        assertEquals(2, set.getAnimations().size());
        assertTrue(set.getAnimations().get(0) instanceof AlphaAnimation);
        assertTrue(set.getAnimations().get(1) instanceof TranslateAnimation);

        parser.setInput(new StringReader("<wobble/>"));
        try {
            AdHelper.parseAnimation(context, parser, null, Robolectric.buildAttributeSet().build());
            throw new AssertionError("parsed an unknown tag");
        } catch (RuntimeException e) {
            // Only the start of the message is checked, so it can carry more text after the tag
            // name.
            assertTrue(e.getMessage().startsWith("Unknown animation name: wobble"));
        }
    }

    static String read(InputStream in) {
        // The "\\A" delimiter makes the whole stream a single token; an empty stream would throw.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void timestampedFilePrefersTheNewerCopy() throws Exception {
        // Only the bundled asset exists
        assertTrue(read(AdHelper.openTimestampedStream(context, "general_ad_config.json")).contains("post_trigger_key"));
        // Mode 0 is private, and the copy has no timestamp line.
        try (FileOutputStream out = context.openFileOutput("general_ad_config.json", 0)) {
            out.write("{\"private\":1}".getBytes("UTF-8"));
        }
        // A private copy without a timestamp ties with the asset's missing one and wins
        assertEquals("{\"private\":1}", read(AdHelper.openTimestampedStream(context, "general_ad_config.json")));
        // Only the leading number of the first line counts: "1234\n5" gives 1234.
        assertEquals(1234, AdHelper.readTimestamp(new ByteArrayInputStream("1234\n5".getBytes("UTF-8"))));
        // A first line that is not a number gives 0.
        assertEquals(0, AdHelper.readTimestamp(new ByteArrayInputStream("soon".getBytes("UTF-8"))));
        // With neither a private copy nor an asset, null comes back.
        assertFalse(AdHelper.openTimestampedStream(context, "missing.json") != null);
    }
}
