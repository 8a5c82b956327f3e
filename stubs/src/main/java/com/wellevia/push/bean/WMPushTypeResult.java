/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * list of push types its server answers, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.bean;

import java.util.List;

public class WMPushTypeResult {
    private List<WMPushTypeInfo> pushTypeVoList;

    public List<WMPushTypeInfo> getPushTypeVoList() {
        return pushTypeVoList;
    }
}
