/*
 * Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt: it
 * serves no ad. This is why an ad did not load or show.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
