package app.project.ui

import app.project.effects.PreviewAction
import app.sync.tracking.CachedDatabaseProvider
import app.tokenreset.TokenResetAction

/**
 * Shared callback whose behaviour is chosen by [actionType]: it sends a project action,
 * sends a token reset action, or returns a value from a [CachedDatabaseProvider].
 */
class ClickActionLambda(
    private val actionType: Int,
    private val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any actionType other than 0 or 1 is treated as the provider case.
        return when (actionType) {
            0 -> {
                // Project action handler
                @Suppress("UNCHECKED_CAST")
                val handler = target as (PreviewAction) -> Unit
                handler(PreviewAction.Update(null))
            }
            1 -> {
                // Token reset/login action handler
                @Suppress("UNCHECKED_CAST")
                val handler = target as (TokenResetAction) -> Unit
                handler(TokenResetAction.LoginTapped)
            }
            else -> {
                // Returns whatever the provider's delegate yields
                val provider = target as CachedDatabaseProvider
                // For the provider case, target must be a CachedDatabaseProvider or this throws
                // ClassCastException.
                provider.delegate.get()
            }
        }
    }
}
