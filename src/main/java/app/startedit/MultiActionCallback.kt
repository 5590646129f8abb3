/*
 * Selects one of four actions by kind behind a no-argument function returning Any?. Kind 0 runs a
 * share callback. Kind 1 sends TermsRejected to the terms view model's store. Kind 2 returns the
 * token flow from the API token storage. Any other kind returns the task DAO from a cached
 * database provider's delegate.
 */
package app.startedit

internal class MultiActionCallback(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onShareImageTapped = target as () -> Unit
                onShareImageTapped()
            }

            1 -> {
                val action = authentication.AuthenticationAction.TermsRejected
                val termsViewModel = target as authui.TermsViewModel
                termsViewModel.store.send(action)
                // Unit keeps this branch's result independent of what the store's send returns.
                Unit
            }

            2 -> {
                val notifier = target as app.api.ApiTokenStorage
                notifier.tokenFlow()
            }

            else -> {
                val cachedDatabaseProvider = target as app.sync.tracking.CachedDatabaseProvider
                cachedDatabaseProvider.delegate.taskDao()
            }
        }
    }
}
