/*
 * Gives access to a TlsConfig, along with a flag telling whether one is present.
 */
package cn.zenbedex.android.settings;

public interface TlsSettings {
    TlsConfig getConfig();

    boolean hasConfig();
}
