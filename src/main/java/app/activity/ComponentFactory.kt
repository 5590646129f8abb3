/*
 * Each invocation builds an EnvironmentStateManager from the controller's current environment
 * store and app info.
 */
package app.activity

import app.heap.EnvironmentStore
import environment.state.EnvironmentStateManager

class ComponentFactory(
    private val runtime: RecordingController
) : () -> EnvironmentStateManager {

    override fun invoke(): EnvironmentStateManager {
        val store: EnvironmentStore = runtime.environmentStore
        return EnvironmentStateManager(store, runtime.getAppInfo())
    }
}
