package child.room;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@StabilityInferred(parameters = 0)
@Entity(indices = {@Index(value = "childId")})
public final class ChildAlarm {
    // Stays 0 until insert, and Room treats 0 as unset, so the database assigns the next id.
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    public final long childId;

    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    public int status;

    public long startTime;

    // The column default of 0, meaning false, applies only to rows inserted through SQL that omits
    // this column.
    @ColumnInfo(defaultValue = "0")
    public boolean enabled;

    // This is the only constructor, so Room builds rows through it by matching childId by name. It
    // then sets the remaining public fields.
    public ChildAlarm(long childId) {
        this.childId = childId;
        // Status starts at -1 until a caller or a stored row sets it.
        this.status = -1;
    }

    public final long getChildId() {
        return childId;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getRowId() {
        return rowId;
    }

    public final void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
