/*
 * Looks up phone metadata by region or by calling code. Each lookup first builds a file key from
 * its argument, then has the loader fill a CombinedMetadataIndex from that file on first use, and
 * finally reads the matching index. The two finders take opposite kinds of argument: geographic
 * regions and non-geographic calling codes.
 */
package app.metadata;

import androidx.annotation.NonNull;


import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

public final class PhoneNumberMetadataSource implements CombinedMetadataSource {
    public final KeyFactory keyFactory;
    public final MetadataLoader<CombinedMetadataIndex> loader;

    @Override
    public PhoneMetadata findByRegion(@NonNull String region) {
        // Only geographic region codes are accepted, because CombinedMetadataIndex files non-geo
        // entries under their calling code, where a region lookup would miss them.
        if (!GeoEntityUtility.isGeoEntity(region)) {
            throw new IllegalArgumentException(region + " region code is a non-geo entity");
        }
        // With a PrefixedKeyFactory built from "meta", region "DE" loads the file named "meta_DE".
        CombinedMetadataIndex metadata = loader.load(keyFactory.buildKey(region));
        return metadata.findByRegion(region);
    }

    @Override
    public PhoneMetadata findByCallingCode(int callingCode) {
        // A calling code that belongs to a geographic entity is rejected, since its entry sits in
        // the region index and this lookup would find nothing.
        if (GeoEntityUtility.isGeoEntity(callingCode)) {
            throw new IllegalArgumentException(callingCode + " calling code belongs to a geo entity");
        }
        // The int is autoboxed, and its decimal digits become the key suffix after the prefix and
        // underscore.
        CombinedMetadataIndex metadata = loader.load(keyFactory.buildKey(callingCode));
        return metadata.findByCallingCode(callingCode);
    }

    public PhoneNumberMetadataSource(@NonNull KeyFactory keyFactory, @NonNull com.google.i18n.phonenumbers.MetadataLoader fileSource, @NonNull MetadataParser parser) {
        this(keyFactory, new MetadataCache<>(fileSource, parser, new CombinedMetadataIndex()));
    }

    public PhoneNumberMetadataSource(@NonNull KeyFactory keyFactory, @NonNull MetadataLoader<CombinedMetadataIndex> loader) {
        this.keyFactory = keyFactory;
        this.loader = loader;
    }
}
