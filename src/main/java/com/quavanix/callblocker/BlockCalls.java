/*
 * A settings screen with one on/off switch for call blocking and a way into the blocked list. The
 * checkbox starts from the "isenabled" flag in the private "call_setings" preferences and writes
 * each change back at once. button2 opens BlockedList. A native ad is requested on start, laid
 * into native_ad_container when it arrives, and destroyed in onDestroy. The activity is its own
 * interstitial listener and shows an interstitial once it has loaded.
 */
package com.quavanix.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class BlockCalls extends Activity implements View.OnClickListener,InterstitialAdListener{
    /**
     * Holds the "call_setings" preferences; it is set in onCreate and read again by the checkbox
     * listener.
     */
    SharedPreferences sp;

    public static final String innerstialIDFB = "FB_Add_ID";
    public static final String back_innerstialIDFB = "FB_Add_ID";

    CheckBox block_calls;
    private InterstitialAd interstitialAd_fb;
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private AdChoicesView adChoicesView;
    AdView adViewFB;
    private RelativeLayout nativeAdContainer;
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new InterstitialAd(getApplicationContext(), innerstialIDFB);
        // Set the adListener
        interstitialAd_fb.setAdListener(this);
        // Load the ad
        interstitialAd_fb.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block);

        showNativeAd();
        sp=getApplicationContext().getSharedPreferences("call_setings",MODE_PRIVATE);


        block_calls=(CheckBox)findViewById(R.id.block_calls);


        // A missing key reads as false, so on first run the box is unchecked. The box is set
        // before its listener is attached, so restoring it writes nothing back.
        if(sp.getBoolean("isenabled", false)){
            block_calls.setChecked(true);
        }

        block_calls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                SharedPreferences.Editor ed=sp.edit();
                ed.putBoolean("isenabled", isChecked);
                // commit writes synchronously before returning, once per toggle.
                ed.commit();
            }
        });



        Button bc=(Button)findViewById(R.id.button2);
        // The activity is the click handler, and onClick does not look at which view was tapped.
        bc.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {

        // Opens the blocked list on top of this screen, which stays on the back stack.
        Intent i=new Intent(this,BlockedList.class);
        startActivity(i);


    }

    @Override
    public void onAdClicked(Ad ad) {


    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it has loaded.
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

    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

         // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the ad object created in showNativeAd is laid out; other callbacks are
                // ignored.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                // This screen inflates with the activity context and the menunative layout, which
                // must contain the icon, title, media and call-to-action ids looked up below.
                LayoutInflater inflater = LayoutInflater.from(BlockCalls.this);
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



                // Built only once and inserted at index 0, ahead of the rest of the ad layout.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }


                // From here the ad library handles taps on l_adView.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {


            }
        });

// Request an ad
        nativeAd.loadAd();
    }
    public void onBackPressed() {

        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        // Releases the native ad created in onCreate before the activity goes.
        nativeAd.destroy();
        super.onDestroy();
    }
}
