package app.listener;

import app.config.AdMenu;

public interface MenuListener {

    void onOpen(AdMenu menuAd);

    /**
     * The only callback here with extra arguments: a position and the title.
     */
    void onTitleChanged(AdMenu menuAd, int position, String title);

    void onClose(AdMenu menuAd);

    void onExpand(AdMenu menuAd);

    void onCollapse(AdMenu menuAd);

    void onSelect(AdMenu menuAd);

    void onDismiss(AdMenu menuAd);
}
