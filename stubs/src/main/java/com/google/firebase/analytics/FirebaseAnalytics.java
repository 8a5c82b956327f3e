// Stand-in for Firebase Analytics, which Maven Central does not serve.
package com.google.firebase.analytics;

import android.os.Bundle;

public final class FirebaseAnalytics {
    public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(android.content.Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }
}
