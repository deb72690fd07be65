/*
 * Parses network income limits from JSON into int fields, where -1 means unset, and reports
 * whether each rule set can be used. There are three rule sets: total income share per network,
 * bidding share together with a count, and a cap on a single impression. CpmRecordTask reads the
 * fields and uses the two validity checks and isPositive to skip rules that are off.
 */
package app.ad.cpm;

import org.json.JSONObject;

public class NetworkCpmLimitData {

    /**
     * CpmRecordTask multiplies this by 1000 before comparing it with the summed income.
     */
    public int totalCpmLimit = -1;
    public int ttCpmPercent = -1;
    public int gdtCpmPercent = -1;
    public int bdCpmPercent = -1;
    public int ksCpmPercent = -1;
    public int biddingLimitTotal = -1;
    public int biddingTtLimitPercent = -1;
    public int biddingGdtLimitPercent = -1;
    public int biddingBdLimitPercent = -1;
    public int biddingKsLimitPercent = -1;

    public int biddingLimitCount = -1;
    public int biddingLimitCpm = -1;

    public int limitCpmOnce = -1;

    /**
     * A null input leaves every field at -1, which makes every rule inactive.
     */
    public NetworkCpmLimitData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optInt falls back to -1 when a key is missing or its value is not numeric.
        totalCpmLimit = jsonObject.optInt("total_cpm_limit", -1);
        ttCpmPercent = jsonObject.optInt("tt_cpm_percent", -1);
        gdtCpmPercent = jsonObject.optInt("gdt_cpm_percent", -1);
        bdCpmPercent = jsonObject.optInt("bd_cpm_percent", -1);
        ksCpmPercent = jsonObject.optInt("ks_cpm_percent", -1);

        biddingLimitTotal = jsonObject.optInt("bl_total", -1);
        biddingTtLimitPercent = jsonObject.optInt("bl_tt_percent", -1);
        biddingGdtLimitPercent = jsonObject.optInt("bl_gdt_percent", -1);
        biddingBdLimitPercent = jsonObject.optInt("bl_bd_percent", -1);
        biddingKsLimitPercent = jsonObject.optInt("bl_ks_percent", -1);

        biddingLimitCount = jsonObject.optInt("bl_count", -1);
        biddingLimitCpm = jsonObject.optInt("bl_cpm", -1);

        limitCpmOnce = jsonObject.optInt("cpm_once", -1);
    }

    /**
     * Needs a total threshold, a cpm bar, a count limit and at least one network percent. A
     * network whose own percent is unset is never shielded by this rule.
     */
    public boolean isBiddingLimitValid() {
        return isPositive(biddingLimitTotal)
                && (isPositive(biddingTtLimitPercent)
                || isPositive(biddingGdtLimitPercent)
                || isPositive(biddingBdLimitPercent)
                || isPositive(biddingKsLimitPercent))
                && isPositive(biddingLimitCpm)
                && isPositive(biddingLimitCount);

    }

    /**
     * All four network percents are required, so one missing percent turns off the whole
     * total-share rule.
     */
    public boolean isTotalLimitValid() {
        return totalCpmLimit > 0 && ttCpmPercent > 0 && gdtCpmPercent > 0 && bdCpmPercent > 0 && ksCpmPercent > 0;
    }

    /**
     * Zero and negative values both count as unset.
     */
    public static boolean isPositive(int data) {
        return data > 0;
    }

    @Override
    public String toString() {
        return "NetworkCpmLimitData{" +
                "totalCpmLimit=" + totalCpmLimit +
                ", ttCpmPercent=" + ttCpmPercent +
                ", gdtCpmPercent=" + gdtCpmPercent +
                ", bdCpmPercent=" + bdCpmPercent +
                ", ksCpmPercent=" + ksCpmPercent +
                ", biddingLimitTotal=" + biddingLimitTotal +
                ", biddingTtLimitPercent=" + biddingTtLimitPercent +
                ", biddingGdtLimitPercent=" + biddingGdtLimitPercent +
                ", biddingBdLimitPercent=" + biddingBdLimitPercent +
                ", biddingKsLimitPercent=" + biddingKsLimitPercent +
                ", biddingLimitCount=" + biddingLimitCount +
                ", biddingLimitCpm=" + biddingLimitCpm +
                ", limitCpmOnce=" + limitCpmOnce +
                '}';
    }
}
