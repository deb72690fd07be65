/*
 * Implemented by AdOverlayView. attach adds views to parent, so it must be called on the main
 * thread.
 */
package core.adkit.ui.lock.pop;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Builds the animated header of a pop page of the given type into parent.
 */
public interface AdViewProvider {
    void attach(Activity activity, ViewGroup parent, int type);
}
