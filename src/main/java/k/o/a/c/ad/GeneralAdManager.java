/*
 * All state sits in one instance built on the first getInstance call. If NetworkUtils.context is
 * set by then, the constructor reads and parses the config; otherwise the maps stay empty and
 * popConfig null until loadConfig is called. loadConfig replaces the trigger map and display
 * settings from one parsed object. loadedAds is filled and emptied by SecondAdLoadCallback, while
 * exitAdHolder is replaced by loadExitAds and drained by showExitAd, first ad before second. Both
 * maps are plain HashMaps with no locking.
 */
package k.o.a.c.ad;

import android.app.Activity;
import android.content.Context;

import com.talrobex.ad.cache.AdBridgeLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.cache.config.AdData;
import ad.popup.util.AdHelper;
import ad.popup.util.PopupConfig;
import common.utils.log.Logger;
import core.adkit.pop.policy.api.AdPolicy;
import lib.core.function.ad.trigger.TriggerConfig;
import platform.util.NetworkUtils;

import org.json.JSONObject;

/**
 * Pop and post trigger configs, the pop display settings, the host ad policy, the post ads loaded
 * ahead per position and the exit-page ads. The configs come from general_ad_config.json, the
 * private copy or the bundled asset, whichever carries the newer timestamp.
 */
public class GeneralAdManager {
    public static final String CONFIG_FILE = "general_ad_config.json";

    public static class Holder {
        /**
         * The JVM initialises Holder only on its first use and only once, so INSTANCE is built
         * lazily and exactly once even under concurrent calls.
         */
        public static final GeneralAdManager INSTANCE = new GeneralAdManager();
    }

    public final AdPolicy policy = new AdPolicyConfig();
    public final Map<String, TriggerConfig> triggerConfigs = new HashMap<>();
    // Post ads loaded ahead, by the position they will be shown for
    public final Map<String, AdData> loadedAds = new HashMap<>();
    public PopupConfig popConfig;
    public boolean showAppName;
    public boolean showAppLogo;
    public long lastPostShowTime;
    public ExitAdHolder exitAdHolder;

    public GeneralAdManager() {
        // INSTANCE is final, so if the context is still null here this constructor never runs
        // again, and only a later loadConfig call fills the state.
        if (NetworkUtils.context != null) {
            loadConfig(readConfig(NetworkUtils.context));
        }
    }

    public static GeneralAdManager getInstance() {
        return Holder.INSTANCE;
    }

    public static JSONObject readConfig(Context context) {
        // A null stream means no config could be opened, and the manager is then left without one.
        InputStream in = AdHelper.openTimestampedStream(context, CONFIG_FILE);
        if (in == null) {
            return null;
        }
        // Closing the reader also closes the stream. Lines are rejoined with '\n' before parsing.
        // An I/O or JSON error is logged and yields null, which loadConfig treats as no config.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return new JSONObject(text.toString());
        } catch (Exception e) {
            Logger.error("GeneralAdManager", "bad config: " + e);
            return null;
        }
    }

    /**
     * Keys the host policy handles stay out of the trigger map.
     */
    public void loadConfig(JSONObject json) {
        // The clear comes before the null check, so a null reload empties the triggers but keeps
        // the previous showAppName, showAppLogo and popConfig.
        triggerConfigs.clear();
        if (json == null) {
            return;
        }
        showAppName = json.optBoolean("show_app_name", false);
        showAppLogo = json.optBoolean("show_app_logo", false);
        popConfig = json.has("pop_config") ? new PopupConfig(json.optJSONObject("pop_config")) : null;
        JSONObject triggers = json.optJSONObject("triggers");
        if (triggers == null) {
            return;
        }
        for (Iterator<String> keys = triggers.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject config = triggers.optJSONObject(key);
            // The policy sees every key, even one whose value is not an object (config null). Keys
            // it declines with a null config are dropped.
            if (!policy.handleConfig(key, config) && config != null) {
                triggerConfigs.put(key, new TriggerConfig(key, config));
            }
        }
    }

    public TriggerConfig getTriggerConfig(String key) {
        return triggerConfigs.get(key);
    }

    public boolean isAdLoaded(String adPos) {
        // True only between a successful load and a failed one for the same position.
        return loadedAds.get(adPos) != null;
    }

    /**
     * Loads the exit page's ad and its related ad ahead of the back press.
     */
    public void loadExitAds(Activity activity) {
        TriggerConfig config = getTriggerConfig("exit_main_page_key");
        if (config == null) {
            // Without a config, nothing loads and exitAdHolder keeps whatever holder it had
            // before.
            AdHelper.logShowFail("exit_main_page_key", "config", false, false);
            return;
        }
        ExitAdHolder holder = new ExitAdHolder();
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.placementId = config.getAdPos();
        loader.activity = activity;
        loader.context = activity;
        // The loader neither shows nor refreshes on its own. Both callbacks receive the same
        // holder, so showExitAd can find either ad.
        loader.autoShow = false;
        loader.autoRefresh = false;
        loader.loadCallback = new FirstExitAdCallback(holder);
        loader.secondAdCallback = new SecondExitAdCallback(holder);
        holder.loader = loader;
        // Published before startLoad: from here on showExitAd looks at this holder and returns
        // false until a callback fills one of its ads. The previous holder is dropped.
        exitAdHolder = holder;
        loader.startLoad();
    }

    /**
     * Shows the first exit ad, or the second once the first is used; false when none is loaded.
     */
    public boolean showExitAd(Activity activity) {
        ExitAdHolder holder = exitAdHolder;
        if (holder == null || (holder.firstAd == null && holder.secondAd == null)) {
            return false;
        }
        // With both ads loaded, the first call shows and clears firstAd, the second shows
        // secondAd, and the third returns false.
        AdData ad = holder.firstAd != null ? holder.firstAd : holder.secondAd;
        if (ad == holder.firstAd) {
            holder.firstAd = null;
        } else {
            holder.secondAd = null;
        }
        // The loader shows in the caller's activity, which may differ from the one that started
        // the load.
        holder.loader.activity = activity;
        holder.loader.showAd(ad);
        return true;
    }
}
