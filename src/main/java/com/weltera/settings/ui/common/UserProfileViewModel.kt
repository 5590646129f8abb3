/*
 * Builds a profile view state by pairing the store's current user with the profile screen found in
 * the state's events, and delegates Store members to that store.
 */
package com.weltera.settings.ui.common

import androidx.lifecycle.ViewModel
import events.ContentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import models.Screen
import presentation.HasViewState
import profile.UserProfileViewState
import app.settings.SettingsAction
import app.settings.SettingsState
import com.weltera.komposable.architecture.Store

@Suppress("UNUSED")
class UserProfileViewModel(store: Store<SettingsState, SettingsAction>) :
    ViewModel(),
    Store<SettingsState, SettingsAction> by store,
    HasViewState<UserProfileViewState> {

    /**
     * combine only emits once both sides have a value, and mapNotNull drops states with no Profile
     * event, so nothing comes out until such an event appears; after that, user changes pair with
     * the most recent profile.
     */
    private val combinedState = store.state.map { it.user }.combine(
        store.state.mapNotNull { state ->
            // First profile screen carried by the state's events, if any
            state.events
                .mapNotNull { event -> if (event is ContentEvent && event.content is Screen.Profile) event.content else null }
                .firstOrNull() as? Screen.Profile
        }
    ) { user, profile ->
        UserProfileViewState(profile, user)
    }
    /**
     * Uses the default profile screen with a null user, not derived from the store.
     */
    override val initialState = UserProfileViewState(Screen.Profile.Default, null)

    override fun getStateFlow(): Flow<UserProfileViewState> = combinedState
}
