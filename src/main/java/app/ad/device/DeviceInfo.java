/*
 * Collects device and network details once, into final strings, when DeviceInfoHolder.INSTANCE is
 * first used. The constructor fills each field in its own block and turns null values into empty
 * strings. It reads the serial, MAC address and subscriber id only when ConfigFlags.enabled is
 * true, and otherwise sets fixed values. It needs NetworkUtils.context, and NetworkUtils.appInfo
 * for the permission check, to be set before first use.
 */
package app.ad.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;

import platform.util.NetworkUtils;
import app.common.device.DeviceIds;
import common.utils.CollectionUtils;

/**
 * 设备的基本信息
 */

public class DeviceInfo {


    public final String ipAddress;

    public final String deviceIdentifier;

    public final String packageName;

    public final String model;

    public final String sdkVersion;

    public final String screenSize;

    public final String osVersion;

    public final String deviceSerial;

    public final String macAddress;

    public final String subscriberId;

    public final String networkType;

    private DeviceInfo() {
        {
            packageName = NetworkUtils.context.getPackageName();

            String ip = "";
            try {
                // Collects the addresses of interfaces that are up and not loopback. addFirst
                // reverses their order, so the loop below sees the last-found address first.
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                LinkedList<InetAddress> addrs = new LinkedList<>();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            addrs.addFirst(inetAddresses.nextElement());
                        }
                    }
                }
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 text contains colons and IPv4 text never does, so the first IPv4
                        // address wins. When there is none, or a SocketException occurs, the field
                        // stays empty.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (isIPv4) {
                            ip = sAddr;
                            break;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            ipAddress = ip;
        }

        {
            String model = Build.MODEL;
            this.model = model == null ? "" : model;
        }

        {
            ConnectivityManager connMgr = (ConnectivityManager) NetworkUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            int networkType = -1;
            // Wi-Fi takes precedence over mobile when both are available. The codes 100 and 20
            // only select the labels below, and any mobile network is labelled "4g".
            if (wifi != null && wifi.isAvailable()) {
                networkType = 100;
            } else if (mobile != null && mobile.isAvailable()) {
                networkType = 20;
            }
            String type;
            switch (networkType) {
                case 20:
                    type = "4g";
                    break;
                case 100:
                    type = "wf";
                    break;
                default:
                    type = "未知";
                    break;
            }
            this.networkType = type;
        }


        {
            String s = Build.VERSION.SDK_INT + "";
            this.sdkVersion = s == null ? "" : s;
        }

        {
            String s = DeviceIds.getDeviceId();
            deviceIdentifier = s == null ? "" : s;
        }

        {
            DisplayMetrics dm = NetworkUtils.context.getResources().getDisplayMetrics();
            // The value is width_height in pixels for the current display metrics, for example
            // 1080_2340.
            screenSize = dm.widthPixels + "_" + dm.heightPixels;
        }

        {
            String osVersionName = Build.VERSION.RELEASE;
            osVersion = osVersionName == null ? "" : osVersionName;
        }

        if (ConfigFlags.enabled) {
            {
                String s = DeviceIds.getDeviceSerial(true);
                deviceSerial = s == null ? "" : s;
            }

            {
                String s = CollectionUtils.getMacAddress();
                this.macAddress = s == null ? "" : s;
            }

            {
                String s;
                // Without READ_PHONE_STATE the id is empty. A cached non-empty value is reused;
                // otherwise the value is read and cached, and a null result is read again on the
                // next build.
                if (NetworkUtils.context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                        NetworkUtils.appInfo.packageName) != PackageManager.PERMISSION_GRANTED) {
                    s = "";
                } else if (!TextUtils.isEmpty(DeviceIds.cachedSubscriberId)) {
                    s = DeviceIds.cachedSubscriberId;
                } else {
                    s = "";
                    try {
                        s = ((TelephonyManager) NetworkUtils.context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                        DeviceIds.cachedSubscriberId = s;
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                this.subscriberId = s == null ? "" : s;
            }

        } else {
            deviceSerial = "";
            // A fixed MAC value is used when reading is turned off.
            macAddress = "02:00:00:00:00:00";
            subscriberId = "";
        }
    }

    public void sendReport(String referTag, String currentTag) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
    }

    public static class DeviceInfoHolder {
        /**
         * The JVM initializes this class once, so the constructor runs once, on first access to
         * INSTANCE.
         */
        public static final DeviceInfo INSTANCE = new DeviceInfo();
    }

}
