package app.timeentry

/**
 * Marker interface with no members; it tags the editor actions that show or hide the duration
 * shortcuts.
 */
interface ThumbEdit
