/*
 * Lists the three onboarding variants for asking notification permission.
 */
package app.timeentry2

/**
 * The notification permission onboarding variant the remote config selects; TEST2 shows the
 * other subtitle.
 */
enum class NotificationPermissionOnboardingVariant {
    DEFAULT,
    TEST1,
    TEST2,
}
