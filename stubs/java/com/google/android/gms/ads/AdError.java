// Stand-in for the ad SDK's error type (not served here).
package com.google.android.gms.ads;

public class AdError {
}
