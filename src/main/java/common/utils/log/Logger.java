/*
 * Thin wrappers over android.util.Log: d and debug log at debug level, info and print at info
 * level, error at error level. String.valueOf turns a null message into the text null before it
 * reaches Log.
 */
package common.utils.log;

import android.util.Log;

/**
 * Static log helper over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The parts are joined with single spaces.
     */
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null parts array logs an empty message. A null element is appended as the text null.
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        Log.d(tag, sb.toString());
    }
}
