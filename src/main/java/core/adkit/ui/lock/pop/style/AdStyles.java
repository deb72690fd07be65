/*
 * Holds the SparseArray the Builder filled, keyed by pop type, one StyleEntry of three colours
 * each. The constructor keeps the builder's array itself, so later puts on the builder show up
 * here too.
 */
package core.adkit.ui.lock.pop.style;

import android.util.SparseArray;

/**
 * The pop styles by type.
 */
public class AdStyles {
    public final SparseArray<StyleEntry> styles;

    public AdStyles(Builder builder, Object unused) {
        this.styles = builder.styles;
    }

    public static class Builder {
        public final SparseArray<StyleEntry> styles = new SparseArray<>();
    }

    /**
     * The colours of one pop type: its text, its theme and the app name.
     */
    public static class StyleEntry {
        public int textColor;
        public int themeColor;
        public int appNameColor;
    }
}
