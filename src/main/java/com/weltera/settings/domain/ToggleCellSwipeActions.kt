package com.weltera.settings.domain

import com.weltera.models.domain.UserPreferences

internal object ToggleCellSwipeActions : (UserPreferences) -> UserPreferences {
    /**
     * Flips the flag, so applying this twice restores the original value.
     */
    override fun invoke(prefs: UserPreferences) =
        prefs.copy(cellSwipeActionsEnabled = !prefs.cellSwipeActionsEnabled)
}
