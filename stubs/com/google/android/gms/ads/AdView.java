/*
 * Stand-in for Google's AdView: an ad service can't be had here, so loading an ad shows a plain
 * "Ad" placeholder and fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public void loadAd(AdRequest request) {

        setText("Ad");
    }
}
