/*
 * Reduces each action by copying the current AppUpdateState with one field changed, and returns no
 * effects for either action.
 */
package com.weltera.restriction.update.domain

import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppUpdateReducer @Inject constructor() : Reducer<AppUpdateState, AppUpdateAction> {
    override fun reduce(
        state: Mutable<AppUpdateState>,
        action: AppUpdateAction
    ): List<Effect<AppUpdateAction>> = when (action) {
        // A website tap stores Timer as the location to show; no branch here sets it back to null.
        AppUpdateAction.GoToWebsiteTapped ->
            state.mutateWithoutEffects {
                copy(externalLocationToShow = ExternalLocation.Timer)
            }
        is AppUpdateAction.AppUpdateInfoReceived ->
            state.mutateWithoutEffects {
                // Replaces any earlier update info while copy keeps the location unchanged.
                copy(appUpdateInfo = action.appUpdateInfo)
            }
    }
}
