// Shared piece of the ad network SDK stand-ins under stubs/com/ (no SDK's code): how a network's
// service answers a load. It fails with -1 before the network was readied and with the failCode
// switch when that is set; else it answers the ad the network built for the kind, or for "splash"
// a text view naming the ad. With delayMs the answer comes later, on another thread. It also
// makes the plain text view that stands for a rendered ad, and plays a full-screen ad: a view
// over the activity that is shown at once, ends its video halfway through the network's display
// time and closes at its end.
package standin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BiConsumer;

public class AdNetworkStandIn {

    public static boolean isFeed(String kind) {
        return "feed".equals(kind) || "small_feed".equals(kind);
    }

    public static boolean isFullScreen(String kind) {
        return "interstitial".equals(kind) || "full_screen_interstitial".equals(kind)
                || "full_screen_video_ad".equals(kind) || "reward_video".equals(kind);
    }

    /**
     * Answers a load through the network's own listener: loaded(ad, ecpm) or failed(code, message).
     */
    public static void answer(final Context context, final String network, final String id, final String kind,
                              final Object ad, final boolean initialized, final int failCode, final long delayMs,
                              final int ecpm, final BiConsumer<Object, Integer> loaded,
                              final BiConsumer<Integer, String> failed) {
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    failed.accept(initialized ? failCode : -1, network + " no ad");
                } else if ("splash".equals(kind)) {
                    TextView view = new TextView(context);
                    view.setText(network + " splash " + id);
                    loaded.accept(view, ecpm);
                } else {
                    loaded.accept(ad, ecpm);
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

    /**
     * Plays a full-screen ad as the networks do: a view naming the ad covers the activity and
     * "shown" is called at once; a click on it is "clicked". On the main thread, the video ends
     * halfway through displayMs ("reward" for a reward video, then "complete"), and at displayMs
     * the user closes the ad: the view goes and "closed" is called.
     */
    public static void play(Activity activity, String network, String id, final String kind, long displayMs,
                            Runnable shown, final Runnable clicked, final Runnable reward,
                            final Runnable complete, final Runnable closed) {
        final TextView view = new TextView(activity);
        view.setText(network + " " + kind + " " + id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.run();
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown.run();
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("reward_video".equals(kind)) {
                    reward.run();
                }
                complete.run();
            }
        }, displayMs / 2);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                closed.run();
            }
        }, displayMs);
    }
}
