/*
 * Writes each new navigation destination into the activity's destination state, ignoring the
 * controller and arguments, so observers see the current destination.
 */
package app.flow

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.weltera.ui.MainActivity

class NavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        activity.destinationState.value = destination
    }
}
