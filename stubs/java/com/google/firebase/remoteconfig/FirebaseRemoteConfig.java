// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config SDK,
// not served here). Values come only from the defaults XML resource given to setDefaultsAsync; a
// fetch completes successfully and changes nothing. Missing keys answer "" / false, as Firebase does.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance per process, bound to the application context (Firebase's default app). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            Context app = ActivityThread.currentApplication();
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            instance = new FirebaseRemoteConfig(app.getApplicationContext());
        }
        return instance;
    }

    /** Reads a defaults XML resource: {@code <defaultsMap><entry><key/><value/></entry>...}. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // The XML is parsed on the calling thread, so the Task returned is already complete,
        // whereas the SDK sets defaults in the background.
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML lacks a key or value.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
                event = xml.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults XML.", e);
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored at once and the Task is already complete, unlike the SDK's
        // asynchronous Task.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** No server here: the fetch succeeds and no fetched values are activated (result false). */
    public Task<Boolean> fetchAndActivate() {
        // The interval is only logged here, while the SDK uses it to decide whether a fetch
        // reaches the server.
        Log.d(TAG, "fetchAndActivate: no remote values, keeping defaults (minimum fetch interval "
                + settings.getMinimumFetchIntervalInSeconds() + " s)");
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = valueOf(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = valueOf(key);
        if (value != null) {
            if (TRUE_REGEX.matcher(value).matches()) return true;
            if (FALSE_REGEX.matcher(value).matches()) return false;
        }
        Log.w(TAG, "No value of type 'Boolean' exists for parameter key '" + key + "'.");
        return false;
    }

    private String valueOf(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
