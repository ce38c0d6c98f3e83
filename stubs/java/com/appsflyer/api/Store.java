// Stand-in for com.appsflyer.api.Store (AppsFlyer purchase connector 2.x).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
