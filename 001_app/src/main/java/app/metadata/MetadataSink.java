/*
 * Receives parsed PhoneMetadata entries one at a time.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface MetadataSink {
    void put(PhoneMetadata entry);
}
