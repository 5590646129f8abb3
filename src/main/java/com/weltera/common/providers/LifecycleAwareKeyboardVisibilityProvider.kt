/*
 * Ties keyboard visibility callbacks to a lifecycle owner. Callbacks added before the owner
 * reaches RESUMED wait in a pending set and are registered on the next onResume. Every listener
 * registered through the wrapped provider is removed in onDestroy.
 */
package com.weltera.common.providers

import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleAwareKeyboardVisibilityProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val keyboardVisibilityProvider: KeyboardVisibilityProvider
) : AutoManagedKeyboardVisibilityProvider, DefaultLifecycleObserver {
    /**
     * Handles returned by the wrapped provider, kept so that onDestroy can unregister them.
     */
    private val listeners = mutableSetOf<ViewTreeObserver.OnGlobalLayoutListener>()
    private val pendingListeners = mutableSetOf<(Boolean) -> Unit>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun addManagedKeyboardVisibilityListener(keyboardListener: (Boolean) -> Unit) {
        // Listeners are not removed on pause, so one added while resumed stays active until
        // destroy.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            addListener(keyboardListener)
        } else pendingListeners.add(keyboardListener)
    }

    private fun addListener(keyboardListener: (Boolean) -> Unit) {
        listeners.add(keyboardVisibilityProvider.addKeyboardVisibilityListener(keyboardListener))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pendingListeners.forEach { addListener(it) }
        pendingListeners.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.forEach { keyboardVisibilityProvider.removeKeyboardVisibilityListener(it) }
        listeners.clear()
        // Pending callbacks are dropped as well, because no onResume follows destroy to register
        // them.
        pendingListeners.clear()
    }
}
