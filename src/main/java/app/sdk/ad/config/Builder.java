package app.sdk.ad.config;

/**
 * Builder argument of AdRequestParams; every caller passes null.
 */
public class Builder {
}
