/*
 * Routes a Baidu express ad's dislike callback into the shared DislikeListener handling for one
 * NativeAdWrapper.
 */
package ad.render;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * The user dislikes a Baidu ad: it closes.
 */
public class ResponseDislikeListener extends DislikeListener implements ExpressResponse.ExpressDislikeListener {

    public ResponseDislikeListener(NativeAdWrapper wrapper) {
        super(wrapper);
    }
}
