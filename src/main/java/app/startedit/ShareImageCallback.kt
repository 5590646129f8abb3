/*
 * Runs the stored share callback for kind 0. For any other kind, returns the client DAO from the
 * cached database provider's delegate.
 */
package app.startedit

import app.sync.tracking.CachedDatabaseProvider

internal class ShareImageCallback(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    /**
     * The result type is Any? so that one function can return either a callback's Unit or a DAO.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onShareImageTapped = target as () -> Unit
                onShareImageTapped()
            }
            else -> (target as CachedDatabaseProvider).let { provider ->
                provider.delegate.clientDao()
            }
        }
    }
}
