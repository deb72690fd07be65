/*
 * create builds an explicit intent to a class in the app's own package, marked to start in a new
 * task, and returns it only if resolveActivity finds a declared activity for it. send starts it
 * from NetworkUtils.context.
 */
package core.host.intent;

import android.content.Context;
import android.content.Intent;

import platform.util.NetworkUtils;

/**
 * Intents to the app's own screens, named by class.
 */
public class IntentHelper {

    /**
     * Null without a context or when no screen of that name is registered.
     */
    public static Intent create(Context context, String target) {
        if (context == null) {
            return null;
        }
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context such as
        // NetworkUtils.context.
        Intent intent = new Intent().setClassName(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return context.getPackageManager().resolveActivity(intent, 0) == null ? null : intent;
    }

    public static void send(Intent intent) {
        NetworkUtils.context.startActivity(intent);
    }
}
