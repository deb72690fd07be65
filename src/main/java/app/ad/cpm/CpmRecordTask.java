/*
 * Records the CPM of one ad impression and decides whether to shield ad networks. run adds the
 * value to a stored overall counter. For sdk 1 to 4 it then resets the stored data when the date
 * has changed, rebuilds the four network entries from their saved counters and updates the
 * matching entry. Three checks follow in order: total income share, bidding share with count, and
 * a cap on a single impression. Each check that hits calls NetworkCpmManager.shieldSdk on the
 * shared manager, and all counters live in one shared-preferences file.
 */
package app.ad.cpm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import common.prefs.SharedPrefs;
import common.utils.CollectionUtils;
import common.utils.function.ReduceFunction;
import common.utils.log.Logger;

public class CpmRecordTask implements Runnable {

    public final NetworkCpmManager config;
    /**
     * This is in the unit that the total check compares against totalCpmLimit times 1000.
     */
    public final int cpmValue;
    /**
     * Only the values 1 to 4 get past the switch. Any other value only adds to the overall
     * counter.
     */
    public final int sdk;
    public final boolean isBidding;

    public CpmRecordTask(NetworkCpmManager config, int cpmValue, int sdk, boolean isBidding) {
        this.config = config;
        this.cpmValue = cpmValue;
        this.sdk = sdk;
        this.isBidding = isBidding;
    }

    @Override
    public void run() {
        Logger.log("ad_logcpm", NetworkCpmManager.TAG, " adShow：" + config.limitConfig);

        // Returns unless at least one of the three rules is configured. With a null config nothing
        // is recorded, not even the overall counter.
        if (config.limitConfig == null || (
                !config.limitConfig.isTotalLimitValid()
                        && !config.limitConfig.isBiddingLimitValid()
                        && !NetworkCpmLimitData.isPositive(config.limitConfig.limitCpmOnce
                ))) {
            return;
        }


        // The checks below do not read this overall counter; they use the sum of the per-network
        // totals.
        int preTotal = SharedPrefs.getInt("sp_total_cpm", 0, NetworkCpmManager.SHARED_PREF_NAME);
        int totalCpm = preTotal + cpmValue;
        SharedPrefs.putInt("sp_total_cpm", totalCpm, NetworkCpmManager.SHARED_PREF_NAME);
        Logger.log("ad_logcpm", NetworkCpmManager.TAG, " cpm累计" + totalCpm);
        switch (sdk) {
            case 1:
            case 2:
            case 3:
            case 4:

                String latestDateOfData = SharedPrefs.getString("date_of_data", "", NetworkCpmManager.SHARED_PREF_NAME);
                String today = CollectionUtils.formatDate(new Date());
                // On the first run the stored date defaults to empty, so it differs from today and
                // the file is cleared.
                if (!TextUtils.equals(latestDateOfData, today)) {
                    // Clears every key in the file. This includes the shield flags saved by
                    // shieldSdk, though config.shieldedSdkFlags in memory keeps its bits.
                    SharedPrefs.getPreferences(NetworkCpmManager.SHARED_PREF_NAME).edit().clear().apply();

                    SharedPrefs.putString("date_of_data", today, NetworkCpmManager.SHARED_PREF_NAME);
                }

                // Entry ids must match sdk values 1 to 4. Each entry loads its saved counters
                // when it is built, so this must come after the daily reset.
                List<NetworkCpmManager.NetworkCpmEntry> entries = new ArrayList<>();
                entries.add(new NetworkCpmManager.NetworkCpmEntry(1, /* TT */
                        "头条", 4096, "sp_tt_total_cpm",
                        config.limitConfig.ttCpmPercent, config.limitConfig.biddingLimitCpm,
                        config.limitConfig.biddingLimitCount, config.limitConfig.biddingTtLimitPercent
                ));
                entries.add(new NetworkCpmManager.NetworkCpmEntry(2, "广点通",
                        256, "sp_gdt_total_cpm",
                        config.limitConfig.gdtCpmPercent, config.limitConfig.biddingLimitCpm,
                        config.limitConfig.biddingLimitCount, config.limitConfig.biddingGdtLimitPercent
                ));
                entries.add(new NetworkCpmManager.NetworkCpmEntry(3, "百度",
                        16, "sp_bd_total_cpm",
                        config.limitConfig.bdCpmPercent, config.limitConfig.biddingLimitCpm,
                        config.limitConfig.biddingLimitCount, config.limitConfig.biddingBdLimitPercent
                ));
                entries.add(new NetworkCpmManager.NetworkCpmEntry(4, "快手",
                        1, "sp_ks_total_cpm",
                        config.limitConfig.ksCpmPercent, config.limitConfig.biddingLimitCpm,
                        config.limitConfig.biddingLimitCount, config.limitConfig.biddingKsLimitPercent
                ));
                for (NetworkCpmManager.NetworkCpmEntry entry : entries) {
                    // Only the entry whose id equals sdk gains income. The other entries keep the
                    // values they loaded from storage.
                    if (sdk != entry.id) {
                        continue;
                    }
                    entry.totalIncome += cpmValue;
                    Logger.log("ad_logcpm", entry.name, "总收入 " + entry.totalIncome);
                    SharedPrefs.putInt(entry.totalIncomeKey, entry.totalIncome, NetworkCpmManager.SHARED_PREF_NAME);

                    if (isBidding) {
                        entry.biddingIncome += cpmValue;
                        SharedPrefs.putInt(entry.biddingIncomeKey, entry.biddingIncome, NetworkCpmManager.SHARED_PREF_NAME);
                        Logger.log("ad_logcpm", NetworkCpmManager.TAG, entry.name, "bidding总收入 " + entry.biddingIncome);
                        // A bidding impression adds to the count only when both the cpm bar and
                        // the count limit are set and the cpm reaches the bar. For example, with a
                        // bar of 300, a cpm of 350 counts and a cpm of 250 does not.
                        if (NetworkCpmLimitData.isPositive(entry.biddingCpmLimit)
                                && NetworkCpmLimitData.isPositive(entry.biddingCountLimit)
                                && cpmValue >= entry.biddingCpmLimit) {
                            entry.biddingCount++;
                            SharedPrefs.putInt(entry.biddingCountKey, entry.biddingCount, NetworkCpmManager.SHARED_PREF_NAME);
                            Logger.log("ad_logcpm", NetworkCpmManager.TAG, entry.name + "增加限制 bidding cpm " + entry.biddingCpmLimit + "的次数到" + entry.biddingCount);
                        }
                    }
                }

                // Sums totalIncome over all four entries, including the one just updated.
                int networksTotalCpm = CollectionUtils.reduce(entries, 0, new ReduceFunction() {
                    @Override
                    public Object apply(Object item, Object accumulated) {
                        NetworkCpmManager.NetworkCpmEntry networkCpmEntry = (NetworkCpmManager.NetworkCpmEntry) item;
                        Integer acc = (Integer) accumulated;
                        return acc + networkCpmEntry.totalIncome;
                    }
                }).intValue();

                Logger.log("ad_logcpm", NetworkCpmManager.TAG, "r总cpm" + networksTotalCpm + " 配置 " + config.limitConfig.totalCpmLimit * 1000);
                // 普通渠道
                if (config.limitConfig.isTotalLimitValid() && networksTotalCpm >= config.limitConfig.totalCpmLimit * 1000) {
                    for (NetworkCpmManager.NetworkCpmEntry entry : entries) {
                        int income = entry.totalIncome;
                        // The percentage is truncated. For example, 3000 of 8000 gives 37.5, which
                        // becomes 37, so a limit of 40 is not reached.
                        int incomePercent = (int) (100d * income / networksTotalCpm);
                        Logger.log("ad_logcpm", NetworkCpmManager.TAG, entry.name, "总收入占比" + incomePercent + "，配置占比 " + entry.totalPercentLimit);
                        if (incomePercent >= entry.totalPercentLimit) {
                            // shieldSdk carries no check of earlier shielding, so it runs again on
                            // each later impression while the condition still holds.
                            NetworkCpmManager.shieldSdk(config, entry, "总收入");
                        }
                    }
                }

                // Unlike totalCpmLimit, biddingLimitTotal is compared as it is, without
                // multiplying by 1000.
                if (config.limitConfig.isBiddingLimitValid() && networksTotalCpm >= config.limitConfig.biddingLimitTotal) {
                    for (NetworkCpmManager.NetworkCpmEntry entry : entries) {
                        int biddingIncome = entry.biddingIncome;
                        // An entry with no income gives 0.0/0.0, which is NaN, and the int cast
                        // turns that into 0. Such an entry therefore never reaches a positive
                        // percent limit.
                        int biddingIncomePercent = (int) (100d * biddingIncome / entry.totalIncome);
                        // An entry whose own bidding percent is unset never counts as reached,
                        // even when the bidding rule is valid.
                        boolean percentReached = NetworkCpmLimitData.isPositive(entry.biddingPercentLimit) && biddingIncomePercent >= entry.biddingPercentLimit;

                        boolean countReached = entry.biddingCount >= entry.biddingCountLimit;
                        Logger.log("ad_logcpm", NetworkCpmManager.TAG, entry.name,
                                "总收入" + entry.totalIncome,
                                "bidding总收入" + biddingIncome,
                                "bidding 收入占比" + biddingIncomePercent,
                                "配置占比 " + entry.biddingPercentLimit,
                                "次数 " + entry.biddingCount, "配置次数 " + entry.biddingCountLimit);
                        // Both conditions must hold. For example, a share of 60 against a limit of
                        // 50, with a count of 3 against a limit of 5, does not shield.
                        if (percentReached && countReached) {
                            NetworkCpmManager.shieldSdk(config, entry, "bindding");
                        }
                    }
                }

                // 单次 CPM 超限时屏蔽当前渠道
                if (NetworkCpmLimitData.isPositive(config.limitConfig.limitCpmOnce)
                        && cpmValue >= config.limitConfig.limitCpmOnce) {
                    NetworkCpmManager.NetworkCpmEntry matchedSdk = null;
                    for (NetworkCpmManager.NetworkCpmEntry entry : entries) {
                        if (entry.id == sdk) {
                            matchedSdk = entry;
                            break;
                        }
                    }
                    if (matchedSdk == null) {
                        // sdk is 1 to 4 here, so a match is always found. break leaves the
                        // switch.
                        break;
                    }
                    NetworkCpmManager.shieldSdk(config, matchedSdk, "单次CPM");
                    break;
                }
        }
    }


}
