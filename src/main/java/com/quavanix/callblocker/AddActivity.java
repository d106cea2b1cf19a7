/*
 * Lets the user edit one number as text and hands it back to the screen that started it. onCreate
 * fills the EditText from the "value" extra. Tapping Done, pressing the keyboard's done or next
 * action, or pressing back all go through executeDone, which returns the current text in a "value"
 * extra with RESULT_OK and finishes. A native ad is requested at start, laid into
 * native_ad_container when it arrives, and destroyed in onDestroy. The activity is also its own
 * interstitial listener and shows an interstitial as soon as one reports loaded.
 */
package com.quavanix.callblocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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

public class AddActivity extends Activity implements InterstitialAdListener{
    private EditText et;
    private InterstitialAd interstitialAd_fb;
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    AdView adViewFB;
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private AdChoicesView adChoicesView;
    private RelativeLayout nativeAdContainer;
    /**
     * Builds a new interstitial and registers this activity as its listener, so the result of
     * loadAd arrives later through onAdLoaded or onError below.
     */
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
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add);

        // Its view is looked up only when the ad arrives, so the layout set above must already be
        // in place.
        showNativeAd();
        getWindow().setFlags(LayoutParams.FLAG_BLUR_BEHIND, LayoutParams.FLAG_BLUR_BEHIND);
        try{
            // et is assigned before the extras are read, so a missing extra, which throws below,
            // still leaves the field usable by the listeners set later.
            et=(EditText)findViewById(R.id.textValue);


            // getExtras() is null when the starter passed no extras, as with a plain Intent; the
            // exception is caught and the field stays empty.
            et.setText(getIntent().getExtras().getString("value"));
        }
        catch(Exception e){
            e.printStackTrace();
        }


        Button bc = (Button) findViewById(R.id.btnDone);
        bc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                executeDone();
            }

        });
        et.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking with IME_MASK_ACTION drops the option flags from actionId and leaves
                // just the action. Both done and next finish the screen, and returning false lets
                // the default handling run too.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        executeDone();
                        break;
                    case EditorInfo.IME_ACTION_NEXT:
                        executeDone();
                        break;
                }
                return false;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back is not a cancel here: the current text is still returned with RESULT_OK, so the
        // caller must validate it.
        executeDone();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        nativeAd.destroy();
        super.onDestroy();
    }
    /**
     * Sends back whatever is typed, empty text included; the receiver checks that it is digits.
     */
    private void executeDone(){
        Intent i= new Intent();
        i.putExtra("value", et.getText().toString());
        setResult(RESULT_OK, i);
        finish();

    }

    @Override
    public void onAdClicked(Ad ad) {


    }

    @Override
    public void onAdLoaded(Ad ad) {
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
                error.getErrorCode();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the current one.
                if (ad != nativeAd) {
                    return;
                }
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflating against the container gives the view its layout parameters, while
                // attachToRoot false leaves the adding to the next line.
                l_adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_layout, nativeAdContainer, false);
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



                // The AdChoices view is built once and put first in the ad layout, at index 0.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }


                // Registering l_adView makes taps anywhere in it count as ad clicks, which the ad
                // library handles.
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
