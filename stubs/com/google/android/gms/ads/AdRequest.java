// Stand-in for the Google Mobile Ads AdRequest: no ad service is reached from here.
package com.google.android.gms.ads;

public class AdRequest {
}
