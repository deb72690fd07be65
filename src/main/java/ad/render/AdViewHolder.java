/*
 * Holder pairing one ad data item with the view that displays it.
 */
package ad.render;

import android.view.View;

import ad.cache.config.AdItem;

public class AdViewHolder implements AdHolderInterface {

    public AdItem adData;

    public View view;
}
