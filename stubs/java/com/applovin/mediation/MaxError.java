// Stand-in for com.applovin.mediation.MaxError (AppLovin SDK 12).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
