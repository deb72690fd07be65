package app.ad.sdk;

/**
 * Ad SDK constants, reached as in Kotlin through its companion object.
 */
public class AdSdkConstants {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
