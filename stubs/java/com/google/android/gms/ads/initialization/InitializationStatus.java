// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads):
// handed to OnInitializationCompleteListener; the app reads none of its members.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
