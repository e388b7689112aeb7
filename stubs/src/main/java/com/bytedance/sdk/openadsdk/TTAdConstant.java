// Stand-in for the ad SDK's constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int TITLE_BAR_THEME_DARK = 1;
    int NETWORK_STATE_WIFI = 4;
    int NETWORK_STATE_3G = 3;
}
