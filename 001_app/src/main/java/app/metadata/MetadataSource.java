package app.metadata;

/** A source of phone-number metadata. */
public interface MetadataSource {
}
