/*
 * Needs a ComponentDialog, because any other Dialog makes the cast throw ClassCastException.
 */
package com.weltera.common.feature.navigation

import android.app.Dialog
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Routes the dialog's back presses to [onBackPressed] instead of dismissing it, while [lifecycle]
 * is at least started; the handler is dropped when the lifecycle is destroyed.
 */
fun Dialog.handleBackPressesEmitting(lifecycle: Lifecycle, onBackPressed: () -> Unit) {
    // A bare owner over the given lifecycle, which need not be the dialog's own. addCallback
    // enables the callback while that lifecycle is started and removes it when the lifecycle is
    // destroyed.
    val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = lifecycle
    }
    (this as ComponentDialog).onBackPressedDispatcher.addCallback(
        owner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        }
    )
}
