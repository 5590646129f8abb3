package app.cache.keys

import app.cache.request.RequestOptions
import java.io.File

/**
 * A [KeyGenerator] for [File]s that adds the last modified time when [includeModified] is set.
 */
class FileKeyGenerator(
    private val includeModified: Boolean
) : KeyGenerator<File> {

    /**
     * With includeModified set, a file rewritten at the same path gets a new key, so stale cached
     * data is not reused; without it only the path counts.
     */
    override fun createKey(value: File, options: RequestOptions): String {
        return if (includeModified) "${value.path}:${value.lastModified()}" else value.path
    }
}
