/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.collect.config;

/** Names of the SDK's collectors. */
public final class Constants {
    public static final String CONFIG_COLLECTOR = "config";

    private Constants() {
    }
}
