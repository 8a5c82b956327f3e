/*
 * Stand-in for Huawei push (HMS), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call. Turning push on always succeeds.
 */
package com.huawei.hms.push;

import android.content.Context;
import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>(null);
    }
}
