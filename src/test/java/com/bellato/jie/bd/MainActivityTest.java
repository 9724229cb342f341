/*
 * Robolectric tests that build MainActivity and check its launch, platform sign-in, lifecycle,
 * input and exit. They check results through log lines captured by ShadowLog and through the
 * public fields UnityPlayer fills: events, paused, focused, quit and configuration. Each test
 * builds its own activity, so no test depends on another's order.
 */
package com.bellato.jie.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Matches on a prefix of any message logged under the tag, so extra text after the prefix does
     * not matter.
     */
    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    @Test
    public void startsFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This resolves through the manifest's launcher entry, so the assertion below fails if
        // that entry names another activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // DKPlatform.init logs this line before it answers, printing the enum constant's name for
        // the mode.
        assertTrue(logged("DKPlatform", "init landscape=true mode=SDK_PAY"));
        assertTrue(logged("log", "初始化成功"));
        assertTrue(logged("MainActivity", "bggameInit success"));
        // PackageManager throws NameNotFoundException when the manifest declares no such
        // permission, which fails the test.
        app.getPackageManager().getPermissionInfo(Manifest.permission.bd, 0);
    }

    @Test
    @Config(application = Application.class)
    public void platformRefusesWithoutApplicationInit() {
        // With a plain Application, the activity's application is never the one DKPlatform stored
        // through invokeBDInitApplication, so init answers with the refusal code 5002.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertFalse(logged("log", "初始化成功"));
        assertFalse(logged("MainActivity", "bggameInit"));
    }

    @Test
    public void lifecycleReachesUnity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        UnityPlayer player = activity.mUnityPlayer;

        controller.pause();
        assertTrue(player.paused);
        controller.resume();
        assertFalse(player.paused);
        controller.windowFocusChanged(true);
        assertTrue(player.focused);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Robolectric recreates the activity on a configuration change unless the manifest
        // declares that change as handled, so the same instance here means it was handled in
        // place.
        assertSame(activity, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, player.configuration.orientation);

        // Robolectric's controller needs this order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
        assertTrue(player.quit);
    }

    @Test
    public void inputReachesUnity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent stick = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0);
        stick.setSource(InputDevice.SOURCE_JOYSTICK);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // This constructor builds an ACTION_MULTIPLE event that carries the characters "ab".
        KeyEvent multiple = new KeyEvent(now, "ab", 0, 0);

        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(stick));
        assertTrue(activity.dispatchKeyEvent(down));
        assertTrue(activity.dispatchKeyEvent(up));
        assertTrue(activity.dispatchKeyEvent(multiple));
        // List equality follows dispatch order, so each event must be handed to the player once
        // and in order.
        assertEquals(Arrays.asList(touch, stick, down, up, multiple), activity.mUnityPlayer.events);
    }

    @Test
    public void exitGameFinishesThroughPlatformExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // exitGame runs on a thread other than the main one, so any finish it triggers must be
        // posted back to the main looper.
        Thread unity = new Thread(activity::exitGame);
        unity.start();
        unity.join();
        // Polls up to 200 times at 10 ms, about 2 seconds, idling the main looper each time so
        // that posted work runs.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }
}
