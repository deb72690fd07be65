package ad.cache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.listener.StepListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDataTest {

    static class RecordingAd extends BaseAd {
        final List<String> calls = new ArrayList<>();

        RecordingAd() {
            super("feed", "gdt", "unit-1");
        }

        @Override
        public void render(Context context) {
            calls.add("render");
        }

        @Override
        public void setListener(StepListener listener) {
        }

        @Override
        public void onResume2() {
            calls.add("resume");
        }

        @Override
        public void sendLossNotification2(int reason) {
            calls.add("loss " + reason);
        }

        @Override
        public void sendWinNotification2() {
            calls.add("win");
        }
    }

    @Test
    public void entryPointsReachTheNetworkHooks() {
        RecordingAd ad = new RecordingAd();
        ad.show(null);
        ad.resume();
        // BiddingObserver marks a bidding ad that came after the price comparison.
        ad.setResultCode(10086);
        ad.sendWinNotification();
        assertEquals("[render, resume, loss 10086, win]", ad.calls.toString());
        assertTrue(ad.isAdValid());
        ad.destroy();
        assertFalse(ad.isAdValid());
    }
}
