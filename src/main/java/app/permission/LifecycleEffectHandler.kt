package app.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleEffectHandler(
    private val lifecycleOwner: Lifecycle,
    private val observer: LifecycleEventObserver,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        // Each effect start adds the observer, and the returned handle removes that same observer.
        lifecycleOwner.addObserver(observer)
        return LifecycleObserverHandle(
            lifecycle = lifecycleOwner,
            observer = observer,
        )
    }
}
