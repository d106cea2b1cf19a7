/*
 * Shows the stored blocked numbers in a list where each row has message and call checkboxes and a
 * delete button, and fills a native ad container at the top. onCreate sets the layout, starts the
 * native ad load, then calls loadData, which reads every database row into the parallel lists
 * items and numbers and attaches a new ListAdapter. Row controls write each change straight back
 * through a DatabaseClass instance opened and closed per event. Delete also reruns loadData so the
 * list is rebuilt from the database.
 */
package com.quavanix.callblocker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;

/**
 * Implements InterstitialAdListener so the activity itself receives the interstitial callbacks
 * registered in loadInterstitialAdFB.
 */
public class BlockedList extends Activity implements InterstitialAdListener {

    private static final int CONTACT_PICKER_RESULT = 1001;
    SharedPreferences sp;
    String phone, finalNum;


    CheckBox block_calls;
    ListView BlockList;

    Cursor c;

    /**
     * Holds the number at the same index as the matching ListModel in items; row listeners use
     * their position to pick the number to update or delete from here.
     */
    ArrayList<String> numbers;
    DatabaseClass DC;
    /**
     * One ListModel per database row, in cursor order; ListAdapter takes its count and rows from
     * this list.
     */
    private ArrayList<ListModel> items = null;

    ListAdapter numberList;


    boolean cursorFlag = false;

    private InterstitialAd interstitialAd_fb;
    private RelativeLayout nativeAdContainer;

    private LinearLayout l_adView;
    private NativeAd nativeAd;
    AdView adViewFB;
    public static final String back_innerstialIDFB="FB_Add_ID";
    private AdChoicesView adChoicesView;



    /**
     * Builds the interstitial from the id constant, makes this activity its listener and starts
     * loading; onAdLoaded then shows it.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new InterstitialAd(getApplicationContext(), back_innerstialIDFB);

        interstitialAd_fb.setAdListener(this);

        interstitialAd_fb.loadAd();

    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        showNativeAd();


        BlockList = (ListView) findViewById(R.id.list_item_iterator);

        loadData();

    }





    private void loadData() {
        // Rebuilds both lists from scratch. Any exception is only printed, and the adapter is
        // still set afterwards over whatever the lists hold at that point.
        try {
            DC = new DatabaseClass(BlockedList.this);

            DC.open();

            Cursor c = DC.getData();

            // Columns are found by name through columnName(): index 0 is the number, 1 the message
            // flag, 2 the call flag.
            int iNum = c.getColumnIndex(DC.columnName()[0]);
            int iMsg = c.getColumnIndex(DC.columnName()[1]);
            int iCall = c.getColumnIndex(DC.columnName()[2]);

            numbers = new ArrayList<String>();

            items = new ArrayList<ListModel>();

            // On an empty cursor isAfterLast is already true here, so the loop is skipped and both
            // lists stay empty.
            c.moveToFirst();

            while (!c.isAfterLast()) {
                // Flags are stored as strings and only an exact "1" becomes true, so "0", "true"
                // or "yes" all give false.
                items.add(
                        new ListModel(c.getString(iNum), c.getString(iMsg).equals("1"),

                                c.getString(iCall).equals("1"))
                );


                numbers.add(c.getString(iNum));
                c.moveToNext();

            }

            c.close();

            DC.close();

        } catch (Exception ex) {

            System.out.println(ex);

        }

        // A new adapter is set on every call, so after a delete the list view shows the freshly
        // loaded lists.
        numberList = new ListAdapter();

        BlockList.setAdapter(numberList);

    }
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it finishes loading.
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
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // nativeAd is created in showNativeAd, which onCreate calls, and is released here before
        // the activity is torn down.
        nativeAd.destroy();
        super.onDestroy();
    }

    private void showNativeAd() {
        nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();

            }
            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad object other than the current nativeAd.
                if (ad != nativeAd) {
                    return;
                }
                // Add the Ad view into the ad container.
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflate the Ad view.
                l_adView = (LinearLayout) inflater.inflate(R.layout.menunative, nativeAdContainer, false);
                // Inflated with attachToRoot false, so it has to be added to the container
                // explicitly here.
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

                nativeAd.getAdCoverImage();

                nativeAdMedia.setNativeAd(nativeAd);
                // Add adChoices icon
                if (adChoicesView == null) {
                    // The null check keeps a second load from adding another AdChoices icon; index
                    // 0 puts it first in the ad layout.
                    adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                    l_adView.addView(adChoicesView, 0);
                }
                // Hands the whole ad layout to the SDK so clicks on it are handled as ad
                // interactions.
                nativeAd.registerViewForInteraction(l_adView);


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

        nativeAd.loadAd();
    }



    /**
     * Serves rows from items, with the position as item id; every row's listeners are bound to the
     * position they were built for.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;



        public ListAdapter() {
            inflater = getLayoutInflater();

        }



        public int getCount() {

            return items.size();

        }



        public Object getItem(int position) {

            return items.get(position);

        }



        public long getItemId(int position) {

            return position;

        }



        public View getView(final int position, View convertView, ViewGroup parent) {

            // convertView is not reused, so every call inflates a fresh row with no listeners yet.
            View vi = inflater.inflate(R.layout.items, null);



            ListModel item = items.get(position);

            TextView number = (TextView) vi.findViewById(R.id.number);

            number.setText(item.getNumber());



            CheckBox chkMsg = (CheckBox) vi.findViewById(R.id.chkMsg);

            CheckBox chkCall = (CheckBox) vi.findViewById(R.id.chkCall);



            ImageButton deleteBtn = (ImageButton) vi.findViewById(R.id.btnDelete);





            // Checked states are set before the listeners are attached, so filling the row does
            // not write anything to the database.
            chkMsg.setChecked(item.getMsg());

            chkCall.setChecked(item.getCall());



            chkMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton buttonView,

                                             boolean isChecked) {

                    DC = new DatabaseClass(BlockedList.this);

                    DC.open();

                    // Stores the new message flag for the number at this row's index; the
                    // ListModel in items keeps its old value until the next loadData.
                    DC.EditMSG(numbers.get(position), isChecked);

                    DC.close();

                }

            });



            chkCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton buttonView,

                                             boolean isChecked) {

                    DC = new DatabaseClass(BlockedList.this);

                    DC.open();

                    // Same as the message box, but for the call flag through EditCALL.
                    DC.EditCALL(numbers.get(position), isChecked);

                    DC.close();

                }

            });



            deleteBtn.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    DC = new DatabaseClass(BlockedList.this);

                    DC.open();

                    // Deletes by number rather than by position, then loadData rereads the rows so
                    // the indexes in items and numbers line up again.
                    String num = numbers.get(position);

                    DC.DeleteData(num);

                    DC.close();

                    loadData();

                }

            });

            return vi;

        }

    }

}
