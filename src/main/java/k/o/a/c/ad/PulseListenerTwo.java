package k.o.a.c.ad;

import android.widget.ImageView;

public final class PulseListenerTwo extends PulseListenerOne {
    public PulseListenerTwo(AdOverlayView.OverlayHostTwo host, ImageView pulseView) {
        super(host, pulseView);
    }
}
