/*
 * Stand-in for Huawei push (HMS), a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
