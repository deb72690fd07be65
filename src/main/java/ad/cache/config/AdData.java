/*
 * Carries an ad's price, source and stat fields through loading, caching and display, and gives
 * every ad the same entry points. Callers use destroy, resume, sendWinNotification and
 * sendLossNotification; each forwards to a hook that does nothing here, so a plain AdData accepts
 * all of them without effect.
 */
package ad.cache.config;

/**
 * One loaded ad and its stat context. Subclasses wrap the network's ad object and override the
 * hooks (destroyAd, resumeAd, notifyWin, notifyLoss) that the public entry points call.
 */
public class AdData {

    /**
     * Ad type name: splash, feed, small_feed, stream, interstitial, full_screen_interstitial,
     * full_screen_video_ad or reward_video.
     */
    public String adType;
    /**
     * Sdk id: 1 TT (csj), 2 gdt, 3 baidu, 4 ks, 6 lx, 100 GroMore.
     */
    public int sdk;
    /**
     * For GroMore ads, the name of the network that served the ad.
     */
    public String platform;
    public String sdkName;
    /**
     * Source or ad-unit id, set by the loader.
     */
    public String id;
    public String unitId;
    public String label;
    public String adGroup;
    public String placementId;
    public String eventId;
    public String adPos;
    public String posName;
    public String statShowAction;
    /**
     * Group order inside the waterfall.
     */
    public String order;
    public int index;
    /**
     * Price in yuan: network prices are divided by 100 when read.
     */
    public int cpm;
    public boolean bidding;
    /**
     * 1 to 3: second bidding of an interstitial type, 4: reward second bidding.
     */
    public int bidType;
    /**
     * 0 for a normal ad; 1 to 4 mark a related ad loaded after a splash, plain interstitial,
     * other interstitial or reward ad.
     */
    public int displayState;
    /**
     * Loaded after its source timed out, and cached.
     */
    public boolean timedOut;
    public boolean interactive;
    public boolean portrait;
    public boolean isBidding() {
        return bidding;
    }

    /**
     * Whether a click may replace this ad with a new one.
     */
    public boolean supportsClickReload() {
        // Off by default; a subclass must override this to allow click reload.
        return false;
    }

    public void destroy() {
        // AdGroupController.discardAd destroys a losing ad through this entry point.
        destroyAd();
    }

    public void resume() {
        resumeAd();
    }

    public void sendWinNotification() {
        // AdGroupController.compareBids calls this on the winning bid only.
        notifyWin();
    }

    /**
     * Tells the network that this ad lost, with the reason code (10086: a bidding ad that arrived
     * after the price comparison).
     */
    public void sendLossNotification(int reason) {
        notifyLoss(reason);
    }

    public void destroyAd() {
    }

    public void resumeAd() {
    }

    public void notifyWin() {
    }

    public void notifyLoss(int reason) {
    }
}
