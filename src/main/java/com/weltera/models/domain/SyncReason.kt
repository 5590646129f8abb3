/*
 * Has eighteen constants with no fields. Because the name is what gets reported, renaming a
 * constant changes what analytics receive.
 */
package com.weltera.models.domain

/**
 * Tells why a sync runs; its name is reported with sync analytics.
 */
enum class SyncReason {
    Initial,
    AfterLogin,
    AfterSignUp,
    Foreground,
    Background,
    Periodic,
    ForcedByUser,
    PushNotification,
    WidgetAction,
    WorkspaceCheck,
    TimeEntryUpdated,
    ProjectUpdated,
    UserUpdated,
    AppResumed,
    FavoriteUpdated,
    GoalUpdated,
    HighPriorityPushNotification,
    TeamMembersUpdated,
}
