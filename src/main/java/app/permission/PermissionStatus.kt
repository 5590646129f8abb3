package app.permission

/**
 * Represents the status of a permission.
 * A permission can be granted or denied.
 * In case it was denied, there is a flag
 * which determines if we should show a rationale.
 */
sealed interface PermissionStatus {
    /**
     * Permission was granted.
     */
    object Granted : PermissionStatus

    /**
     * Permission was denied.
     *
     * @param shouldShowRationale determines if a rationale should be shown.
     */
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}
