// Stand-in for the Kuaishou (KS) ad SDK's request scene: not the real SDK. It names the position
// id and how many ads a load asks for; the app also passes it between pages, so it is Serializable.
package com.kwad.sdk.api;

import java.io.Serializable;

public class KsScene implements Serializable {

    public final String posId;
    public final int adNum;

    public KsScene(String posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }
}
