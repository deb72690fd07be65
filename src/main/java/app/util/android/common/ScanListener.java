/*
 * A one-value callback; WifiScans hands it each scan result set.
 */
package app.util.android.common;

/**
 * Receives each changed Wi-Fi scan result, on the ScanExecutor's thread.
 */
public interface ScanListener<T> {

    void accept(T value);
}
