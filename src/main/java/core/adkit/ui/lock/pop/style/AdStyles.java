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

    public static class StyleEntry {
    }
}
