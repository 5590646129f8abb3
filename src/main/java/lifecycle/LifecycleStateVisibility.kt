package lifecycle

import com.weltera.domain.reducers.LifecycleState

/**
 * True while the app's activity is on screen: between its start and its stop.
 */
fun LifecycleState.isVisible(): Boolean =
    this == LifecycleState.Started || this == LifecycleState.Resumed || this == LifecycleState.Paused
