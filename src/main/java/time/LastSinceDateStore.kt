/*
 * Declares the write side of storing a nullable last-since time.
 */
package time

interface LastSinceDateStore {
    suspend fun saveLastSince(time: Long?)
}
