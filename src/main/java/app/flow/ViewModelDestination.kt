/*
 * Navigation destination body that gets an AppUpdateStore view model for the current
 * ViewModelStoreOwner through a Hilt factory. It then shows the app update page with that view
 * model and the captured update manager. Two replaceable groups bracket the lookup and are ended
 * in reverse order. The scope, back stack entry and changed arguments are unused, and the page
 * gets a constant flag word.
 */
package app.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.restriction.ui.AppUpdateStore
import app.restriction.ui.showAppUpdatePage
import app.update.UpdateManager

class AppUpdateDestination(@JvmField val appUpdateManager: UpdateManager) :
  (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
    composer.startReplaceableGroup(1890788296)
    // Throws IllegalStateException when the composition provides no owner, because neither the
    // factory nor the view model can be built without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.getCurrent(composer)) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = createHiltViewModelFactory(viewModelStoreOwner, composer)
    composer.startReplaceableGroup(1729797275)
    // Owners with default factories supply their own creation extras
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
      viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
    // A null key means the owner's store uses its default key for AppUpdateStore, so later
    // compositions with the same owner get the same instance.
    val vm = viewModel(AppUpdateStore::class.java, viewModelStoreOwner, null, factory, extras, composer)
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    showAppUpdatePage(vm as AppUpdateStore, appUpdateManager, composer, 0x48)
  }
}
