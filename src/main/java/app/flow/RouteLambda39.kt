/*
 * Looks up a StoreViewModel through the same owner, factory and extras steps, with the same two
 * keys, as RouteLambda23, then renders SyncScreen with it.
 */
package app.flow

import G0.k_2
import ah.r_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import sync.screen.StoreViewModel
import store.SyncScreen

object RouteLambda39 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k_2
        // Resolve the view model from the current ViewModelStoreOwner
        composer.e(1890788296)
        val owner = M3.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = H3.a_2.a(owner, composer)
        composer.e(1729797275)
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else L3.a_2.a_3.b
        val viewModel = M3.b_2.a(StoreViewModel::class.java, owner, null, factory, extras, composer)
        composer.G()
        composer.G()
        // The cast throws ClassCastException if M3.b_2.a returns anything but a StoreViewModel; 8
        // is passed where the plain routes pass 0.
        SyncScreen(viewModel as StoreViewModel, composer, 8)
        return Ng.y_2.a
    }
}
