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
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(start, launch).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(TilesActivityCopy.class, home.getClass());
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));

        assertOpens(home, R.id.imageView1, NumberLocatorFragment.class);
        assertOpens(home, R.id.imageView5, BlockSelection.class);
        assertOpens(home, R.id.imageView7, BlockCalls.class);

        home.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertOpens(Activity home, int tile, Class<?> screen) {
        home.findViewById(tile).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(screen.asSubclass(Activity.class), started).setup();
    }
}
