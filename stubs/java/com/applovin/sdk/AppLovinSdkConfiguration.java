// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (AppLovin SDK 12): handed to the
// initialisation listener; the app reads none of its members.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
