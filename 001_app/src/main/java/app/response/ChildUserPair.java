/*
 * Immutable pair of a child id and a user id, held as primitive longs so neither can be null.
 */
package app.response;

import app.db.migration.DataModel;

public final class ChildUserPair implements DataModel {
    private final long childId;
    private final long userId;

    public ChildUserPair(long childId, long userId) {
        this.childId = childId;
        this.userId = userId;
    }

    public final long getChildId() {
        return childId;
    }

    public final long getUserId() {
        return userId;
    }
}
