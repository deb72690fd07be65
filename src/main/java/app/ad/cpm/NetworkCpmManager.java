/*
 * Holds the shared limit config and the bit set of shielded networks, and performs the shielding.
 * shieldSdk ORs an entry's flag into shieldedSdkFlags, saves it, marks the id in AdShield's shield
 * state and reports an event that carries the id. restoreShield reads the saved flags and marks
 * the same ids again. NetworkCpmEntry holds one network's counters, loaded from the shared file
 * when it is built, and InstanceHolder keeps the single instance.
 */
package app.ad.cpm;

import java.util.Locale;

import ad.cache.provider.AdConfigProvider;
import common.prefs.SharedPrefs;
import common.utils.log.Logger;
import shield.core.AdShield;

/**
 * 各个渠道的收益配置和开关控制
 */

public class NetworkCpmManager {

    static final String TAG = "NetworkCpmManager";
    static final String SHARED_PREF_NAME = "network_cpm_file";
    /**
     * When this is null, CpmRecordTask records and shields nothing.
     */
    public NetworkCpmLimitData limitConfig;
    /**
     * Each network owns one distinct bit in this set.
     */
    public int shieldedSdkFlags = 0;

    private NetworkCpmManager() {

    }


    public static void shieldSdk(NetworkCpmManager config, NetworkCpmEntry entry, String tips) {
        Logger.log("ad_logcpm", TAG, tips + "NetworkCpmManager 屏蔽" + entry.name);
        // The OR leaves the flags unchanged on repeated calls, but the event below is reported on
        // every call.
        config.shieldedSdkFlags |= entry.shieldFlag;
        SharedPrefs.putInt("sp_shield_sdks", config.shieldedSdkFlags, SHARED_PREF_NAME);
        int id = entry.id;
        AdShield adShield = AdShield.getInstance();
        // When shieldState is null, only the flag is saved and the event is reported.
        if (adShield.shieldState != null) {
            adShield.shieldState.shieldedIds.put(id, id);
        }
        AdConfigProvider provider = AdConfigProvider.Holder.INSTANCE;
        String eventValue = String.format(Locale.getDefault(), "yangmaodang_event_ad_%d", id);
        provider.reporter.report("yangmaodang_event", eventValue);
    }

    /**
     * Run at the start: the networks whose flags shieldSdk saved are shielded again.
     */
    public void restoreShield() {
        shieldedSdkFlags = SharedPrefs.getInt("sp_shield_sdks", 0, SHARED_PREF_NAME);
        // The entries' flags: 4096 for id 1 (TT), 256 for 2 (GDT), 16 for 3 (Baidu), 1 for 4 (KS).
        for (int id = 1; id <= 4; id++) {
            // The shift 1 << (16 - 4 * id) computes each entry's flag from its id. For example, id
            // 2 gives 1 << 8.
            if ((shieldedSdkFlags & 1 << (16 - 4 * id)) != 0) {
                AdShield.getInstance().shieldState.shieldedIds.put(id, id);
            }
        }
    }

    public static class NetworkCpmEntry {
        public final int id;
        public int totalIncome;
        public final String name;
        public final String totalIncomeKey;

        public int biddingIncome;
        public final String biddingIncomeKey;

        public final int shieldFlag;
        public int biddingCount;
        public final String biddingCountKey;

        public final int biddingCpmLimit;
        public final int biddingPercentLimit;
        public final int biddingCountLimit;
        public final int totalPercentLimit;

        public NetworkCpmEntry(int id, String name, int shieldFlag, String totalIncomeKey, int totalPercentLimit, int biddingCpmLimit, int biddingCountLimit, int biddingPercentLimit) {
            this.id = id;
            this.name = name;
            this.shieldFlag = shieldFlag;
            this.totalIncomeKey = totalIncomeKey;
            // The income key depends only on the id. The count key also includes the cpm bar, so a
            // new bl_cpm value starts a fresh count.
            this.biddingIncomeKey = String.format(Locale.CHINA, "bl_total_cpm_%d", id);
            this.biddingCountKey = String.format(Locale.CHINA, "bl_count_of_cpm_%d_%d", id, biddingCpmLimit);
            this.biddingCpmLimit = biddingCpmLimit;
            this.biddingPercentLimit = biddingPercentLimit;
            this.biddingCountLimit = biddingCountLimit;
            this.totalPercentLimit = totalPercentLimit;

            // Each counter reads as 0 when its key is absent, as it is after the daily clear.
            totalIncome = SharedPrefs.getInt(totalIncomeKey, 0, SHARED_PREF_NAME);

            biddingIncome = SharedPrefs.getInt(biddingIncomeKey, 0, SHARED_PREF_NAME);

            biddingCount = SharedPrefs.getInt(biddingCountKey, 0, SHARED_PREF_NAME);


            Logger.log("ad_logcpm", TAG, name, "总收入：" + totalIncome, "bidding总收入:" + biddingIncome, "限制bidding cpm次数" + biddingCount);

        }
    }

    public static class InstanceHolder {
        /**
         * The instance is built when InstanceHolder is first used.
         */
        public static final NetworkCpmManager INSTANCE = new NetworkCpmManager();
    }
}
