/*
 * Immutable result that pairs a search demand condition with a nested summary of counts and a
 * separate recommended-user count. Every value is stored as passed, and the two object references
 * are not null-checked.
 */
package app.response;

import app.db.migration.DataModel;

import app.child.SearchDemandConditionV2;

public final class RecUserState implements DataModel {
    private final SearchDemandConditionV2 condition;
    private final CountSummary count;
    /**
     * Held apart from CountSummary, and nothing in this class ties it to the accurate, expanded or
     * unbrowsed counts.
     */
    private final int recUserCount;

    public RecUserState(SearchDemandConditionV2 condition, CountSummary count, int recUserCount) {
        this.condition = condition;
        this.count = count;
        this.recUserCount = recUserCount;
    }

    /**
     * Immutable group of three counts returned by getCount. They are primitive ints, so each
     * defaults to whatever the caller supplies and can never be null.
     */
    public static final class CountSummary implements DataModel {
        private final int accurateCount;
        private final int expandCount;
        private final int unbrowsedCount;

        public CountSummary(int accurateCount, int expandCount, int unbrowsedCount) {
            this.accurateCount = accurateCount;
            this.expandCount = expandCount;
            this.unbrowsedCount = unbrowsedCount;
        }

        public final int getAccurateCount() {
            return accurateCount;
        }

        public final int getExpandCount() {
            return expandCount;
        }

        public final int getUnbrowsedCount() {
            return unbrowsedCount;
        }
    }

    public final SearchDemandConditionV2 getCondition() {
        return condition;
    }

    public final CountSummary getCount() {
        return count;
    }

    public final int getRecUserCount() {
        return recUserCount;
    }
}
