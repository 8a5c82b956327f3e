/*
 * Holds the shared one-element list [-1] that SelectionChecks treats as unselected.
 */
package app.screens;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoneSelection {
    public static final List<Integer> noneSelection = CollectionsKt.listOf(-1);
    public static final List getNoneSelection() {
        return noneSelection;
    }
}
