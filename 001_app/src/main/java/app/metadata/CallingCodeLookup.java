/*
 * Finds phone metadata by its international calling code, given as an int.
 */
package app.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface CallingCodeLookup {
    PhoneMetadata findByCallingCode(int callingCode);
}
