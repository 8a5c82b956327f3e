/*
 * Immutable DataModel wrapping a list of PunishItem entries; the constructor keeps the given
 * reference and the getter returns that same reference, null included.
 */
package app.config.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import app.butler.PunishItem;
import app.db.migration.DataModel;

@StabilityInferred(parameters = 0)
public final class PenaltyConfig implements DataModel {
    public static final int $stable = 8;
    private final List<PunishItem> penaltyList;

    public PenaltyConfig(List<PunishItem> list) {
        this.penaltyList = list;
    }

    public final List<PunishItem> getPenaltyList() {
        return this.penaltyList;
    }
}
