package app.timeentry2

/**
 * Only WithMessage carries text for the user; every other case is a fixed kind with no details.
 */
sealed class SyncError2 {
    data class WithMessage(val message: String) : SyncError2()
    data object TransitiveWorkspaceError : SyncError2()
    data object TransitiveClientError : SyncError2()
    data object TransitiveProjectError : SyncError2()
    data object TransitiveTagError : SyncError2()
    data object TransitiveTaskError : SyncError2()
    data object SomeOfGroupFailedToSync : SyncError2()
    data object Unknown : SyncError2()
}
