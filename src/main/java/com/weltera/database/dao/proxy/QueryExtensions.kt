package com.weltera.database.dao.proxy

/**
 * Keeps each IN list at no more than 500 bound parameters per query.
 */
private val DB_QUERY_CHUNK_SIZE = 500

/**
 * Allow us to "easily" chunk queries, most notably the ones involving IN operators as they have
 * a size limit. What this function does is receive a list and chunk it with
 * the given chunk size. Then it goes over the list of chunks and calls the source data function.
 * The outputs are then combined together using the combiner function.
 *
 * For instance, with the following definitions:
 * val source: suspend (List<Int>) -> List<Int> = { a -> a }
 * val chunkedSource = source.chunked(2)
 *
 * The invocation: chunkedSource(listOf(0,1,2,3)) will be equivalent to:
 * val chunked = listOf(listOf(0,1), listOf(2,3))
 * chunked.flatMap(source)
 *
 * With output: [0,1] + [2,3] -> [0,1,2,3]
 */
fun <T, R> (suspend (List<T>) -> List<R>).chunked(
    chunkSize: Int = DB_QUERY_CHUNK_SIZE,
    combiner: (List<R>, List<R>) -> List<R> = { a, b -> a + b }
): suspend (List<T>) -> List<R> {
    val source = this
    // Chunks run one after another in order, and outputs are folded left to right. An empty input
    // makes no calls and returns an empty list.
    return { n ->
        n.chunked(chunkSize)
            .map { source(it) }
            .fold(emptyList(), combiner)
    }
}

fun <T> (suspend (List<T>) -> Unit).chunked(chunkSize: Int = DB_QUERY_CHUNK_SIZE): suspend (List<T>) -> Unit {
    val source = this
    // Calls the source once per chunk, in order; an empty input makes no calls.
    return { n ->
        n.chunked(chunkSize)
            .forEach { source(it) }
    }
}
