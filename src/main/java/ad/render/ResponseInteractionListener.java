/*
 * Connects a Baidu express response's render, exposure and click callbacks to the shared
 * ExpressInteractionListener logic for the given wrapper.
 */
package ad.render;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * Passes a Baidu express ad's render, exposure and click callbacks on to its wrapper, as
 * ExpressInteractionListener does for TT.
 */
public class ResponseInteractionListener extends ExpressInteractionListener implements ExpressResponse.ExpressInteractionListener {

    public ResponseInteractionListener(NativeAdWrapper wrapper, ExpressResponse response) {
        super(wrapper, null);
    }
}
