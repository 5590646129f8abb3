package app.chips

/** Callback that does nothing */
object NoOpCallback : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null.
     */
    override fun invoke(value: Any?): Any? {
        return null
    }
}
