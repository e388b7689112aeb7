// Stand-in for the ad SDK's location value.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
