/*
 * Holds a context for the battery module's ad manager, plus a static slot for its shared instance,
 * which starts as null.
 */
package app.main.battery.manager;

import android.content.Context;

/**
 * The one shared ad manager of the battery module, built from the application context.
 */
public class AdManagerImpl implements AdManager, AdService {
    public static AdManagerImpl instance;
    public final Context context;

    public AdManagerImpl(Context context) {
        this.context = context;
    }
}
