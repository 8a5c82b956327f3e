package app.metadata;

import phonedata.NumberMetadata;

/**
 * Receives parsed entries one at a time. Duplicate handling is left to the implementation.
 */
public interface MetadataSink {
    void put(NumberMetadata entry);
}
