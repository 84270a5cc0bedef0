// Stand-in for Google Mobile Ads AdRequest: an empty request (no targeting is used by the app).
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestParcel;

public final class AdRequest {

    /** The error code of a load that found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final AdRequestParcel parcel = new AdRequestParcel();

    AdRequest() {
    }

    /** The internal request handed to the SDK's loaders. */
    public AdRequestParcel a() {
        return parcel;
    }

    /** AdRequest.Builder, obfuscated spelling. */
    public static final class a_2 {
        public a_2() {
        }

        /** build */
        public AdRequest a() {
            return new AdRequest();
        }
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
