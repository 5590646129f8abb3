/*
 * One-argument function whose work is chosen by kind. Kind 0 runs a stored effect and returns a
 * disposable. Kind 1 copies an app state with an offline-mode toast message. Any other kind sends
 * the incoming duration as an edit action.
 */
package app.timer.ui

import java.time.Duration

/** Single-arg lambda whose emitted value is chosen by an integer tag. */
@Suppress("LongMethod", "UNCHECKED_CAST")
class EffectOrDurationLambda(
    val kind: Int,
    val payload: Any,
) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                val effect = payload as Function0<Unit>
                effect()
                // The argument is not used in this branch; only the stored effect runs.
                EmptyDisposable2()
            }
            1 -> {
                val store = value as AppState
                val reducer = payload as DeepLinkReducer
                // Only toastMessageToShow changes; copy carries every other field over.
                store.copy(
                    toastMessageToShow =
                        reducer.context
                            .getString(R.string.offline_mode_snackbar),
                )
            }
            else -> {
                val fn = payload as Function1<Any?, Unit>
                fn(TimeEntryEditAction.DurationInputted(value as Duration))
                Unit
            }
        }
}
