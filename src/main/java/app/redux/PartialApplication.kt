package app.redux

/**
 *  Wraps a two-argument function together with its second argument, giving a function
 *  that takes the first argument and returns the result of [f].
 */
internal class PartialApplication<A, B, R>(
    private val f: (A, B) -> R,
    private val b: B,
) : (A) -> R {
    /**
     * The fixed second argument is reused unchanged on every call; only the first varies.
     */
    override fun invoke(a: A): R = f(a, b)
}
