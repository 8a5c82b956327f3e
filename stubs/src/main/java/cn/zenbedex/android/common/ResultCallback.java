/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.common;

import java.util.Map;

/** Receives a settings answer as a map (ConfigLoader). */
public interface ResultCallback {
    void onResult(Map map);
}
