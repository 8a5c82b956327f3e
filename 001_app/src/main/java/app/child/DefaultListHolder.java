/*
 * Holds one shared single-element list containing -1, handed out through a raw-typed getter.
 */
package app.child;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DefaultListHolder {
    public static final List<Integer> defaultIntList = CollectionsKt.listOf(-1);

    public static final List getDefaultIntList() {
        return defaultIntList;
    }
}
