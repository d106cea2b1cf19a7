/*
 * Home screen of tappable tiles that also carries ads. onCreate sets the layout, starts a Facebook
 * native ad, loads an AdMob banner and an AdMob interstitial that shows as soon as it loads, wires
 * three tiles to onClick and asks for location and storage permissions. The native ad fills its
 * container on success; on failure a second AdMob banner is loaded instead. onDestroy releases
 * whichever Facebook ad objects exist, and the back key opens another screen rather than closing
 * this one.
 */
package com.quavanix.truecalleridblock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanix.mobilelocator.NumberLocatorFragment;
import com.quavanix.callblocker.BlockCalls;
import com.quavanix.mobilecalllocator.slidingmenu.MoreApps;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class TilesActivityCopy extends Activity implements InterstitialAdListener,View.OnClickListener {
    AdView adViewFB;
    ImageView contacts, call_logs, locator, isd,blocker, std, share, more, settings;

    private NativeAd nativeAd;
    public static final String innerstialIDFB = "FB_ID_ADD";
    private InterstitialAd interstitialAd_fb;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    private AdChoicesView adChoicesView;


    /**
     * Builds a Facebook interstitial with this activity as its listener, so the onAdLoaded(Ad)
     * override below shows it the moment loading finishes.
     */
    private void loadInterstitialAdFB() {
        interstitialAd_fb = new InterstitialAd(getApplicationContext(),innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();

    }
    @Override
    public void onDestroy() {
        // The Facebook ad objects are destroyed before super.onDestroy, and each one only if it
        // was created.
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }if (adViewFB != null) {
            adViewFB.destroy();
        }if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome);
        // Must follow setContentView, because the native ad callbacks look up native_ad_container
        // and adView in this layout.
        showNativeAd();
        com.google.android.gms.ads.AdView mAdView3 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView1);
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);

        // Declared final so the anonymous listener can reach it and call show on it.
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Showing inside onAdLoaded puts the interstitial over the tiles as soon as it arrives,
        // with no user action needed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();

            }
        });

        locator = (ImageView) findViewById(R.id.imageView1);
        blocker=(ImageView)findViewById(R.id.imageView5);
        settings=(ImageView)findViewById(R.id.imageView7);

        locator.setOnClickListener(this);
        blocker.setOnClickListener(this);
        settings.setOnClickListener(this);

        // Runtime checks exist only from API 23. If either permission is missing, both are
        // requested together under request code 11.
        if (Build.VERSION.SDK_INT >= 23 &&
                (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
        {
            requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE},11);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only interstitialAd_fb is given this activity as its listener, so this always shows that
        // interstitial.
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

    @Override
    public void onClick(View view) {
        // Each tile opens a different screen. imageView1 opens NumberLocatorFragment, imageView7
        // (the settings field) opens BlockCalls and imageView5 (the blocker field) opens
        // BlockSelection. A view with any other id does nothing.
        switch (view.getId()) {
            case R.id.imageView1:
                Intent i = new Intent(getApplicationContext(), NumberLocatorFragment.class);
                startActivity(i);
                break;
            case R.id.imageView7:
                Intent myIntent = new Intent(getApplicationContext(), BlockCalls.class);
                startActivity(myIntent);
                break;
            case R.id.imageView5:

                startActivity(new Intent(getApplicationContext(), com.quavanix.callblocker.BlockSelection.class));

        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never finishes this activity. MoreApps is opened on top,
        // and this screen stays underneath it.
        startActivity(new Intent(getApplicationContext(), MoreApps.class));
    }
    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_FB_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();
                // Fall back to an AdMob banner when the native ad fails
                com.google.android.gms.ads.AdView mAdView2 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                AdRequest adRequest2 = new AdRequest.Builder().build();
                mAdView2.loadAd(adRequest2);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the current nativeAd are ignored, so a stale ad
                // cannot fill the container.
                if (ad != nativeAd) {
                    return;
                }

                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflating with attachToRoot false applies the container's layout params but
                // leaves adding the view to the next line.
                l_adView = (LinearLayout) inflater.inflate(R.layout.rec_native, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);


                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                nativeAdTitle.setText(nativeAd.getAdTitle());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();

                nativeAdMedia.setNativeAd(nativeAd);
                // The null check creates the AdChoices badge once and puts it first in the ad
                // layout, so a repeated load does not add a second badge.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }

                // The whole inflated layout is registered, so a tap anywhere in it counts as an ad
                // interaction.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        // Loading runs asynchronously, and its outcome arrives only through the listener set
        // above.
        nativeAd.loadAd();
    }
}
