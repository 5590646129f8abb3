package app.permission

class PermissionResultHandler(
    private val permissionStateRef: PermissionState,
    private val onResult: (Boolean) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val permissionGranted = p1 as Boolean
        permissionStateRef.apply {
            // Status is re-read from the system instead of taken from the granted flag.
            val newStatus = checkPermissionStatus()
            mutableStatus.value = newStatus
        }
        onResult(permissionGranted)
    }
}
