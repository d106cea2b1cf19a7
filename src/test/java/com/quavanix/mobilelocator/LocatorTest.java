/*
 * Works NumberLocatorFragment as a user would. locator() opens it from the home tile and settles
 * the country-code spinner on index 0. find() types a number, presses Find, and builds
 * DetailsActitity from the started intent to read its text. The expected operators and circles
 * come from the series data that DBAdapters loads. The tests expect Find to accept a 10-digit
 * number or a 4-digit series and to reject other lengths.
 */
package com.quavanix.mobilelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavanix.truecalleridblock.HomeTest;
import com.quavanix.truecalleridblock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The locator screen as a user works it: a code, a number, Find, and the details it opens. */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {
    private NumberLocatorFragment locator() {
        NumberLocatorFragment locator = HomeTest.fromHome(R.id.imageView1, NumberLocatorFragment.class);
        ((Spinner) locator.findViewById(R.id.country_code)).setSelection(4);
        ShadowLooper.idleMainLooper();
        ((Spinner) locator.findViewById(R.id.country_code)).setSelection(0);
        ShadowLooper.idleMainLooper();
        return locator;
    }

    /** Types the number and presses Find; the details it opens, or null when it opens nothing. */
    private String find(NumberLocatorFragment locator, String number) {
        ((EditText) locator.findViewById(R.id.mobile_number)).setText(number);
        locator.findViewById(R.id.find).performClick();
        Intent started = shadowOf(locator).getNextStartedActivity();
        // No started activity means Find opened nothing, as with a rejected length.
        if (started == null) {
            return null;
        }
        assertEquals(DetailsActitity.class.getName(), started.getComponent().getClassName());
        DetailsActitity details = Robolectric.buildActivity(DetailsActitity.class, started).setup().get();
        return ((TextView) details.findViewById(R.id.details)).getText().toString();
    }

    @Test
    public void fullNumberOrSeriesShowsOperatorAndCircle() {
        NumberLocatorFragment locator = locator();
        String expected = "+91 9876\nOperator: Airtel\nCircle: Punjab";
        // The full number and its first four digits both resolve to series 9876, so both give the
        // same text.
        assertEquals(expected, find(locator, "9876543210"));
        assertEquals(expected, find(locator, "9876"));
    }

    @Test
    public void otherLengthsShowTheDialogAndOpenNothing() {
        NumberLocatorFragment locator = locator();
        // The lengths 5, 0 and 11 are all expected to be refused.
        for (String number : new String[]{"98765", "", "98765432101"}) {
            // The reset makes the latest dialog the one raised by this number.
            ShadowAlertDialog.reset();
            assertNull(number, find(locator, number));
            assertEquals("Please enter a valid mobile Number",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void seriesNotInTheDataIsUnknown() {
        // 1234 has no row, so getDetails returns null and the not-found line follows the header.
        assertEquals("+91 1234\nNo details found for this number", find(locator(), "1234"));
    }
}
