/*
 * Views a storage StoreProvider as an EnvironmentStoreProvider and returns its create() result on
 * each invocation.
 */
package app.activity

import app.heap.EnvironmentStore
import app.storage.StorageModule

class ValueGetter(
    provider: StorageModule.StoreProvider
) : () -> Any? {

    private val provider: EnvironmentStore.EnvironmentStoreProvider = provider

    override fun invoke(): Any? = provider.create()
}
