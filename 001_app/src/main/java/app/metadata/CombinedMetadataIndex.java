package app.metadata;

import androidx.annotation.NonNull;

import phonedata.NumberMetadata;
import phoneregion.GeoEntities;

public final class CombinedMetadataIndex implements MetadataSink {
    public final MetadataIndex<Integer> phoneCodeIndex = MetadataIndex.createCallingCodeIndex();
    public final MetadataIndex<String> regionIndex = MetadataIndex.createRegionIndex();

    @Override
    public void put(@NonNull NumberMetadata entry) {
        // An entry is stored by region when its region is geographic, otherwise by calling code.
        // It lands in exactly one of the two indexes.
        if (GeoEntities.isGeoRegion(regionIndex.getKeyExtractor().extract(entry))) {
            regionIndex.put(entry);
        } else { // 非地理实体
            phoneCodeIndex.put(entry);
        }
    }

    public NumberMetadata findByCallingCode(int phoneCode) {
        return phoneCodeIndex.find(phoneCode);
    }

    public NumberMetadata findByRegion(String region) {
        return regionIndex.find(region);
    }
}
