/*
 * Fully qualified activity class names, used as the target argument of IntentHelper.create, which
 * returns null for any that is not declared.
 */
package core.wifi.free;

/**
 * The screens the pop layer opens.
 */
public class IntentTargets {
    public static final String primaryTarget = "com.wifi.free.business.main.MainActivity";
    public static final String secondaryTarget = "com.wifi.free.business.clean.act.MemoryBoostActivity";
    public static final String actionTarget = "com.wifi.free.business.lockscreen.BaseLockActivity";
}
