/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.devicebind.connection.provider;

/** One row read by ProviderIdReader: value, state and time. */
final class ProviderRow {
    final ProviderIdReader reader;
    String value;
    int state;
    long time;

    ProviderRow(ProviderIdReader reader) {
        this.reader = reader;
    }
}
