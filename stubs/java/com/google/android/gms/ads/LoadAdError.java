// Stand-in for the ad SDK's load error (not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
