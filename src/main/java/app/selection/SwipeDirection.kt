/*
 * Two values only, so an exhaustive when needs both branches.
 */
package app.selection

/**
 * The way a day or week was swiped in the calendar.
 */
enum class SwipeDirection {
    Left,
    Right
}
