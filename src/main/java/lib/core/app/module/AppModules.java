/*
 * Supplies the app's module provider, whose createPopAdHandler builds a new LdsPopAdHelper on each
 * call. Holder creates the single AppModules the first time it is accessed.
 */
package lib.core.app.module;

import lib.core.function.ad.callback.PopAdHandler;
import lib.ui.widget.pop.ad.LdsPopAdHelper;

/**
 * The app's module provider.
 */
public class AppModules {
    public final Provider provider = LdsPopAdHelper::new;

    public static class Holder {
        public static final AppModules INSTANCE = new AppModules();
    }

    public Provider getProvider() {
        return provider;
    }

    public interface Provider {
        PopAdHandler createPopAdHandler();
    }
}
