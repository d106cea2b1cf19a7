package com.quavanix.truecalleridblock;

import android.content.Context;

/**
 * Created by the locator's promo list; Picasso does the image loading, so it holds nothing.
 */
public class ImageLoader {
    /**
     * The context is not kept, and constructing this has no effect.
     */
    public ImageLoader(Context context) {
    }
}
