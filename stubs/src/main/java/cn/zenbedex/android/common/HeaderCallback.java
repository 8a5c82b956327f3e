/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.common;

import java.util.List;
import java.util.Map;

/** Receives the response headers of HttpUtil.post. */
public interface HeaderCallback {
    void onHeaders(Map<String, List<String>> headers);
}
