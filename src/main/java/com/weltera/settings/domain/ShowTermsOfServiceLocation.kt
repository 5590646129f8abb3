/*
 * Returns a copy of the settings state whose externalLocationToShow is
 * ExternalLocation.TermsOfService, all other fields unchanged.
 */
package com.weltera.settings.domain

import app.settings.SettingsState
import com.weltera.common.feature.navigation.ExternalLocation

internal object ShowTermsOfServiceLocation : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState) = state.copy(externalLocationToShow = ExternalLocation.TermsOfService)
}
