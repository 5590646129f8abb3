package app.activity

import app.provider.Providers.ProviderOwner

/**
 * A provider function that returns the value of b().
 */
class BProvider(private val provider: ProviderOwner) : () -> Any? {
    override fun invoke(): Any? {
        // The result is passed through unchanged, including null.
        return provider.b()
    }
}
