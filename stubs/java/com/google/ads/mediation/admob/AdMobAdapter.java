// Stand-in for the ad SDK's AdMob mediation adapter (not served here): only its class is named,
// as the key of a network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
