/*
 * Four exclusive drag targets; None means no drag applies.
 */
package app.calendar.drag

/**
 * Which part of a calendar item a drag moves: its start, its end, the whole item, or nothing.
 */
enum class DragIntent {
    None,
    DragStart,
    DragEnd,
    Offset,
}
