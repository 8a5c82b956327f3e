package app.child;

import java.util.List;
import util.ListFactory;

public final class DefaultListHolder {
    /**
     * A one-element list holding -1, not empty; every caller gets this instance.
     */
    public static final List<Integer> defaultIntList = ListFactory.listOf(-1);

    public static final List getDefaultIntList() {
        return defaultIntList;
    }
}
