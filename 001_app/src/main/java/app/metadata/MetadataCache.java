/*
 * Loads a named metadata file into one shared sink the first time that name is requested and
 * records the name, so later loads return the sink without reading again. load checks the map
 * without locking. loadFile checks again under the instance lock before parsing, so two threads
 * racing on a new name read it only once. Every file feeds the same sink, so entries from all
 * loaded files share its indexes.
 */
package app.metadata;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;


import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class MetadataCache<T extends MetadataSink> implements MetadataLoader<T> {
    public final com.google.i18n.phonenumbers.MetadataLoader fileSource;
    public final MetadataParser parser;
    public final T metadata;
    public final Map<String, String> loadedKeys;

    public MetadataCache(@NonNull com.google.i18n.phonenumbers.MetadataLoader fileSource, @NonNull MetadataParser parser, @NonNull T metadata) {
        this.fileSource = fileSource;
        this.parser = parser;
        this.metadata = metadata;
        this.loadedKeys = new ConcurrentHashMap<>();
    }

    @Override
    public @NonNull T load(String fileName) {
        if (!loadedKeys.containsKey(fileName)) {
            loadFile(fileName);
        }
        return metadata;
    }

    public final synchronized void loadFile(String fileName) {
        if (loadedKeys.containsKey(fileName)) {
            return;
        }
        // If reading or parsing throws, the name stays unrecorded and a later load tries again.
        for (PhoneMetadata item : readFile(fileName)) {
            metadata.put(item);
        }
        // The name is recorded only after every entry is put, so an unlocked load that sees it
        // finds the data already there.
        loadedKeys.put(fileName, fileName);
    }

    public final @NonNull Collection<PhoneMetadata> readFile(String fileName) {
        try {
            InputStream inputStream = fileSource.loadMetadata(fileName);
            return parser.parse(inputStream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException("Failed to read file " + fileName, e);
        }
    }
}
