/*
 * Takes the country code and series from NumberLocatorFragment's static fields, not from the
 * intent, and looks them up through DBAdapters. It then shows "+code series" followed by either
 * the operator and circle or a not-found line.
 */
package com.quavanix.mobilelocator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavanix.truecalleridblock.R;

/**
 * Shows the operator and circle of the series and country code that NumberLocatorFragment set.
 */
public class DetailsActitity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        String code = NumberLocatorFragment.country_code_value;
        String series = NumberLocatorFragment.mobile;
        DBAdapters dbAdapter = new DBAdapters(this);
        String[] details = dbAdapter.open().getDetails(code, series);
        dbAdapter.close();
        // For example, code "91" and series "9876" begin the text with "+91 9876" and a newline.
        String text = "+" + code + " " + series + "\n";
        text += details == null ? "No details found for this number"
                : "Operator: " + details[0] + "\nCircle: " + details[1];
        ((TextView) findViewById(R.id.details)).setText(text);
    }
}
