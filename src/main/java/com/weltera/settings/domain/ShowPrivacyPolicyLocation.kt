/*
 * Returns a copy of the settings state whose externalLocationToShow is
 * ExternalLocation.PrivacyPolicy, all other fields unchanged.
 */
package com.weltera.settings.domain

import app.settings.SettingsState
import com.weltera.common.feature.navigation.ExternalLocation

internal object ShowPrivacyPolicyLocation : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState) = state.copy(externalLocationToShow = ExternalLocation.PrivacyPolicy)
}
