/*
 * Registers keyboard visibility callbacks as global layout listeners; the returned listener is the
 * handle needed to remove one.
 */
package com.weltera.common.providers

import android.view.ViewTreeObserver

interface KeyboardVisibilityProvider {
    fun addKeyboardVisibilityListener(
        keyboardListener: (Boolean) -> Unit
    ): ViewTreeObserver.OnGlobalLayoutListener

    fun removeKeyboardVisibilityListener(listenerToRemove: ViewTreeObserver.OnGlobalLayoutListener)
}
