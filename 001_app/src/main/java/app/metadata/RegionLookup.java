package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

/**
 * Looks up metadata by region code string.
 */
public interface RegionLookup {
    PhoneMetadata findByRegion(String region);
}
