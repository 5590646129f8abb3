/*
 * Lists the kinds of entity the shared editor can work on.
 */
package app.timeentry2

/**
 * What an editable entry stands for; NotSet marks one that is none of these yet.
 */
enum class EntityType {
    RegularTimeEntry,
    ManualTimeEntry,
    Pomodoro,
    Favorite,
    Goal,
    NotSet,
}
