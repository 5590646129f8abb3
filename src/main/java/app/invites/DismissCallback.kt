package app.invites

// Serves both the dismiss and the select callbacks; each branch forwards the call
class DismissCallback(
    val callback: () -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both branches just call callback, so kind does not change behaviour.
        when (kind) {
            0 -> {
                callback()
            }
            else -> {
                callback()
            }
        }
    }
}
