/*
 * Declares an empty Room entity whose table gets an index on column childId.
 */
package app.entity;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Entity;
import androidx.room.Index;

@StabilityInferred(parameters = 0)
@Entity(indices = {@Index(value = "childId")})
public final class ChildIndexedEntity {
}
