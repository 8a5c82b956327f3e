/*
 * Stand-in for Vivo push, a device push service SDK that no registry serves: not the real SDK, only the
 * members the app's push clients call.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
