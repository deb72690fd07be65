/*
 * Starts an activity of the given class by an explicit intent from the given context.
 */
package app.wifi.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityStarter {

    public static void start(Context context, Class<? extends Activity> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
