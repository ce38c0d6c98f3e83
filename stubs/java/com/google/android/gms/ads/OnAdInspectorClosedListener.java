// Stand-in for com.google.android.gms.ads.OnAdInspectorClosedListener (play-services-ads).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
