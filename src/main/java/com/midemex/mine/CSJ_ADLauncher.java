/*
 * Initializes the ad SDK and registers one static callback, which InitAD invokes right away.
 * ShowAD requests a splash ad and, once it loads, places its view in a full-screen overlay window
 * through addADView. An error, a timeout, a skip or the end of the ad's time runs onDestroyADView,
 * which removes the overlay, clears the static window fields and then invokes the callback if one
 * is still registered. mWindowManager and mLinearLayout are shared static state, set together in
 * addADView and cleared together on teardown, so a null mWindowManager means no overlay is
 * showing.
 */
package com.midemex.mine;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CSJ_ADLauncher {


    /**
     * Set by InitAD and cleared by ReleaseAction; teardown invokes it only while it is set.
     */
    private static IAction mAction;

    public interface IAction {
         void OnCallBack();
    }

    public static void InitAD(Context ct, String appid, boolean IsDebug,IAction action) {

        // Passing the application context instead of ct keeps an Activity passed as ct from being
        // handed to the SDK init call.
        TTAdSdk.init(ct.getApplicationContext(),
                new TTAdConfig.Builder()
                        .appId(appid)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为false，使用SurfaceView播放视频
                        .appName("mineF")
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(IsDebug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .customController(getController())
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                        .supportMultiProcess(false)
                        .build());

        mAction = action;
        // The callback fires synchronously right after init, before any ad is requested, and a
        // null action throws a NullPointerException here.
        mAction.OnCallBack();
    }

    /**
     * Called when the callback's owner is destroyed, so the static field no longer holds it.
     */
    public static void ReleaseAction(IAction action) {
        // Compares by identity, so an owner that was already replaced by a newer registration
        // leaves the newer one in place.
        if (mAction == action)
            mAction = null;
    }

    private static TTCustomController getController() {
        return new MyTTCustomController();
    }
    /**
     * Public so callers can check whether an overlay is up; it is non-null only between addADView
     * and onDestroyADView.
     */
    public static WindowManager mWindowManager;

    private static LinearLayout mLinearLayout;

    public static void ShowAD(final Context context) {
        // The request uses a fixed code id and a 1080x1920 accepted size, and every result arrives
        // through the listener below rather than as a return value.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder()
                .setCodeId("887351167")
                .setImageAcceptedSize(1080, 1920) //设置开屏广告的大小
                .setSupportDeepLink(true)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                onDestroyADView();
            }

            @Override
            public void onTimeout() {
                onDestroyADView();
            }

            //请求广告成功后，调用展示
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad returns without teardown, so no overlay is added and the callback does
                // not fire from this path.
                if (ttSplashAd == null) {
                    return;
                }

                //获取SplashView
                final View view = ttSplashAd.getSplashView();
                // The overlay is attached before the interaction listener is set, so skip and
                // time-over events always find the static fields filled.
                addADView(context,view);
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        onDestroyADView();
                    }

                    @Override
                    public void onAdTimeOver() {
                        onDestroyADView();
                    }

                });

            }
        });
    }

    /**
     * When called after onError or onTimeout, no overlay was added and both fields are null, so
     * only the callback runs.
     */
    private static void onDestroyADView(){

        if (mLinearLayout != null)
            mLinearLayout.removeAllViews();

        // removeView runs before mLinearLayout is set to null, because the view being removed is
        // read from that field.
        if (mWindowManager != null)
            mWindowManager.removeView(mLinearLayout);

        mLinearLayout = null;
        mWindowManager = null;
        // The callback runs after the fields are cleared, so a callback that checks mWindowManager
        // sees null.
        if (mAction != null)
            mAction.OnCallBack();
    }


    private static void addADView (Context context,View view){
        // A null view adds no window and leaves the static fields as they were.
        if(view == null)
            return;

        mLinearLayout = new LinearLayout(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // FLAG_NOT_FOCUSABLE keeps key input focus away from the overlay, and FLAG_NOT_TOUCH_MODAL
        // passes touches outside it to the windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.alpha = 1.0f;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;

        // The empty layout is added to the window first, and the ad view is placed inside it
        // afterwards.
        mWindowManager.addView(mLinearLayout,layoutParams);
        mLinearLayout.addView(view);
    }

    /**
     * Each override returns the superclass result, so the SDK's default privacy decisions apply
     * unchanged.
     */
    private static class MyTTCustomController extends TTCustomController {
        @Override
        public boolean isCanUseLocation() {
            return super.isCanUseLocation();
        }

        @Override
        public TTLocation getTTLocation() {
            return super.getTTLocation();
        }

        @Override
        public boolean alist() {
            return super.alist();
        }

        @Override
        public boolean isCanUsePhoneState() {
            return super.isCanUsePhoneState();
        }

        @Override
        public String getDevImei() {
            return super.getDevImei();
        }

        @Override
        public boolean isCanUseWifiState() {
            return super.isCanUseWifiState();
        }

        @Override
        public boolean isCanUseWriteExternal() {
            return super.isCanUseWriteExternal();
        }
    }
}
