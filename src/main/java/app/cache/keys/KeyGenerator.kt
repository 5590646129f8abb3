package app.cache.keys

import app.cache.request.RequestOptions

/**
 * Interface proveedor de simbolos unicos que se usan como clave para cachear un objeto.
 */
interface KeyGenerator<T> {
    /**
     * The returned string is the cache key, so two values that should share a cache entry must
     * yield equal strings and different ones must not.
     */
    fun createKey(value: T, options: RequestOptions): String
}
