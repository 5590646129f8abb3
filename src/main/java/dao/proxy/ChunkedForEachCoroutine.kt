package dao.proxy

/**
 * Calls [transform] on consecutive chunks of [size] elements, one after another.
 */
internal suspend fun <T> Collection<T>.chunkedForEach(
    size: Int,
    transform: suspend (List<T>) -> Unit
) {
    // An empty collection means transform is never called.
    return chunked(size)
        .forEach { transform(it) }
}
