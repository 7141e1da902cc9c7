/*
 * Stand-in for Google Mobile Ads, which no registry here serves and which is not rebuilt: it
 * serves no ad. This is a request for one.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
