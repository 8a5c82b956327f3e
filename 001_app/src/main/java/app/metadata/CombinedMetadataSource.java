/*
 * Joins the region lookup and the calling-code lookup in one interface.
 */
package app.metadata;

public interface CombinedMetadataSource extends RegionLookup, CallingCodeLookup {
}
