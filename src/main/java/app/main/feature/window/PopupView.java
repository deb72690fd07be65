/*
 * Pairs a view with the window manager that shows it, so the view can be removed later.
 */
package app.main.feature.window;

import android.view.View;
import android.view.WindowManager;

/**
 * A floating pop-up window over a view.
 */
public class PopupView {
    public final WindowManager windowManager;
    public final View view;

    public PopupView(WindowManager windowManager, View view) {
        this.windowManager = windowManager;
        this.view = view;
    }

    public void dismiss() {
        // removeView is only attempted while the view has a parent, that is, while it is attached.
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }
}
