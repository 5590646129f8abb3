/*
 * Forwards to the stored callback whatever the kind is; both branches make the same call.
 */
package app.startedit

internal class DismissOrEndEditCallback(
    private val callback: () -> Unit,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
