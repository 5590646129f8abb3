/*
 * Gives the reasons an entity failed to sync, as a closed set of cases.
 */
package app.timeentry2

/**
 * Only WithMessage carries text for the user; every other case is a fixed kind with no details.
 */
sealed class SyncError {
    /**
     * A data class, so two errors with equal messages are equal.
     */
    data class WithMessage(val message: String) : SyncError()
    /**
     * Each data object has a single instance, and its toString prints its own name.
     */
    data object TransitiveWorkspaceError : SyncError()
    data object TransitiveClientError : SyncError()
    data object TransitiveProjectError : SyncError()
    data object TransitiveTagError : SyncError()
    data object TransitiveTaskError : SyncError()
    data object SomeOfGroupFailedToSync : SyncError()
    data object Unknown : SyncError()
}
