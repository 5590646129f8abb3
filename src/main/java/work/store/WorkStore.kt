package work.store

import java.util.concurrent.atomic.AtomicReference
import work.model.WorkSpecId
import work.token.WorkToken

/**
 * Used to keep track of [WorkToken]s by their [WorkSpecId].
 */
internal class WorkStore(kind: Int) {
    private val lock: Any
    private val map: MutableMap<WorkSpecId, WorkToken>

    /**
     * Every operation below synchronizes on lock, so all map access is serialized whatever the
     * kind.
     */
    init {
        // kind 1 uses a plain lock with an insertion-ordered map, any other kind an atomic reference with an array map
        when (kind) {
            1 -> {
                lock = Any()
                map = LinkedHashMap()
            }
            else -> {
                lock = AtomicReference<Any?>()
                map = X.a_2()
            }
        }
    }

    fun contains(id: WorkSpecId): Boolean = synchronized(lock) { map.containsKey(id) }

    fun remove(id: WorkSpecId): WorkToken? = synchronized(lock) { map.remove(id) }

    /**
     * Collects matches into a separate map first, so removing from map does not disturb the
     * filtering.
     */
    fun removeByWorkSpecId(workSpecId: String): List<WorkToken> = synchronized(lock) {
        map.filterKeys { it.value == workSpecId }.also {
            it.forEach { map.remove(it.key) }
        }.values.toList()
    }

    /**
     * Always returns the same token for an id until it is removed; a new one is created only when
     * absent.
     */
    fun getOrCreate(id: WorkSpecId): WorkToken = synchronized(lock) {
        map.getOrPut(id) { WorkToken(id) }
    }
}
