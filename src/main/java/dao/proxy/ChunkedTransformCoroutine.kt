package dao.proxy

/**
 * Calls [mapper] on consecutive chunks of [size] elements, one after another,
 * and merges the partial results in chunk order.
 */
internal suspend fun <T, R> Collection<T>.chunkedTransform(
    size: Int,
    mapper: suspend (List<T>) -> List<R>,
    merge: (List<R>, List<R>) -> List<R> = ListConcatFunction()
): List<R> {
    // Chunking by 500 turns 1,001 items into chunks of 500, 500 and 1; an empty collection yields
    // an empty list with mapper never called.
    return this.chunked(size)
        .map { mapper(it) }
        .fold(listOf(), merge)
}
