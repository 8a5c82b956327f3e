/*
 * Declares a Room entity whose table has an index on column id.
 */
package app.child;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Entity;
import androidx.room.Index;

@StabilityInferred(parameters = 1)
@Entity(indices = {@Index("id")})
public final class IndexedEntity {
}
