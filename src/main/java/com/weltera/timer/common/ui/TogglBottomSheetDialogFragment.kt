/*
 * Listener calls go to a LifecycleAwareKeyboardVisibilityProvider that wraps both this dialog and
 * the injected keyboard provider.
 */
package com.weltera.timer.common.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weltera.common.providers.AutoManagedKeyboardVisibilityProvider
import com.weltera.common.providers.KeyboardVisibilityProvider
import com.weltera.common.providers.LifecycleAwareKeyboardVisibilityProvider
import javax.inject.Inject

/**
 * Base of the app's bottom sheet dialogs. The host activity's keyboard visibility provider is
 * injected when the dialog attaches; keyboard listeners added through this dialog are tied to its
 * lifecycle and removed when it is destroyed.
 */
abstract class TogglBottomSheetDialogFragment : BottomSheetDialogFragment(), AutoManagedKeyboardVisibilityProvider {

    @Inject
    lateinit var keyboardVisibilityProvider: KeyboardVisibilityProvider

    /**
     * Lazy, so it is built when the first listener is added, after injection has set
     * keyboardVisibilityProvider; reaching it before then throws for the unset lateinit.
     */
    private val managedKeyboardVisibilityProvider by lazy {
        LifecycleAwareKeyboardVisibilityProvider(this, keyboardVisibilityProvider)
    }

    override fun addManagedKeyboardVisibilityListener(keyboardListener: (Boolean) -> Unit) {
        managedKeyboardVisibilityProvider.addManagedKeyboardVisibilityListener(keyboardListener)
    }
}
