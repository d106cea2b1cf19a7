// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * The ad is ignored, unlike the real view, which shows the AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
