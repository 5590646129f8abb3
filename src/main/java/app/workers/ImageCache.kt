/*
 * Extends ComposeCache and adds a static helper that locates the image_cache entry under a given
 * directory.
 */
package app.workers

import runtime.ComposeCache
import java.io.File

class ImageCache : ComposeCache() {

    companion object {
        /** Resolves the `image_cache` entry against [property]. */
        @JvmStatic
        fun imageCacheFile(property: File): File {
            val path = "image_cache"

            return property.resolve(path)
        }
    }
}
