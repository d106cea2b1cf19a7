/*
 * Reaches MoreApps as a user does, by pressing Back on TilesActivityCopy, and checks its three
 * store tiles, cancel, Back and exit. open() builds a fresh home and a fresh MoreApps each time,
 * so each of the three checks starts from its own instance.
 */
package com.quavanix.mobilecalllocator.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavanix.truecalleridblock.R;
import com.quavanix.truecalleridblock.TilesActivityCopy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** MoreApps as Back on the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private MoreApps open() {
        TilesActivityCopy home = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
        home.onBackPressed();
        // Back is expected to start MoreApps rather than finish the home.
        assertFalse(home.isFinishing());
        return Robolectric.buildActivity(MoreApps.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tilesOpenStorePagesAndCancelExitAndBackLeave() {
        MoreApps more = open();
        String[] packages = {"com.quavanix.truecalleridblock", "com.skyapps.bp.bpcheckprank",
                "com.quavanix.merrychristmasgreetingswallpapers"};
        int[] tiles = {R.id.app1, R.id.app2, R.id.app3};
        // Tile i opens the store's details page for packages[i], checked for app1 to app3 in
        // order.
        for (int i = 0; i < tiles.length; i++) {
            more.findViewById(tiles[i]).performClick();
            Intent store = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + packages[i], store.getDataString());
        }
        more.findViewById(R.id.cancel).performClick();
        // Cancel finishes only MoreApps.
        assertTrue(more.isFinishing());

        MoreApps back = open();
        back.onBackPressed();
        // Back here returns to the home screen and finishes MoreApps.
        assertEquals(TilesActivityCopy.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());

        MoreApps exit = open();
        exit.findViewById(R.id.exit).performClick();
        // Exit goes to the device's home screen and kills the process. ShadowProcess records the
        // kill instead of ending the test JVM.
        assertTrue(shadowOf(exit).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
