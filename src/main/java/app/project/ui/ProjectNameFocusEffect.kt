/*
 * Requests focus on the given requester once focus is wanted and the field has been placed.
 */
package app.project.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun ProjectNameFocusEffect(
    shouldRequestFocus: Boolean,
    isPlacedState: State<Boolean>,
    focusRequester: FocusRequester
) {
    // Keying on both values relaunches the effect whenever either changes, so the request fires as
    // soon as both hold.
    LaunchedEffect(shouldRequestFocus, isPlacedState.value) {
        if (shouldRequestFocus && isPlacedState.value) {
            focusRequester.requestFocus()
        }
    }
}
