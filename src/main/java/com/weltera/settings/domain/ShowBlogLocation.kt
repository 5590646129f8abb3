package com.weltera.settings.domain

import com.weltera.common.feature.navigation.ExternalLocation

internal object ShowBlogLocation : (SettingsState) -> SettingsState {
    /**
     * Replaces any external location currently displayed with the blog.
     */
    override fun invoke(state: SettingsState) = state.copy(displayedExternalLocation = ExternalLocation.Blog)
}
