/*
 * Callbacks for an AdMenu's lifecycle, including expand, collapse and title changes.
 */
package app.listener;

import app.config.AdMenu;

public interface MenuListener {

    void onAdShow(AdMenu ad);

    /**
     * Also passes a position and the new title.
     */
    void onTitleChanged(AdMenu ad, int position, String title);

    void onAdClose(AdMenu ad);

    void onExpand(AdMenu ad);

    void onCollapse(AdMenu ad);

    void onAdClick(AdMenu ad);

    void onAdError(AdMenu ad);
}
