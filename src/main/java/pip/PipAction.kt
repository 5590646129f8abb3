/*
 * Three button kinds, each naming the time entry step its button triggers.
 */
package pip

/**
 * The actions the picture-in-picture window offers as buttons.
 */
enum class PipAction {
    StartTimeEntry,
    ContinueTimeEntry,
    StopTimeEntry,
}
