/*
 * Returns the cached value for key, or computes, stores and returns it.
 */
package app.database.dao

internal suspend fun <T, R> memoizeLambda(cache: MutableMap<T, R>, compute: suspend (T) -> R, key: T): R {
    val cached = cache[key]
    // A null result fails this check, so nulls are recomputed on every call.
    return if (cached != null) {
        cached
    } else {
        val computed = compute(key)
        cache[key] = computed
        computed
    }
}
