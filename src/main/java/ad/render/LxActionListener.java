/*
 * Bridges LX feed callbacks to a NativeAdWrapper, tagging each click as a download or not for the
 * shared event reporter.
 */
package ad.render;

import com.lx.sdk.open.LXNativeData;

import ad.cache.provider.AdConfigProvider;

/**
 * Passes an LX feed ad's exposure and click on to its wrapper. Interaction type 1 is a download ad.
 */
public class LxActionListener implements LXNativeData.NativeActionListener {

    public final NativeAdWrapper wrapper;
    public final LXNativeData ad;

    public LxActionListener(NativeAdWrapper wrapper, LXNativeData ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public void onExposed() {
        wrapper.onExposed();
    }

    @Override
    public void onClicked() {
        // The ad is read without a null check, so the listener needs a non-null LXNativeData. Type
        // 1 sets the flag to true and any other value sets it to false, all before the click is
        // reported.
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(ad.getInteractionType() == 1);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(wrapper);
        wrapper.onAdClick();
    }
}
