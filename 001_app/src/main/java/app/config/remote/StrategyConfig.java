/*
 * Immutable DataModel bundling five values that are set once in the constructor: three booleans,
 * an int and a long. Each has a plain getter and no other logic, so every value can be read as
 * soon as the object is built.
 */
package app.config.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import app.db.migration.DataModel;

@StabilityInferred(parameters = 1)
public final class StrategyConfig implements DataModel {
    public static final int $stable = 0;
    private final boolean ifPlusStrategy;
    private final int matchMakerStrategy;
    private final long selectSkuStrategy;
    private final boolean showNewYearTab;
    private final boolean virtualStrategy;

    /**
     * Parameter order differs from field order: the int comes first, then showNewYearTab,
     * virtualStrategy, the long selectSkuStrategy, and last ifPlusStrategy, so positional callers
     * must follow this signature and not the field list.
     */
    public StrategyConfig(int matchMakerStrategy, boolean showNewYearTab, boolean virtualStrategy, long selectSkuStrategy, boolean ifPlusStrategy) {
        this.matchMakerStrategy = matchMakerStrategy;
        this.showNewYearTab = showNewYearTab;
        this.virtualStrategy = virtualStrategy;
        this.selectSkuStrategy = selectSkuStrategy;
        this.ifPlusStrategy = ifPlusStrategy;
    }

    public final boolean getIfPlusStrategy() {
        return this.ifPlusStrategy;
    }

    public final int getMatchMakerStrategy() {
        return this.matchMakerStrategy;
    }

    public final long getSelectSkuStrategy() {
        return this.selectSkuStrategy;
    }

    public final boolean getShowNewYearTab() {
        return this.showNewYearTab;
    }

    public final boolean getVirtualStrategy() {
        return this.virtualStrategy;
    }
}
