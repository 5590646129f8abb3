package app.timer.ui

/** Tag-based adapter lambdas that map one value to another. */
@Suppress("UNCHECKED_CAST")
class ItemLabelLambda(
    val kind: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any =
        when (kind) {
            // Tag 0 ignores its input; other tags need a Choice of TeamMember.
            0 -> Unit // intentionally empty handler
            else -> (value as Choice<TeamMember>).value.id.toString()
        }
}
