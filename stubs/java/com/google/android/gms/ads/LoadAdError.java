// Stand-in for Google Mobile Ads (not rebuilt here): the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
