// Stand-in for the ad SDK's splash ad: a solid view that a tap skips, and whose time is over
// after a few seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    private final TextView view;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("Ad – tap to skip");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(20, 60, 140));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> end(true));
        new Handler(Looper.getMainLooper()).postDelayed(() -> end(false), 5000);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Unlike the SDK, this stub never reports onAdShow or onAdClicked: any tap counts as a skip.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void end(boolean skipped) {
        if (ended || listener == null)
            return;
        ended = true;
        if (skipped)
            listener.onAdSkip();
        else
            listener.onAdTimeOver();
    }
}
