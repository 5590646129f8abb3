/*
 * Read-only view shared by favorites and suggestions, so a widget's list rows can draw either.
 */
package app.widgets

/**
 * What a widget's list row shows of a favorite or a suggestion: its description and its project
 * line. A projectId of 0 means the entry has no project; names that are missing are empty.
 */
interface TimeEntrySuggestion {
    val projectId: Long
    val description: String
    val projectName: String
    val projectColor: String
    val clientName: String
    val taskName: String
}
