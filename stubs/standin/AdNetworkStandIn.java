// Shared piece of the ad network SDK stand-ins under stubs/com/ (no SDK's code): how a network's
// service answers a load. It fails with -1 before the network was readied and with the failCode
// switch when that is set; else it answers the ad the network built for the kind, or for "splash"
// a text view naming the ad. With delayMs the answer comes later, on another thread. It also
// makes the plain text view that stands for a rendered ad.
package standin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AdNetworkStandIn {

    public interface LoadListener {
        void onAdLoaded(Object ad, int ecpm);

        void onAdFailed(int code, String message);
    }

    public static boolean isFeed(String kind) {
        return "feed".equals(kind) || "small_feed".equals(kind);
    }

    public static void answer(final Context context, final String network, final String id, final String kind,
                              final Object ad, final boolean initialized, final int failCode, final long delayMs,
                              final int ecpm, final LoadListener listener) {
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    listener.onAdFailed(initialized ? failCode : -1, network + " no ad");
                } else if ("splash".equals(kind)) {
                    TextView view = new TextView(context);
                    view.setText(network + " splash " + id);
                    listener.onAdLoaded(view, ecpm);
                } else {
                    listener.onAdLoaded(ad, ecpm);
                }
            }
        };
        if (delayMs <= 0) {
            answer.run();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ignored) {
                }
                answer.run();
            }
        }).start();
    }

    /**
     * What the user does to an ad's view, passed on to the ad's own listener.
     */
    public interface ViewEvents {
        void shown();

        void clicked(View view);

        void disliked();
    }

    /**
     * A text view standing for a rendered ad: attaching it is the exposure, a click the click and
     * a long press the user's "dislike".
     */
    public static TextView adView(Context context, String text, final ViewEvents events) {
        TextView view = new TextView(context);
        view.setText(text);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                events.shown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                events.disliked();
                return true;
            }
        });
        return view;
    }
}
