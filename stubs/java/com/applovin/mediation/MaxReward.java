// Stand-in for com.applovin.mediation.MaxReward (AppLovin SDK 12).
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
