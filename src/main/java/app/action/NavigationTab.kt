/*
 * Timer, Reports and Calendar, in that declaration and ordinal order.
 */
package app.action

/**
 * The main tabs a user can switch between.
 */
enum class NavigationTab {
    Timer,
    Reports,
    Calendar,
}
