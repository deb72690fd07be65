package k.o.a.c.ad;

import android.widget.ImageView;

public final class PulseListenerThree extends PulseListenerOne {
    public PulseListenerThree(AdOverlayView.OverlayHostThree host, ImageView pulseView) {
        super(host, pulseView);
    }
}
