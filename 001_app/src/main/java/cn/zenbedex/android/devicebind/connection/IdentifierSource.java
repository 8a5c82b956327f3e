/*
 * The common contract for identifier sources: connect() starts the lookup, then nullable getters
 * supply the identifiers.
 */
package cn.zenbedex.android.devicebind.connection;

import androidx.annotation.Nullable;

public interface IdentifierSource {
    @Nullable
    String getFirstId();

    @Nullable
    String getSecondId();

    @Nullable
    String getThirdId();

    void connect();

    String getSourceName();

    @Nullable
    String getIdCode();

    boolean isUnavailable();

    @Nullable
    String getRawId();
}
