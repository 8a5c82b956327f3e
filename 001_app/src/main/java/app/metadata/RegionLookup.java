package app.metadata;

import phonedata.NumberMetadata;

/**
 * Looks up metadata by region code string.
 */
public interface RegionLookup {
    NumberMetadata findByRegion(String region);
}
