/*
 * A screen for adding numbers to the block list in three ways: picking a contact, choosing a
 * call-log entry, or typing one in AddActivity. Contact and call-log numbers keep only the part
 * after a '+', and all three routes drop one leading '0'. Each number is then stored by opening
 * DatabaseClass, calling createEntry with true, true, and closing it. Typed numbers and contacts
 * return through onActivityResult, told apart by request code; a call-log choice is stored inside
 * its dialog listener. show_list opens BlockedList, and a native ad fills native_ad_container as
 * on the other screens.
 */
package com.quavanix.callblocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanix.truecalleridblock.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class BlockSelection extends Activity implements InterstitialAdListener{
    Button add_from_conrtacts,show_list;
    Button add_from_logs;
    Button add_new;
    Cursor c;
    /**
     * phone holds the last contact number read and finalNum the last call-log number; both are
     * reused across picks.
     */
    String phone,finalNum;
    /**
     * Replaced with a new helper for each store; each use opens and closes it around one call.
     */
    DatabaseClass DC;
    private InterstitialAd interstitialAd_fb;
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    AdView adViewFB;
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private AdChoicesView adChoicesView;
    private RelativeLayout nativeAdContainer;
    /**
     * Request code for the contact picker, kept apart from 1, which is used for AddActivity.
     */
    private static final int CONTACT_PICKER_RESULT = 1001;
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new InterstitialAd(getApplicationContext(), innerstialIDFB);
        // Set the adListener
        interstitialAd_fb.setAdListener(this);
        // Load the ad
        interstitialAd_fb.loadAd();

    }
    boolean cursorFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_selection);
        showNativeAd();
        show_list=(Button)findViewById(R.id.show_list);

        show_list.setOnClickListener(new OnClickListener() {



            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getApplicationContext(), BlockedList.class);
                startActivity(intent);
            }

        });

        // c first holds the stored entries, closed with their helper at once, as nothing here reads
        // them; a contact pick later replaces it with the picker's result cursor.
        DC = new DatabaseClass(this);
        DC.open();
        c=DC.getData();
        c.close();
        DC.close();

        add_from_conrtacts=(Button)findViewById(R.id.from_contacts);
        add_from_logs=(Button)findViewById(R.id.from_call_logs);
        add_new=(Button)findViewById(R.id.add_new);

        add_from_conrtacts.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,

                        ContactsContract.Contacts.CONTENT_URI);

                // Asking for phone rows by MIME type makes the picker return a phone data row,
                // whose DATA1 column, read in onActivityResult, holds the number.
                contactPickerIntent.setType(Phone.CONTENT_TYPE);

                startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);

            }

        });
        add_from_logs.setOnClickListener(new OnClickListener() {



            @Override

            public void onClick(View arg0) {

                    // The dialog's cursor list needs the _ID column. Only NUMBER is shown;
                    // CACHED_NAME is queried but not displayed.
                    String[] fields = {CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME};



                    // Newest calls come first, and a tapped row's index is its position in this
                    // cursor.
                    String order = CallLog.Calls.DATE + " DESC";



                    final Cursor callLog_cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, fields, null, null, order);



                    AlertDialog.Builder callLogDialog = new AlertDialog.Builder(BlockSelection.this);


                    android.content.DialogInterface.OnClickListener onNumberChosen = new DialogInterface.OnClickListener() {

                        @Override

                        public void onClick(DialogInterface dialogInterface, int item) {

                            // item is the tapped row's position, so moving there reads that call's
                            // number.
                            callLog_cursor.moveToPosition(item);

                            String number = callLog_cursor.getString(callLog_cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            if(number.contains("+")){
                                // Splitting on '+' keeps the piece after it; for example,
                                // "+4412345" gives ["", "4412345"], and nm[1] is "4412345".
                                String[] nm=number.split("\\+");
                                finalNum=nm[1];
                            }
                            else{
                                finalNum=number;
                            }
                            // One leading zero is dropped, so "01234" becomes "1234". Only the
                            // first zero goes, so "001234" becomes "01234".
                            if(finalNum.startsWith("0")){
                                finalNum=finalNum.substring(1);
                            }






                            DC = new DatabaseClass(BlockSelection.this);
                            DC.open();
                            // Stored straight away with both flags true; no digit check is made on
                            // this route.
                            DC.createEntry(finalNum, true, true);
                            DC.close();



                        }

                    };



                    // Binds the list to the cursor, shows the NUMBER column, and routes taps to
                    // onNumberChosen.
                    callLogDialog.setCursor(callLog_cursor, onNumberChosen, CallLog.Calls.NUMBER);

                    // The dialog closes the call log cursor when it goes, after a choice or without one.
                    callLogDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            callLog_cursor.close();
                        }
                    });

                    callLogDialog.setTitle("Choose from Call Log");

                    callLogDialog.create().show();

            }

        });






        add_new.setOnClickListener(new OnClickListener() {



            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(BlockSelection.this, AddActivity.class);
                // Request code 1 marks the typed-number result in onActivityResult.
                startActivityForResult(intent, 1);
            }

        });
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled. AddActivity returns it even on back, so its text is checked
        // below.
        if (resultCode == RESULT_OK) {



            switch (requestCode) {



                case 1:
                    try {
                        String number = data.getStringExtra("value");
                        // Rejects null, empty, and anything but digits, such as "07 123" or "+44".
                        // The break leaves the switch from inside the try, so nothing is stored
                        // and only the toast shows.
                        if (number == null || number.length() == 0 || !number.matches("[0-9]+")) {

                            Toast.makeText(getBaseContext(), "Number cant containt extra charachter", Toast.LENGTH_LONG).show();
                            break;
                        }

                        // number has at least one digit here, so charAt(0) cannot fail; "0123"
                        // becomes "123".
                        if (number.charAt(0) == '0') {
                            number = number.substring(1);
                        }


                        DC = new DatabaseClass(BlockSelection.this);
                        DC.open();
                        DC.createEntry(number, true, true);
                        DC.close();
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    break;
                case CONTACT_PICKER_RESULT:





                    try {



                        Uri result = data.getData();







                        // managedQuery ties the cursor's lifecycle to this activity, and the
                        // result replaces whatever c held.
                        c = managedQuery(result, null, null, null, null);
                        cursorFlag=true;


                        // If the row is missing, phone keeps its earlier value. When that is still
                        // null, contains below throws and the catch stores nothing.
                        if (c.moveToFirst()) {

                            phone = c.getString(c.getColumnIndexOrThrow(Phone.DATA1));

                        }

                        // The same trimming as the call-log route: the part after '+' is kept,
                        // then one leading '0' is dropped, so "+4401234" becomes "4401234" and
                        // "01234" becomes "1234".
                        if(phone.contains("+")){
                            String[] nm=phone.split("\\+");
                            phone=nm[1];}
                        if(phone.charAt(0)=='0'){
                            phone=phone.substring(1);
                        }
                        DC = new DatabaseClass(BlockSelection.this);

                        DC.open();
                        Log.d("Contsct Num",phone);
                        DC.createEntry(phone, true, true);
                        DC.close();}
                    catch(Exception e){
                        e.printStackTrace();
                    }
            }

        }

    }
    @Override
    public void onAdClicked(Ad ad) {


    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it reports loaded.
        interstitialAd_fb.show();

    }

    @Override
    public void onError(Ad ad, AdError adError) {


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {


    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {


    }

    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // nativeAd is created in onCreate, so it is set here.
        nativeAd.destroy();
        super.onDestroy();
    }

    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                error.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips callbacks for any ad other than the one created here.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Uses the menunative layout, which must hold the icon, title, media and
                // call-to-action ids found below.
                l_adView = (LinearLayout) inflater.inflate(R.layout.menunative, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);

                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Button text
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());

                // Downloading and setting the ad icon.

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

// Fetch the cover image; the media view shows the ad media.
                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);



                // The AdChoices view is made once and placed first in the ad layout.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }


                // Hands tap handling on l_adView to the ad library.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

// Request an ad
        nativeAd.loadAd();
    }


}
