/*
 * Finds metadata by region. It builds a file key from the region, has the loader fill a
 * region-keyed index from that file on first use, and reads the entry back by the same region.
 * Unlike PhoneNumberMetadataSource, it applies no geo-entity check.
 */
package app.metadata;

import androidx.annotation.NonNull;


import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class RegionMetadataSource implements RegionLookup {
    public final KeyFactory keyFactory;
    public final MetadataLoader<MetadataIndex<String>> loader;

    @Override
    public PhoneMetadata findByRegion(String region) {
        // A null region throws inside buildKey before anything loads. A valid region missing from
        // its file returns null.
        MetadataIndex<String> metadata = loader.load(keyFactory.buildKey(region));
        return metadata.find(region);
    }

    public RegionMetadataSource(@NonNull KeyFactory keyFactory, @NonNull com.google.i18n.phonenumbers.MetadataLoader fileSource, @NonNull MetadataParser parser) {
        // Each instance built this way gets its own cache and index.
        this(keyFactory, new MetadataCache<>(fileSource, parser, MetadataIndex.createRegionIndex()));
    }

    public RegionMetadataSource(@NonNull KeyFactory keyFactory, @NonNull MetadataLoader<MetadataIndex<String>> loader) {
        this.keyFactory = keyFactory;
        this.loader = loader;
    }
}
