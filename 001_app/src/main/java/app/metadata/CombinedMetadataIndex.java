/*
 * Metadata sink holding two indexes. An entry whose id is a geographic region goes into the region
 * index, and every other entry goes into the calling-code index. Each finder reads only its own
 * index.
 */
package app.metadata;

import androidx.annotation.NonNull;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

public final class CombinedMetadataIndex implements MetadataSink {
    public final MetadataIndex<Integer> phoneCodeIndex = MetadataIndex.createCallingCodeIndex();
    public final MetadataIndex<String> regionIndex = MetadataIndex.createRegionIndex();

    @Override
    public void put(@NonNull PhoneMetadata entry) {
        // Routing uses the entry's region id. A non-geo entry can therefore be found only by
        // calling code, and findByRegion returns null for it.
        if (GeoEntityUtility.isGeoEntity(regionIndex.getKeyExtractor().extract(entry))) {
            regionIndex.put(entry);
        } else { // 非地理实体
            phoneCodeIndex.put(entry);
        }
    }

    public PhoneMetadata findByCallingCode(int phoneCode) {
        return phoneCodeIndex.find(phoneCode);
    }

    public PhoneMetadata findByRegion(String region) {
        return regionIndex.find(region);
    }
}
