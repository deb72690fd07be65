/*
 * Checks event names made by filling AdTypeNames' click format with an ad type and a network name,
 * and the short names derived from platform names.
 */
package app.sdk.core.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.cache.config.AdData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTypeNamesTest {

    /**
     * Fills the click format chosen from sdk and bidding with "feed" and the network name from sdk
     * and platform: sdk 2 without bidding gives "feed_gdt_click".
     */
    private static String click(int sdk, boolean bidding, String platform) {
        AdData ad = new AdData();
        ad.adType = "feed";
        ad.sdk = sdk;
        ad.bidding = bidding;
        ad.platform = platform;
        return String.format(AdTypeNames.getClickFormat(ad), ad.adType, AdTypeNames.getSdkName(ad.sdk, ad.platform));
    }

    @Test
    public void eventNamesFollowSdkAndBidding() {
        assertEquals("feed_gdt_click", click(2, false, null));
        assertEquals("feed_ks_click_bidding", click(4, true, null));
        // GroMore names the network that served the ad and ends in _gm, bidding or not.
        assertEquals("feed_csj_click_gm", click(100, true, "pangle"));
        assertEquals("feed_gromore_click_gm", click(100, false, ""));
    }

    @Test
    public void shortNamesOfPlatformNames() {
        assertEquals("tt", AdTypeNames.getSdkShortName("Pangle"));
        // A name such as "mintegral" comes back as given.
        assertEquals("mintegral", AdTypeNames.getSdkShortName("mintegral"));
    }
}
