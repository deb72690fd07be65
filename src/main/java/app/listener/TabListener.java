/*
 * Callbacks for an AdTab's events, including reward, skip and video completion; errors carry no
 * code.
 */
package app.listener;

import app.config.AdTab;

public interface TabListener {

    void onAdError(AdTab ad);

    void onAdClose(AdTab ad);

    void onAdShow(AdTab ad);

    void onAdReward(AdTab ad);

    void onAdSkip(AdTab ad);

    void onAdClick(AdTab ad);

    void onVideoComplete(AdTab ad);
}
