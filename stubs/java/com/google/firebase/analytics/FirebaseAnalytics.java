// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK, not served
// here): each logged event is written with its parameters to android.util.Log, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** One instance per process; the KTX property Firebase.analytics answers the same one. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("Logging event: ").append(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                line.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, line.append('}').toString());
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }
}
