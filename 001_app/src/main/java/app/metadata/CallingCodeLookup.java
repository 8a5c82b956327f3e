package app.metadata;

import phonedata.NumberMetadata;

/**
 * Looks up metadata by numeric calling code.
 */
public interface CallingCodeLookup {
    NumberMetadata findByCallingCode(int callingCode);
}
