/*
 * Holds the shared constant-false State that EmojiState uses after a failure.
 */
package app.compat

object FalseStateHolder {
    @JvmField
    val falseState = ConstantValueState(false)
}
