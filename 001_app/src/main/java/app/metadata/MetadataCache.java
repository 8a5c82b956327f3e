package app.metadata;

import androidx.annotation.NonNull;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import phonedata.MetadataStreamSource;
import phonedata.NumberMetadata;
import phoneparser.MetadataStreamParser;

/**
 * Loads each file at most once into one shared sink. Every file name gets back that same sink.
 */
public final class MetadataCache<T extends MetadataSink> implements MetadataLoader<T> {
    public final MetadataStreamSource fileSource;
    public final MetadataStreamParser parser;
    public final T metadata;
    public final Map<String, String> loadedKeys;

    public MetadataCache(@NonNull MetadataStreamSource fileSource, @NonNull MetadataStreamParser parser, @NonNull T metadata) {
        this.fileSource = fileSource;
        this.parser = parser;
        this.metadata = metadata;
        this.loadedKeys = new ConcurrentHashMap<>();
    }

    @Override
    public @NonNull T load(String fileName) {
        // This unlocked check can miss for two threads at once, so loadFile checks again under the
        // lock.
        if (!loadedKeys.containsKey(fileName)) {
            loadFile(fileName);
        }
        return metadata;
    }

    public final synchronized void loadFile(String fileName) {
        if (loadedKeys.containsKey(fileName)) {
            return;
        }
        for (NumberMetadata item : readFile(fileName)) {
            metadata.put(item);
        }
        // The file is marked loaded only after all its entries are added, so a failed read is
        // retried on the next load.
        loadedKeys.put(fileName, fileName);
    }

    public final @NonNull Collection<NumberMetadata> readFile(String fileName) {
        try {
            InputStream inputStream = fileSource.openStream(fileName);
            return parser.parse(inputStream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException("Failed to read file " + fileName, e);
        }
    }
}
