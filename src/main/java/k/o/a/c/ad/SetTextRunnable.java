/*
 * When run, shows the pair's second element in the text view. The raw Pair must hold a
 * CharSequence there, or the cast throws.
 */
package k.o.a.c.ad;

import android.util.Pair;
import android.widget.TextView;

public final class SetTextRunnable implements Runnable {
    public final TextView textView;
    public final Pair pair;

    @Override
    public final void run() {
        textView.setText((CharSequence) pair.second);
    }

    public SetTextRunnable(TextView textView, Pair pair) {
        this.textView = textView;
        this.pair = pair;
    }
}
