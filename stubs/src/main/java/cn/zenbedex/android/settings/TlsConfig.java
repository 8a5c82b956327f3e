/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.settings;

import java.util.List;

/** The collection switches of a settings answer (FeatureFlags), and the ids switched off. */
public interface TlsConfig {
    boolean isFlag9();
    boolean isFlag15();
    boolean isFlag17();
    boolean isFlag19();
    boolean isFlag22();
    boolean isFlag23();
    boolean isFlag26();
    boolean isFlag28();
    boolean isFlag29();
    boolean isFlag30();
    boolean isFlag31();
    boolean isFlag36();
    boolean isFlag37();
    boolean isFlag38();
    boolean isFlag39();
    boolean isFlag40();
    boolean isFlag41();
    boolean isFlag49();
    boolean isFlag70();
    boolean isFlag82();
    boolean isFlag101();
    boolean isFlag102();
    boolean isFlag103();
    boolean isFlag105();

    List getDisabledIds();
}
