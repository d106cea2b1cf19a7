// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers "no fill" on the main thread, as a reply from the network would come. */
    public void loadAd() {
        reportNoFill(this, listener);
    }

    static void reportNoFill(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ad, AdError.NO_FILL);
                }
            });
        }
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Does nothing, unlike the real SDK, which downloads the image into the view.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void destroy() {
        listener = null;
    }
}
