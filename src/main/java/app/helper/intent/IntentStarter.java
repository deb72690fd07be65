/*
 * Starts activities from code that has no activity, using the application context.
 */
package app.helper.intent;

import android.content.Intent;

import app.common.android.context.AppContextProvider;

public class IntentStarter {

    /**
     * Starts the intent from the application context, so it gets a new task.
     */
    public static void start(Intent intent) {
        // The flag is added to the caller's own intent object and stays on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getContext().startActivity(intent);
    }
}
