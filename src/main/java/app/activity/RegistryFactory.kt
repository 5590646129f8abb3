/*
 * Supplies a shared function object that builds a new SettingsStore per call.
 */
package app.activity

import app.registry.SettingsStore

class RegistryFactory: () -> SettingsStore {
    override fun invoke() = SettingsStore()
    companion object {
        @JvmField val FACTORY = RegistryFactory()
    }
}
