/*
 * Adapts a DiskLruCache to the Cache interface, hashing each caller key and mapping two files per
 * entry to metadata and data paths. Callers get an Editor from edit, write its data and metadata
 * files, then call commitAndGet to obtain a Snapshot; a Snapshot can be read and turned back into
 * an Editor. Whenever the underlying cache returns null, null is passed straight back to the
 * caller.
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCacheImpl(
    private val maxSize: Long,
    private val directory: Path,
    private val fileSystem: FileSystem,
    coroutineContext: CoroutineDispatcher
) : Cache {
    private val cache = DiskLruCache(fileSystem, directory, coroutineContext, maxSize, 1, 2)
    override fun edit(key: String): Cache.Editor? {
        // A null here means no editor is available for the hashed key, and the caller gets null
        // too.
        val editor = cache.edit(key(key)) ?: return null
        return EditorImpl(editor)
    }

    override fun get(key: String): Cache.Snapshot? {
        val snapshot = cache.get(key(key)) ?: return null
        return SnapshotImpl(snapshot)
    }

    override fun getFileSystem(): FileSystem = fileSystem

    fun getDirectory(): Path = directory

    fun getMaxSize(): Long  = maxSize

    // Entries are stored under the hex SHA-256 of the key.
    private fun key(key: String): String = key.encodeUtf8().sha256().hex()

    class EditorImpl(private val delegate: DiskLruCache.Editor) : Cache.Editor {
        override fun abort() = delegate.abort()

        override val data:Path
            get() = delegate.file(DATA_INDEX)

        override val metadata: Path
            get() = delegate.file(METADATA_INDEX)

        // Wraps the committed entry as a Snapshot, or returns null when the delegate gives none.
        override fun commitAndGet(): SnapshotImpl? {
            val snapshot = delegate.commitAndGet() ?: return null
            return SnapshotImpl(snapshot)
        }
    }

    class SnapshotImpl(private val delegate: DiskLruCache.Snapshot) : Cache.Snapshot, AutoCloseable {
        override val data: Path
            get() = delegate.file(DATA_INDEX)
        override val metadata: Path
            get() =  delegate.file(METADATA_INDEX)

        override fun edit(): EditorImpl? {
            val editor = delegate.closeAndEdit() ?: return null
            return EditorImpl(editor)
        }

        /**
         * Releases the underlying snapshot, and since the class is AutoCloseable it can be used
         * inside use blocks.
         */
        override fun close() {
            delegate.close()
        }
    }

    companion object {
        /**
         * Swapping these indices would swap the data and metadata files for entries already on
         * disk.
         */
        private const val DATA_INDEX = 1
        private const val METADATA_INDEX = 0
    }
}
