/*
 * Function object with two roles chosen by kind, reading first and second differently for each.
 * Kind 0 is a DisposableEffect body that registers a destination listener on a NavHostController
 * and returns the disposal that removes it. Every other kind handles a focus change on the
 * autocomplete text.
 */
package app.flow

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class DispatchLambda(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = value as DisposableEffectScope
                val navController: NavController = first as NavHostController
                val onDestinationChangedListener = second as NavController.OnDestinationChangedListener
                navController.addOnDestinationChangedListener(onDestinationChangedListener)
                // The returned DisposableEffectResult ties removal to the effect's disposal, so
                // the listener added above is detached when the effect leaves the composition.
                return scope.onDispose {
                    navController.removeOnDestinationChangedListener(onDestinationChangedListener)
                }
            }
            else -> {
                val focused = value as Boolean
                val onAutocompleteTextFocusChanged = first as (Boolean) -> Unit
                val dismissSuggestions = second as (Boolean) -> Unit
                onAutocompleteTextFocusChanged(focused)
                // Losing focus also calls dismissSuggestions with true. Gaining focus only
                // forwards the flag.
                if (!focused) {
                    dismissSuggestions(true)
                }
                return Unit
            }
        }
    }
}
