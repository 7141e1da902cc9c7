/*
 * Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt: it
 * serves no ad. A banner's place in a layout that shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's, this requests no ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /** With no ad to show, the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
