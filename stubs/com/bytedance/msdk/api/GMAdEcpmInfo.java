// Stand-in for the GroMore mediation SDK's price info of a shown ad: not the real SDK. It names the
// ad network that served the ad, that network's unit id and the price before bidding.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {

    public final String platformName;
    public final String ritId;
    public final String preEcpm;

    public GMAdEcpmInfo(String platformName, String ritId, String preEcpm) {
        this.platformName = platformName;
        this.ritId = ritId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return platformName;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
