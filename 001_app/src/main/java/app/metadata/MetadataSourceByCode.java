/*
 * Holds a key factory and a loader whose sink is a calling-code index. The second constructor
 * wraps a file source and parser in a MetadataCache over a new calling-code index.
 */
package app.metadata;

import androidx.annotation.NonNull;


import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class MetadataSourceByCode implements MetadataSource {
    public final KeyFactory keyFactory;
    public final MetadataLoader<MetadataIndex<Integer>> indexLoader;

    public MetadataSourceByCode(@NonNull KeyFactory keyFactory, @NonNull MetadataLoader<MetadataIndex<Integer>> indexLoader) {
        this.keyFactory = keyFactory;
        this.indexLoader = indexLoader;
    }

    public MetadataSourceByCode(@NonNull KeyFactory keyFactory, @NonNull com.google.i18n.phonenumbers.MetadataLoader fileSource, @NonNull MetadataParser parser) {
        // Each instance built this way gets its own cache and index, so nothing loaded is shared
        // with other sources.
        this(keyFactory, new MetadataCache<>(fileSource, parser, MetadataIndex.createCallingCodeIndex()));
    }
}
