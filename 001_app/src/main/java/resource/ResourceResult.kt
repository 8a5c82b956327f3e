/*
 * Holds a fetched resource's image source, optional MIME type and data source, and compares by
 * value over all three fields.
 */
package resource

import image.DataSource
import image.ImageSource

internal class ResourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource
) : FetchResult() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is ResourceResult &&
                source == other.source &&
                mimeType == other.mimeType &&
                dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null mimeType hashes as 0, so two results with null types that are equal also hash
        // alike.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
