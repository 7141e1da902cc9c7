/*
 * Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt: it
 * serves no ad. This is why an ad did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
