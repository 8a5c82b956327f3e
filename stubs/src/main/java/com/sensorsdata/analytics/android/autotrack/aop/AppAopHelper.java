/*
 * Stand-in for AppAopHelper of the SensorsData autotrack module, which SensorsAnalyticsSDK 6.6.1
 * (autoTrack 0.1.4) does not ship. Only the member the app calls: onAppExit, a no-op here.
 */
package com.sensorsdata.analytics.android.autotrack.aop;

public class AppAopHelper {
    public static void onAppExit() {
    }
}
