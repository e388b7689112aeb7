// Stand-in for the ad SDK's ad loader: answers on the main looper, with an error when the SDK
// has no app id or the slot no code id, else with a local splash ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.config == null || TextUtils.isEmpty(TTAdSdk.config.appId))
                listener.onError(4000, "SDK not initialised");
            else if (TextUtils.isEmpty(slot.codeId))
                listener.onError(4001, "no code id");
            else
                listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }
}
