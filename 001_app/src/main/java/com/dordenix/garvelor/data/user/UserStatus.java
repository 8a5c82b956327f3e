/*
 * Sign-in states for a user; hasLogin counts LOGIN and HIDE as signed in, while NO_LOGIN and
 * INCOMPLETE_INFO are not.
 */
package com.dordenix.garvelor.data.user;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum UserStatus {
    NO_LOGIN,
    INCOMPLETE_INFO,
    LOGIN,
    HIDE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserStatus> getEntries() {
        return $ENTRIES;
    }

    public final boolean hasLogin() {
        return this == LOGIN || this == HIDE;
    }
}
