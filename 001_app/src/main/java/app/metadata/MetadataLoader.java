/*
 * Loads the named metadata file and returns the sink it was put into.
 */
package app.metadata;

public interface MetadataLoader<T extends MetadataSink> {
    T load(String fileName);
}
