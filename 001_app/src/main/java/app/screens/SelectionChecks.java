/*
 * Treats a selection list as unselected when null, empty or exactly [-1]: null, [] and [-1] give
 * true, while [3] and [-1, 3] give false.
 */
package app.screens;

import java.util.List;

public final class SelectionChecks {
    public static final boolean isUnselectedValue(List<Integer> list) {
        return list == null || list.isEmpty() || (list.size() == 1 && (Integer)list.get(0) == -1);
    }
    public static final boolean isUnselected(List list) {
        return isUnselectedValue(list);
    }
}
