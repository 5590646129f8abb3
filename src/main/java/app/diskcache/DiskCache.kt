/*
 * Wraps a DiskLruCache as a Cache. Each string key is transformed the same way before lookup or
 * edit, and the results are wrapped. A Snapshot exposes file 0 of an entry as metadata and file 1
 * as data, and it can become an Editor for the same key. An Editor either commits back into a new
 * Snapshot or aborts.
 */
package app.diskcache

import hj.C_2
import hj.k_2
import hj.o_2
import ui.z_2

/**
 * [Cache] backed by a [DiskLruCache]; entries are stored under the SHA-256 hex digest of their key.
 */
class DiskCache(
    maxSize: Long,
    override val fileSystem: o_2,
    directory: C_2,
    taskRunner: z_2
) : Cache {

    val cache = DiskLruCache(
        maxSize = maxSize,
        fileSystem = fileSystem,
        directory = directory,
        taskRunner = taskRunner
    )

    class Snapshot(val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadata: C_2
            get() {
                // Reading either file after close throws IllegalStateException.
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.files[0]
            }
        override val data: C_2
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.files[1]
            }

        override fun close() = snapshot.close()

        override fun edit(): Editor? {
            // Holding the cache's monitor makes the close and the edit a single step for any code
            // that synchronizes on the same cache.
            val editor = synchronized(snapshot.diskLruCache) {
                snapshot.close()
                snapshot.diskLruCache.edit(snapshot.entry.key)
            }
            return if (editor == null) null else Editor(editor)
        }
    }

    class Editor(val editor: DiskLruCache.Editor) {

        /**
         * newSink uses file 1, the data index, while newSource uses file 0, the metadata index.
         */
        fun newSink() = editor.file(1)

        /**
         * complete(true) and the re-read share one lock, and a null from get gives a null result.
         */
        fun commitAndGet() = synchronized(editor.diskLruCache) {
            editor.complete(true)
            editor.diskLruCache.get(editor.entry.key)
        }?.run {
            Snapshot(this)
        }

        fun newSource() = editor.file(0)

        fun abort() = editor.complete(false)
    }

    override fun edit(key: String): Editor? {
        val entry = cache.edit(
            k_2.a_2.b(key).j("SHA-256").m()
        )
        return if (entry == null) null else Editor(entry)
    }

    override fun get(key: String): Snapshot? {
        val entry = cache.get(
            k_2.a_2.b(key).j("SHA-256").m()
        )
        return if (entry == null) null else Snapshot(entry)
    }

}
