// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads): only its class is
// used, as the key of a request's network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
