package util.pool

/**
 * Synchronized pool of objects.
 *
 * @param T The type of the pooled objects.
 */
class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {
    /**
     * A private lock means no outside code can hold this monitor and block the pool.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean {
        // Synchronized so nothing else can access the backing array while we're checking it
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        // Shares the lock with release, so the size change cannot interleave with release's scan
        // and store.
        return synchronized(lock) {
            super.acquire()
        }
    }
}
