// Stand-in for Google Mobile Ads (not rebuilt here): the error an ad reports.
package com.google.android.gms.ads;

public class AdError {
}
