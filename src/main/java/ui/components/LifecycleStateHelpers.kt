/*
 * Collects flows into Compose State only while the lifecycle is active. Each helper wraps the flow
 * with flowWithLifecycle against the current LocalLifecycleOwner, then collects it with
 * collectAsState. The Boolean variant gates on RESUMED and takes a nullable initial value. The
 * generic one gates on STARTED and accepts a coroutine context.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun Flow<Boolean>.collectAsStateWhenResumed(initialValue: Boolean?): State<Boolean?> {
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both flow and owner, so the wrapper is rebuilt only when either changes; rebuilding
    // on every recomposition would restart collection.
    val flow: Flow<Boolean> = remember(this, owner) {
        this@collectAsStateWhenResumed.flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
    }
    return flow.collectAsState(initialValue, EmptyCoroutineContext)
}

@Composable
fun <T> Flow<T>.collectAsStateWithLifecycle(
    initialValue: T,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> {
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    val flow: Flow<T> = remember(this, owner) {
        this@collectAsStateWithLifecycle.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }
    return flow.collectAsState(initialValue, context)
}
