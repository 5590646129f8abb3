/*
 * Only editableTimeEntry is required. Every other field has a default, so a fresh editor starts
 * with no picker open, no inconsistency, empty lookups, an empty share effect and every flag
 * false. temporalInconsistency and validated share one type but are separate fields that are set
 * independently.
 */
package app.timeentry

import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace

/**
 * The start/edit editor's state, as its reducers and flows read and copy it: the entry being
 * edited, the picker open on it, what the editor shows over it, and the entries it edits.
 */
data class EditorState(
    val editableTimeEntry: EditableTimeEntry,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry> = emptyMap(),
    val workspaces: Map<Workspace.LocalId, Workspace> = emptyMap(),
    val preferences: UserPreferences = UserPreferences.DEFAULT,
    val editMode: EditMode = EditMode.None,
    val temporalInconsistency: TemporalInconsistency = TemporalInconsistency.None,
    val validated: TemporalInconsistency = TemporalInconsistency.None,
    val suggestions: List<Any> = emptyList(),
    val cursorPosition: Int = 0,
    val isEditingDescription: Boolean = false,
    val isDialogShown: Boolean = false,
    val isSaving: Boolean = false,
    val isProcessing: Boolean = false,
    val isPickingDuration: Boolean = false,
    val shouldNavigateToCalendar: Boolean = false,
    val deletedTimeEntryIds: Set<TimeEntry.LocalId> = emptySet(),
    val shareEffect: ShareEffect = ShareEffect.Empty
) {
    /** Other names of [editableTimeEntry]. */
    val timeEntry: EditableTimeEntry get() = editableTimeEntry
    /**
     * These getters are computed on each read and declared in the class body. They always match
     * editableTimeEntry and shareEffect, and they take no part in equals, hashCode, toString or
     * copy.
     */
    val entry: EditableTimeEntry get() = editableTimeEntry

    /** Other name of [shareEffect]: the share link or QR code asked for the entry. */
    val timeEntryShareLinkQueryParams: ShareEffect get() = shareEffect
}
