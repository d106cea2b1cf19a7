/*
 * Starts the app as a launcher would, from the package's launch intent, and checks the home screen
 * that opens, the permissions it requests, its three tiles and Back. assertOpens and fromHome are
 * shared helpers the other tests use to reach a screen: they click a view, check the class named
 * by the started intent, and build that activity from the same intent.
 */
package com.quavanix.truecalleridblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.quavanix.callblocker.BlockCalls;
import com.quavanix.callblocker.BlockSelection;
import com.quavanix.mobilecalllocator.slidingmenu.MoreApps;
import com.quavanix.mobilelocator.NumberLocatorFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's launcher activity, its three tiles and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void launcherStartsTheHomeWhichAsksPermissionsAndWhoseTilesAndBackOpenTheirScreens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavanix.truecalleridblock");
        // The class is loaded from the launch intent's component, so the test follows the manifest
        // rather than naming the activity itself.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(start, launch).setup().get();
        // Idling runs anything the home screen posted during startup, such as the permission
        // request.
        ShadowLooper.idleMainLooper();
        assertEquals(TilesActivityCopy.class, home.getClass());
        // Exactly these two permissions, in this order, in a single request.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        assertOpens(home, R.id.imageView1, NumberLocatorFragment.class);
        assertOpens(home, R.id.imageView5, BlockSelection.class);
        assertOpens(home, R.id.imageView7, BlockCalls.class);

        home.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the view and starts, as the app does, the screen its intent names. */
    public static <T extends Activity> T assertOpens(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The screen is built from the started intent, so it receives the same extras the app
        // sent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The screen as a user reaches it, by a tile of the home screen; the home's own starts are dropped. */
    public static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        T opened = assertOpens(Robolectric.buildActivity(TilesActivityCopy.class).setup().get(), tile, screen);
        // Clears the starts the opened screen made during its own setup, so a later
        // getNextStartedActivity returns only what the test triggers.
        shadowOf(opened).clearNextStartedActivities();
        return opened;
    }
}
