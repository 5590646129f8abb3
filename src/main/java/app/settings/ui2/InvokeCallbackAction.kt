/*
 * Runs a stored callback: kind 0 skips it when null, while any other kind requires it and throws
 * on null.
 */
package app.settings.ui2

private class InvokeCallbackAction(
    private val onCallback: (() -> Unit)?,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> onCallback?.invoke()
            else -> onCallback!!.invoke()
        }
    }
}
