/*
 * Contract for keyboard visibility callbacks whose removal the implementation handles.
 */
package com.weltera.common.providers

interface AutoManagedKeyboardVisibilityProvider {
    fun addManagedKeyboardVisibilityListener(keyboardListener: (Boolean) -> Unit)
}
