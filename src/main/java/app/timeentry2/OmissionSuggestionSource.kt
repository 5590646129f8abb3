/*
 * Lists the sources of omission suggestions; the calendar is the only one.
 */
package app.timeentry2

/**
 * Where an omission suggestion came from; it is part of the suggestion's id.
 */
enum class OmissionSuggestionSource {
    Calendar,
}
