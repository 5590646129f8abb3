/*
 * Maps a boolean onto the empty-state view's visibility.
 */
package com.weltera.calendar.calendarday.ui

import android.view.View

internal class EmptyStateVisibility(private val emptyStateView: View) {
    suspend operator fun invoke(value: Boolean) {
        emptyStateView.visibility = when (value) {
            true -> View.VISIBLE
            // GONE rather than INVISIBLE, so the hidden view frees its layout space.
            false -> View.GONE
        }
    }
}
