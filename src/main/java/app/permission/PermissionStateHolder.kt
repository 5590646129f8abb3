package app.permission

/**
 * Holds the current status of a runtime permission.
 */
interface PermissionStateHolder {
    /**
     * Compose reads of this value are tracked for recomposition.
     */
    val status: PermissionStatus
}
