package com.quavanix.mobilecalllocator.slidingmenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanix.truecalleridblock.TilesActivityCopy;
import com.quavanix.truecalleridblock.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen offering three other store apps, plus a banner, a native ad and an interstitial. It
 * implements InterstitialAdListener so that the callbacks below receive the interstitial events
 * registered in loadInterstitialAdFB.
 */
public class MoreApps extends Activity implements
		InterstitialAdListener {
	Button cancel, exit;
	static ArrayList<HashMap<String, String>> arraylist;
	static String APP_NAME = "appname";
	static String COUNTRY = "appimage";
	static String APP_PACKAGE = "apppackage";
	static String APP_IMAGE = "appimage";
	JSONArray jsonarray;
	JSONObject jsonobject;
	Intent i3, i4, i5, i6;
	ImageView App1, App2, App3;
	ImageView app1, app2, app3;
	ListView listview;
	static Boolean isInternetPresent;
	RelativeLayout more, rate, share;
	ProgressDialog mProgressDialog;
	private InterstitialAd interstitialAd_fb;

	public static final String innerstialIDFB = "FB_INTERSTITIAL_PLACEMENT_ID"; 
	
	private void loadInterstitialAdFB() {
		// Instantiate an InterstitialAd object.
		interstitialAd_fb = new InterstitialAd(getApplicationContext(), innerstialIDFB);

		// Set the listener to use the callbacks below.
		interstitialAd_fb.setAdListener(this);

		// Initiate a request to load an ad.
		interstitialAd_fb.loadAd();
	}
	
	@Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    	
        // Ad error callback
    	
    }

    /**
     * Only the interstitial reports to this listener, because the native ad has its own anonymous
     * listener. The interstitial is therefore shown as soon as it finishes loading, with no user
     * action.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
    	interstitialAd_fb.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    /**
     * The null checks cover the case where onCreate ended before loadInterstitialAdFB or
     * showNativeAd assigned the field. destroy is called before super so each ad is released while
     * the activity still exists.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
 // facebook Native Ad
     private NativeAd nativeAd;				    
         private AdChoicesView adChoicesView;  
         private LinearLayout l_adView;
 		private  RelativeLayout nativeAdContainer;
	 				       
         private void showNativeAd() {
             // Instantiate a NativeAd object.
             nativeAd = new NativeAd(this, "FB_NATIVE_PLACEMENT_ID");
             nativeAd.setAdListener(new AdListener() {
                 @Override
                 public void onError(Ad ad, AdError error) {
                     // Ad error callback
                 }

                 @Override
                 public void onAdLoaded(Ad ad) {
                     // Ad loaded callback
                     if (ad != nativeAd) {
                         return;
                     }
                   nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                   LayoutInflater inflater = LayoutInflater.from(MoreApps.this);
                  
                  
                   // attachToRoot is false, so the layout params come from the container but
                   // nothing is attached yet. The view is added explicitly on the next line.
                   l_adView = (LinearLayout) inflater.inflate(R.layout.adnumber, nativeAdContainer, false);
                   nativeAdContainer.addView(l_adView);  

                         // Create native UI using the ad metadata.
                         ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                         TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                         MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                         
                         Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                         // Set the Text.
                         nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                         nativeAdTitle.setText(nativeAd.getAdTitle());
                         

                         // Download and display the ad icon.
                         NativeAd.Image adIcon = nativeAd.getAdIcon();
                        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                         
                        
                         // Download and display the cover image.
                         nativeAd.getAdCoverImage();
                       	nativeAdMedia.setNativeAd(nativeAd);

                         // Add the AdChoices icon
                         if (adChoicesView == null) {
                     		adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                     		l_adView.addView(adChoicesView, 0);
                     	}

                         // Register the ad view for interaction with the native ad instance.
                         nativeAd.registerViewForInteraction(l_adView);
                 }

                 @Override
                 public void onAdClicked(Ad ad) {
                     // Ad clicked callback
                 }
             });

             // Request an ad
             nativeAd.loadAd();
         }       
	     

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		// The banner request is independent of the native ad and the interstitial. All three load
		// at the same time.
		AdView mAdView3 = (AdView) findViewById(R.id.adView);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		

		// Both requests start before the views below are wired. Their callbacks arrive later, on
		// the main thread.
		showNativeAd();
		loadInterstitialAdFB();
		
		

				App1 = (ImageView) findViewById(R.id.app1);
				App2 = (ImageView) findViewById(R.id.app2);
				App3 = (ImageView) findViewById(R.id.app3);
				cancel = (Button) findViewById(R.id.cancel);
				exit =  (Button) findViewById(R.id.exit);
				
				// A single Animation instance is shared by all three icons, so they zoom together.
				Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
				App1.setAnimation(zoomin);
				App2.setAnimation(zoomin);
				App3.setAnimation(zoomin);
				
				//exit button clicked            
				exit.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		            	// The HOME intent is sent first so the launcher is in front when the
		            	// process dies. After killProcess, no further lifecycle callbacks such as
		            	// onDestroy run.
		            	Intent startMain = new Intent(Intent.ACTION_MAIN);
		            	startMain.addCategory(Intent.CATEGORY_HOME);
		            	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            	startActivity(startMain);
		            	android.os.Process.killProcess(android.os.Process.myPid());
		            }
		        });
				
				
				                
				cancel.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		         
		            	// This only closes this screen and returns to whatever is below it. Back,
		            	// by contrast, starts TilesActivityCopy.
		            	finish();
		            
		            	
		            }
		        });
				
				App1.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		            	// i3 is shared by all three listeners, and each click overwrites it.
		            	i3 = new Intent(
		    					Intent.ACTION_VIEW,
		    					Uri.parse("market://details?id="
		    							+ "com.quavanix.truecalleridblock"));
		    			startActivity(i3);
		            
		            }
		        });
				
				App2.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		            	i3 = new Intent(
		    					Intent.ACTION_VIEW,
		    					Uri.parse("market://details?id="
		    							+ "com.skyapps.bp.bpcheckprank"));
		    			startActivity(i3);
		            
		            }
		        });
				
				App3.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		            	i3 = new Intent(
		    					Intent.ACTION_VIEW,
		    					Uri.parse("market://details?id="
		    							+ "com.quavanix.merrychristmasgreetingswallpapers"));
		    			startActivity(i3);
		            
		            }
		        });
	}
	@Override
    public void onBackPressed() {
    	// A new TilesActivityCopy is started on every back press, since no flags are set. This screen is
    	// then finished instead of simply popping the stack.
    	startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
    	finish();
    }
}
