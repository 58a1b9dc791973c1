/*
 * Stand-in for the ad service's request, com.google.android.gms.ads.AdRequest, and its Builder
 * (c sets the request agent, a builds). It carries nothing, since no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder c(String requestAgent) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
