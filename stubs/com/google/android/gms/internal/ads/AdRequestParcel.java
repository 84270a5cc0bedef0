// Stand-in for the Google Mobile Ads internal ad request (never spelled by the app): carries nothing.
package com.google.android.gms.internal.ads;

public final class AdRequestParcel {
}
