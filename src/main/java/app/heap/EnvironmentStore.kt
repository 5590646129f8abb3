/*
 * Saves environment-state protobufs and loads them by environment id; loadState is nullable, so
 * callers must handle an environment with nothing saved.
 */
package app.heap

import io.heap.core.common.proto.EnvironmentStateProtos
import app.state.store.EnvironmentStateStore

interface EnvironmentStore {
    fun saveState(state: EnvironmentStateProtos.EnvironmentState)
    fun loadState(environmentId: String): EnvironmentStateProtos.EnvironmentState?

    interface EnvironmentStoreProvider { fun provide(): EnvironmentStateStore }
}
