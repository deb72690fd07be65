/*
 * Groups the safety pops' animation layouts as nested classes. Each is an unchanged
 * LdsPopAdHelper.AnimLayout, so it inflates the shared pop animation and switches from progress to
 * done through next().
 */
package lib.ui.widget.pop.ad;

import android.content.Context;

/**
 * The animation layouts of the safety pops.
 */
public class SafetyAnimViews {

    /**
     * Like the other four layouts here, it adds no members; only its class tells it apart.
     */
    public static class PrivacySafetyAnimLayout extends LdsPopAdHelper.AnimLayout {
        public PrivacySafetyAnimLayout(Context context) {
            super(context);
        }
    }

    public static class PayEnvAnimLayout extends LdsPopAdHelper.AnimLayout {
        public PayEnvAnimLayout(Context context) {
            super(context);
        }
    }

    public static class SafeCheckAnimLayout extends LdsPopAdHelper.AnimLayout {
        public SafeCheckAnimLayout(Context context) {
            super(context);
        }
    }

    public static class NetworkSafetyAnimLayout extends LdsPopAdHelper.AnimLayout {
        public NetworkSafetyAnimLayout(Context context) {
            super(context);
        }
    }

    public static class AccountSafetyAnimLayout extends LdsPopAdHelper.AnimLayout {
        public AccountSafetyAnimLayout(Context context) {
            super(context);
        }
    }
}
