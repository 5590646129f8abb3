/*
 * Handles the app-update screen's website tap by recording Website as the external location to
 * open.
 */
package appupdate

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.common.feature.navigation.ExternalLocation

class AppUpdateReducer : Reducer<AppUpdateState, AppUpdateAction> {

    override fun reduce(
        state: Store2<AppUpdateState>,
        action: AppUpdateAction
    ): List<Effect<AppUpdateAction>> = when (action) {
        AppUpdateAction.GoToWebsiteTapped -> {
            state.mutate { copy(externalLocationToShow = ExternalLocation.Website) }
            // No effect is returned, so this action only changes state and schedules no further
            // work.
            emptyList()
        }
    }
}
