/*
 * When run, finishes the activity held by the AdOverlayView it was built with.
 */
package k.o.a.c.ad;

public final class FinishActivityRunnable implements Runnable {
    public final AdOverlayView host;

    @Override
    public final void run() {
        host.activity.finish();
    }

    public FinishActivityRunnable(AdOverlayView host) {
        this.host = host;
    }
}
