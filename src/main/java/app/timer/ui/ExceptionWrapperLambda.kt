package app.timer.ui

/** Single-arg lambda whose result is chosen by an integer tag. */
class ExceptionWrapperLambda(
    val kind: Int,
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            // Tags 0 and 1 are no-op results.
            0 -> Unit
            1 -> Unit
            // Tag 2 expects a BackStackState, and any other value fails the cast.
            2 -> (value as BackStackState).withLoadedState()
            else -> AuthEvent.MergeErrorDetected(value as Exception)
        }
}
