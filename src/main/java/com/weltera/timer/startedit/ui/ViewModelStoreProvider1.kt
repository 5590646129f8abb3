/*
 * Calls the owner producer anew on every invoke and returns that owner's ViewModelStore.
 */
package com.weltera.timer.startedit.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider1(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    /**
     * The cast throws if the producer yields null or a non-owner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
