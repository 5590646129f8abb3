/*
 * Holds the five step flags that the loader derives from usage counts.
 */
package onboarding2

internal data class GettingStartedProgress(
    val firstTimeEntryCreated: Boolean,
    val assignedProject: Boolean,
    val enabledNotifications: Boolean,
    val calendarConnected: Boolean,
    val anyWidgetAdded: Boolean,
)
