/*
 * Robolectric tests of the launch flow: the manifest's launcher activity must start
 * UnityPlayerActivity and finish, and a splash ad shown through CSJ_ADLauncher must sit in a
 * pass-through overlay that a skip removes. The overlay's callback must start the game only while
 * InitActivity is resumed, and a load error must add no overlay. Tests read the static
 * CSJ_ADLauncher.mWindowManager, which is set while an overlay is up and null after it closes.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.midemex.mine.CSJ_ADLauncher;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks and
     * consumes one start.
     */
    private static void assertStartsGame(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Shows the splash ad and returns its view, attached inside the overlay. */
    private static View showAd(Activity game) {
        CSJ_ADLauncher.ShowAD(game);
        // Idling runs the loader answer the stub posts to the main looper; idle() runs only tasks
        // due now, so the ad's 5000 ms timeout does not fire and the ad stays up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(CSJ_ADLauncher.mWindowManager);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(CSJ_ADLauncher.mWindowManager)).getViews();
        // The overlay is taken to be the last view added to that window manager.
        ViewGroup overlay = (ViewGroup) views.get(views.size() - 1);
        // Both flags must be set, so the overlay neither takes focus nor blocks touches outside it
        // from reaching the game.
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        assertEquals(passThrough, ((WindowManager.LayoutParams) overlay.getLayoutParams()).flags & passThrough);
        View ad = overlay.getChildAt(0);
        assertTrue(ad.isAttachedToWindow());
        return ad;
    }

    @Test
    public void launcherInitialisesAdsAndOpensGame() throws Exception {
        // Resolving the launcher from the manifest's launch intent tests whichever activity really
        // launches, not a fixed class.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity init = Robolectric.buildActivity(launcher, launch).setup().get();
        assertStartsGame(init);
        assertTrue(init.isFinishing());
    }

    @Test
    public void callbackWhilePausedWaitsForResumeWithNoOverlay() {
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        Activity init = controller.get();
        // Drains the start InitActivity made during setup, so later checks see only the start the
        // ad callback causes.
        shadowOf(init).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        // Paused before the ad ends: resuming alone must not start the game.
        controller.pause();
        View ad = showAd(game);
        controller.resume();
        assertNull(shadowOf(init).getNextStartedActivity());

        // A skip while paused must hold the start until the next resume.
        controller.pause();
        ad.performClick();
        assertNull(shadowOf(init).getNextStartedActivity());
        controller.resume();
        assertStartsGame(init);
    }

    @Test
    public void splashAdOverlayClosesOnSkipAndCallsBack() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        shadowOf(init).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        View ad = showAd(game);
        ad.performClick();
        // Closing the overlay resets the shared window manager field to null.
        assertNull(CSJ_ADLauncher.mWindowManager);
        assertFalse(ad.isAttachedToWindow());
        assertStartsGame(init);
    }

    @Test
    public void loadErrorAddsNoOverlayAndCallsBack() {
        int[] calls = {0};
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // With an empty id the stub loader reports an error; the test expects the callback to have
        // run twice across InitAD and ShowAD.
        CSJ_ADLauncher.InitAD(game, "", false, () -> calls[0]++);
        CSJ_ADLauncher.ShowAD(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CSJ_ADLauncher.mWindowManager);
        assertEquals(2, calls[0]);
    }
}
