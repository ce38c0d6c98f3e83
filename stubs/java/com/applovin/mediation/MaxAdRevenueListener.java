// Stand-in for com.applovin.mediation.MaxAdRevenueListener (AppLovin SDK 12). The stand-in serves
// no paid impressions, so it never calls one.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
