package ads.manager

import com.google.ads.pro.base.InterstitialAds

/** The load status of a full-screen ad, as AdsManager names it. */
typealias AdState = InterstitialAds.Status
