/*
 * Trims the navigation back stack at its lowest editor destination.
 */
package backstack

import app.destination.Destination

/**
 * The back stack with its open editors closed: the first destination that edits an entity (a time
 * entry, a favorite being created or a goal) is dropped together with every destination above it,
 * so the screen that opened the editor is on top again. A back stack without an editor is returned
 * as it is.
 */
fun List<Destination>.normalized(): List<Destination> {
    // indexOfFirst returns -1 when there is no editor. Otherwise take keeps only what lies below
    // the editor: [A, B, StartEdit, C] becomes [A, B], and an editor at index 0 leaves an empty
    // stack.
    val firstEditor = indexOfFirst { it.isEditor() }
    return if (firstEditor < 0) this else take(firstEditor)
}

private fun Destination.isEditor() =
    this is Destination.StartEdit ||
        this is Destination.PomodoroStartEdit ||
        this is Destination.FavoriteCreation ||
        this is Destination.AddEditGoal
