package app.metadata;

import androidx.annotation.NonNull;

/** Makes the name of the metadata file that holds a region or calling code. */
public interface KeyFactory {
    String buildKey(@NonNull Object value);
}
