package app.timer.ui

/** Single-arg lambda returning Unit or a wrapper, chosen by tag. */
@Suppress("LongMethod")
class ListOrWrapperLambda(
    val kind: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            0 -> Unit // intentionally empty handler
            // Only tag 1 produces a value; all other tags are no-ops.
            1 -> ThemeSettings.Wrapper(value as ThemeOption)
            else -> Unit // intentionally empty handler
        }
}
