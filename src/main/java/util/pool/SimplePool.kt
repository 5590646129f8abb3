/*
 * Keeps up to a fixed number of idle objects in an array used as a stack. acquire therefore
 * returns the most recently released object and clears its slot.
 */
package util.pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param T The type of the pooled objects.
 */
open class SimplePool<T : Any> constructor(maxPoolSize : Int) : Pool<T> {
    private val pool: Array<Any?>
    private var size = 0

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun release(instance: T): Boolean {
        var i = 0
        // The identity scan makes release cost grow with size, and releasing an object already in
        // the pool throws.
        while (i < size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // When the pool is full the instance is not kept, and false tells the caller it was
        // dropped.
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            size--
            val instance = pool[size]
            pool[size] = null
            return instance as T
        }
        return null
    }
}
