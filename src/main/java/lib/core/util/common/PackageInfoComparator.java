/*
 * Orders PackageInfo by firstInstallTime, latest first, because b is compared to a. Long.compare
 * avoids the overflow that subtracting two long times could cause.
 */
package lib.core.util.common;

import android.content.pm.PackageInfo;

import java.util.Comparator;

/**
 * Newest installed package first.
 */
public class PackageInfoComparator implements Comparator<PackageInfo> {
    @Override
    public int compare(PackageInfo a, PackageInfo b) {
        return Long.compare(b.firstInstallTime, a.firstInstallTime);
    }
}
