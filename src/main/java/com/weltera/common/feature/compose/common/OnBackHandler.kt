/*
 * Calls onClose on system back while this composable stays in composition. It does this by
 * registering one enabled OnBackPressedCallback with the activity's dispatcher, tied to the
 * current lifecycle owner.
 */
package com.weltera.common.feature.compose.common

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun OnBackHandler(onClose: () -> Unit) {
    // Throws IllegalStateException if no dispatcher owner is provided in the composition.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) { "No back dispatcher available" }.onBackPressedDispatcher
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onClose()
            }
        }
    }
    val currentOwner = LocalLifecycleOwner.current
    // Re-registers whenever the lifecycle owner or dispatcher changes, and removes the callback on
    // dispose so back is not intercepted after leaving composition.
    DisposableEffect(currentOwner, backDispatcher) {
        backDispatcher.addCallback(currentOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
