/*
 * Turns a Flow into Compose State that is collected only while the current lifecycle owner is at
 * least STARTED or RESUMED. Below that state, upstream collection is cancelled and restarts on
 * return, so the State keeps its last value meanwhile.
 */
package com.weltera.common.feature.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> Flow<T>.collectAsStateWhenStarted(initial: T, context: CoroutineContext = EmptyCoroutineContext): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the flow and owner reuses one wrapped flow across recompositions, so
    // collection is not restarted; a new flow or owner builds a fresh one.
    val flowLifecycleAware = remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycle = lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
    }
    // Until the lifecycle reaches STARTED and the flow emits, the State holds initial.
    return flowLifecycleAware.collectAsState(initial = initial, context = context)
}

@Composable
fun <T> Flow<T>.collectAsStateWhenResumed(initial: T, context: CoroutineContext = EmptyCoroutineContext): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val flowLifecycleAware = remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycle = lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED)
    }
    return flowLifecycleAware.collectAsState(initial = initial, context = context)
}
