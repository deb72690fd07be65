package k.o.a.c.ad;

import android.widget.ImageView;

public final class PulseListenerFour extends PulseListenerOne {
    public PulseListenerFour(AdOverlayView.OverlayHostFour host, ImageView pulseView) {
        super(host, pulseView);
    }
}
