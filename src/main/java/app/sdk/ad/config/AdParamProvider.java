/*
 * Supplies request inputs: custom parameters, placement id, an on/off switch and headers.
 */
package app.sdk.ad.config;

import java.util.Map;

/**
 * 广告请求参数提供者
 *
 */
public interface AdParamProvider {
    /**
     * 自定义参数
     */
    Map<String, String> getCustomParams();

    String getPlacementId();
    /**
     * 广告开关
     */
    boolean isEnabled();
    /**
     * 广告请求头
     */
    Map<String, String> getHeaders();

}
