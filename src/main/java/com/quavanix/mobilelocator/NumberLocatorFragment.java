/*
 * A screen where the user picks a country code and types a mobile number; a valid entry is stored
 * in public static fields before DetailsActitity is started. onCreate builds the screen, opens the
 * DBAdapters database that onDestroy closes, requests a native ad that falls back to a Google
 * banner if it fails, and, when a network is connected, runs DownloadJSON. That task fills the
 * static arraylist on a background thread, and onPostExecute then loads the first three image URLs
 * into app1–app3 with Picasso. Because onPostExecute reads app1–app3 and zoomin, onCreate assigns
 * them before it starts the task.
 */
package com.quavanix.mobilelocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavanix.truecalleridblock.ImageLoader;
import com.quavanix.truecalleridblock.JSONfunctions;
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
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberLocatorFragment extends Activity implements
		InterstitialAdListener {

	ImageView App1, App2, App3, App4, App5, App6, App7, App8, App9;
	/**
	 * Set by the find button just before DetailsActitity starts. After a valid entry it holds the
	 * number's 4-character prefix; after an invalid one it holds the raw text.
	 */
	public static  String mobile ;
	DBAdapters dbAdapter;
	private Cursor c;
	Button cancel, exit;
	private Button find_locatioin;
	Intent i3, i4, i5, i6;
	private Bitmap Sbitmap, bmImg;
	public byte[] image;
	int ss, is;
	int score;
	String nam;

	/**
	 * Written only by the spinner listener. It holds the digits of the chosen country code without
	 * the plus sign, for example "44" for "+44(UK)".
	 */
	public static String country_code_value;
	FileOutputStream fo;

	private String extStorageDirectory;
	public ImageView imgmodify;

	EditText mobile_number;
	Spinner country_code;
	String username;
	/**
	 * Each label must match a branch in the spinner listener word for word, ignoring case. A new
	 * entry without its own branch leaves country_code_value at whatever was chosen before.
	 */
	String[] countries = { "+91(India)","+98(Iran)", "+39(Italy)", "+92(Pakisthan)", "+44(UK)",
			 "+57(Columbia)", "+60(Malaysia)","+64(New Zealand)"

	};
	
	
    AdView adViewFB;
    private AdChoicesView adChoicesView;
    private LinearLayout l_adView;
    private RelativeLayout nativeAdContainer;
	    
  
  

    
    /**
     * Rebuilt by every DownloadJSON run and read back in its onPostExecute. Each map holds the
     * keys "appname", "apppackage" and "appimage".
     */
    static ArrayList<HashMap<String, String>> arraylist;
    /**
     * Set once in onCreate. onPostExecute reads this stored value and does not check the
     * connection again.
     */
    static Boolean isInternetPresent;
	 ImageLoader imageLoader;
	  ListView listview;
	  static String APP_NAME = "appname";
		static String COUNTRY = "appimage";
		static String APP_PACKAGE = "apppackage";
		static String APP_IMAGE = "appimage";
		JSONArray jsonarray; 
		JSONObject jsonobject;
		ImageView app1, app2, app3;
		public static final String innerstialIDFB = "FB_INTERSTITIAL_PLACEMENT_ID";
		Animation zoomin;
	    RelativeLayout more, rate, share;
	    ProgressDialog mProgressDialog;
	  
	    
	 // Back Pressed Defining Clicks
	    @Override
	    public void onBackPressed() {
	    	 // Gives the default behaviour, so this screen just finishes and the one below it
	    	 // shows.
	    	 super.onBackPressed();
	    }

	    // The ad and the database opened in onCreate are released with the screen.
	    @Override
	    protected void onDestroy() {
	    	nativeAd.destroy();
	    	dbAdapter.close();
	    	super.onDestroy();
	    }
	    
	    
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
	    
		private InterstitialAd interstitialAd_fb;
	    
		
		
		
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	 	 // With ADJUST_PAN the window slides up so the focused number field stays visible above
	 	 // the keyboard, and the layout is not resized.
	 	 getWindow().setSoftInputMode(
	                      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	        setContentView(R.layout.activity_main2);
	        app1 = (ImageView) findViewById(R.id.app1);
	        app2 = (ImageView) findViewById(R.id.app2);
	        app3 = (ImageView) findViewById(R.id.app3);
	        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
	    	// The native ad is requested before the connectivity check. Its banner fallback
	    	// therefore runs even when offline.
	    	showNativeAd();
	    	
	 	 isInternetPresent = isConnectingToInternet();
			if (isInternetPresent) {
				Log.d("State", isInternetPresent + "  executing");
				// Started only when some network reports CONNECTED. Otherwise app1–app3 keep
				// whatever the layout gives them.
				new DownloadJSON(this).execute();
			} 
			
	        //Spinner
	        country_code = (Spinner) findViewById(R.id.country_code);
			country_code.setAdapter(new ArrayAdapter<>(this,
					R.layout.spinner_layout, countries));
	 		country_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	  			public void onItemSelected(AdapterView<?> arg0, View arg1,  int position, long id) {
	  				
	  				
	  				   // Matches the selected label against each known entry. Example: picking
	  				   // "+92(Pakisthan)" passes the first three tests and sets "92". A label with
	  				   // no branch leaves the previous value in place.
	  				   if(country_code.getSelectedItem().toString().equalsIgnoreCase("+91(India)")) {
	 	                	  country_code_value = "91";
	 	                	
	 	                }
	 	                
	 	                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)")) {
	 		                	  country_code_value = "98";
	 		                  }
	 				
	 	                else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)")) {
		                	  country_code_value = "39";
		                  }
		                  else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)")) {
		                	  country_code_value = "92";
		                  }
		                  else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+44(UK)")) {
		                	  country_code_value = "44";
		                  }
		                  
		                
		                  else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)")) {
		                	  country_code_value= "57";
		                  }
		                  else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)")) {
		                	  country_code_value = "60";
		                  }
		                 else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)")) {
		                	  country_code_value = "64";
		                  }
			 			}
	  			public void onNothingSelected(AdapterView<?> arg0) {
		  				
	  			}
			});
	  			mobile_number = (EditText) findViewById(R.id.mobile_number);
	          
	          dbAdapter = new DBAdapters(this);
	  		dbAdapter.createDatabase();
	  		dbAdapter.open();
	        
	        
	          find_locatioin = (Button) findViewById(R.id.find);
	          find_locatioin.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View arg0) {
	        	   	  // The intent is built on every click but started only in the valid-length
	        	   	  // branch.
	        	   	  Intent i = new Intent(NumberLocatorFragment.this,DetailsActitity.class);
	        	   	  mobile = mobile_number.getText().toString();
	        	   	// Only the length of the text is checked. Exactly 4 or exactly 10 characters
	        	   	// are accepted, and every other length, including empty text, gets the same
	        	   	// "valid mobile Number" dialog through one of the three branches below.
	        	   	if(mobile.length()==4 || mobile.length()==10){
	        	   		
	        	   		// A full 10-digit number is reduced to its 4-digit prefix
	        	   		if(mobile.length()==10){
	                   		
	                   		// Example: "9876543210" becomes "9876", which matches a typed
	                   		// 4-character entry.
	                   		mobile = mobile.substring(0, 4);
	                   		Log.d("mobile", mobile);
	                   	}
	        	   		startActivity(i);
	        	   	}
	        	   	
	        	   	else if(mobile.length()>4 && mobile.length()<10){
	        	   		
	        	   		AlertDialog.Builder b= new AlertDialog.Builder(NumberLocatorFragment.this);
	        	   		 b.setTitle("Confirm");
	                        b.setMessage("Please enter a valid mobile Number");
	                        b.setPositiveButton("OK",
	                                new DialogInterface.OnClickListener() {
	                                    public void onClick(DialogInterface dialog,
	                                            int whichButton) {
	                                        dialog.cancel();
	                                    }
	                                });

	                                AlertDialog ad = b.create();
	                                ad.show();
	        	   	}
	        	   		else if(mobile.length() < 4){
	        	   		AlertDialog.Builder b= new AlertDialog.Builder(NumberLocatorFragment.this);

	        	   		 b.setTitle("Confirm");
	                        b.setMessage("Please enter a valid mobile Number");
	                        b.setPositiveButton("OK",
	                                new DialogInterface.OnClickListener() {
	                                    public void onClick(DialogInterface dialog,
	                                            int whichButton) {
	                                        dialog.cancel();
	                                    }
	                                });

	                                AlertDialog ad = b.create();
	                                ad.show();
	        	   	}
	        	   		else if(mobile.length()> 10){
	        	   			AlertDialog.Builder b= new AlertDialog.Builder(NumberLocatorFragment.this);

	        	   		 b.setTitle("Confirm");
	                        b.setMessage("Please enter a valid mobile Number");
	                        b.setPositiveButton("OK",
	                                new DialogInterface.OnClickListener() {
	                                    public void onClick(DialogInterface dialog,
	                                            int whichButton) {
	                                        dialog.cancel();
	                                    }
	                                });

	                                AlertDialog ad = b.create();
	                                ad.show();
	        	   	}
	        	   	
	         
	           }
	       });
	          
	          
	    }
		
		
	    private NativeAd nativeAd;    
	    
	 
	    private void showNativeAd() {
	        nativeAd = new NativeAd(NumberLocatorFragment.this, "FB_NATIVE_PLACEMENT_ID");
	        nativeAd.setAdListener(new AdListener() {
	            @Override
	            public void onError(Ad ad, AdError error) {
	            	///Admob Banner REQUEST
	            	error.getErrorCode();
	            	// The banner in R.id.adView is requested only when the native ad fails, so the
	            	// two are not requested together on the normal path.
	            	com.google.android.gms.ads.AdView mAdView3 = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
	    	    	AdRequest adRequest3 = new AdRequest.Builder().build();
	    	    	mAdView3.loadAd(adRequest3);

	            }          
	            @Override
	            public void onAdLoaded(Ad ad) {
	                // Ad loaded callback
	                if (ad != nativeAd) {
	                    return;
	                }
	              nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
	              LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
	             
	             
	              // Inflated with attachToRoot false so the container supplies the layout params,
	              // then added explicitly on the next line.
	              l_adView = (LinearLayout) inflater.inflate(R.layout.menunative, nativeAdContainer, false);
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
	                  	// The cover image is not fetched separately; the MediaView is handed the
	                  	// whole ad and draws its media itself.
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
	    
	    
	 // Connecting Internet
	 	public boolean isConnectingToInternet() {
	 		// Returns true as soon as any network is CONNECTED. It returns false if the service is
	 		// missing, if the network list is null, or if no entry is connected, which covers a
	 		// device that is only connecting.
	 		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	 		if (connectivity != null) {
	 			NetworkInfo[] info = connectivity.getAllNetworkInfo();
	 			if (info != null)
	 				for (int i = 0; i < info.length; i++)
	 					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	 						return true;
	 					}

	 		}
	 		return false;
	 	}
	    
	    
    
	    /**
	     * Background loader for the three promoted apps. doInBackground fills the static arraylist
	     * and onPostExecute, on the UI thread, loads the images. The two share state only through
	     * the outer class's static and instance fields.
	     */
	    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
	    	
	    	 private Context mContext;
	     	@Override
	     	protected void onPreExecute() {
	     		super.onPreExecute();
	     	}
	     	public DownloadJSON(Context context) {
	            mContext = context;
	        }
	     	
	     	@Override
	     	protected Void doInBackground(Void... params) {
	     		try{

	     		// A fresh list is assigned before the fetch. If the fetch fails, onPostExecute
	     		// sees an empty or short list rather than the results of an earlier run.
	     		arraylist = new ArrayList<HashMap<String, String>>();
	     		jsonobject = JSONfunctions
	    	        		.getJSONfromURL("http://cdn.moreapps.example/json_files/true_middle_apps.json");
	     	 try{
	            jsonarray = jsonobject.getJSONArray("Apps");
	            Log.d("String",jsonarray.toString());
	            // Exactly the first three entries of "Apps" are read. Fewer than three throws a
	            // JSONException, which is logged; maps added before it stay in the list.
	            for(int i = 0; i < 3; i++)
	            {
	           
	          	  HashMap<String, String> map = new HashMap<String, String>();
	          	
	          	  jsonobject = jsonarray.getJSONObject(i);

	          	  // These literal keys match the static APP_NAME, APP_PACKAGE and APP_IMAGE values
	          	  // that onPostExecute reads.
	          	  map.put("appname", jsonobject.getString("appname"));
	          	  map.put("apppackage", jsonobject.getString("apppackage"));
	          	  map.put("appimage", jsonobject.getString("appimage"));
	          	  // Replace this app's own entry with the fourth one
	          	  if(jsonobject.getString("apppackage").equalsIgnoreCase(getPackageName())){
	          		  map.put("appname", jsonarray.getJSONObject(3).getString("appname"));
	          		  map.put("apppackage", jsonarray.getJSONObject(3).getString("apppackage"));
	          		  map.put("appimage", jsonarray.getJSONObject(3).getString("appimage"));
	          		  Log.d("Woked", "Worked");
	          	  }
	          	  
	          	  
	          	  
	          	  arraylist.add(map);
	     
	      }
	     }catch(JSONException e){
	    	 Log.e("Error", e.getMessage());
	    		e.printStackTrace(); 
	    	 }    	
	     		}catch(Exception e){}
	            return null;
	     	}
	     	@Override
	     	protected void onPostExecute(Void result) {
	    	  
	     		// Everything below runs on the UI thread after doInBackground has returned, so
	     		// arraylist is read only once the background work has finished writing it.
	     		try{
	     		// Images go into the three views in list order 0, 1, 2 under the APP_IMAGE key
	     		// ("appimage"). If the list holds fewer than three maps, get throws and the
	     		// exception is swallowed.
	     		if (isInternetPresent)
				{
				try{
					imageLoader = new ImageLoader(NumberLocatorFragment.this);	
	            
						// All three views share one Animation instance, so they zoom together.
						app1.setAnimation(zoomin);
						app2.setAnimation(zoomin);
						app3.setAnimation(zoomin);
						// Picasso loads each image asynchronously. If arraylist holds only two
						// maps, the first two loads are started before get(2) throws and the rest
						// of the block is skipped.
						Picasso.with
		                (NumberLocatorFragment.this)
		                  .load(arraylist.get(0).get(APP_IMAGE))
		                  .into(app1);
						
						Picasso.with
		                (NumberLocatorFragment.this)
		                  .load(arraylist.get(1).get(APP_IMAGE))
		                  .into(app2);
						
						Picasso.with
		                (NumberLocatorFragment.this)
		                  .load(arraylist.get(2).get(APP_IMAGE))
		                  .into(app3);
	            
	            
            
				}catch (Exception e) {
				}

				}
	     	
	     		Log.d("App State ", "Chaning");
	         
	     	}catch(Exception e){}
	     		}
	    }
}
