/*
 * Builds a one-line readable text for each SyncAction, adding its reason, step or exception where
 * it has one.
 */
package app.state3

fun SyncAction.toDescription(): String {
    // The when is exhaustive over the sealed class, so a new action will not compile until it has
    // a branch here. Exceptions appear through toString(), which gives the class name and message
    // without a stack trace.
    return when (this) {
        is SyncAction.StartSyncing -> {
            "Start sync. Reason: $syncReason"
        }

        is SyncAction.SyncStarted -> {
            "Sync started ($stepIndex:$step) Reason: $syncReason"
        }

        is SyncAction.SyncFinished -> {
            "Sync finished. Reason: $syncReason"
        }

        is SyncAction.SyncFailed -> {
            "Sync failed $exception sync reason: $syncReason"
        }

        SyncAction.OfflineModeDetected -> {
            "Offline mode detected"
        }

        SyncAction.BlankUserSetupFinished -> {
            "Blank user setup finished"
        }

        SyncAction.ExistingUserSetupFinished -> {
            "Existing user setup finished"
        }

        is SyncAction.ExchangeAccessTokenSucceeded -> {
            "Exchange access token succeeded $syncReason"
        }

        is SyncAction.ExchangeAccessTokenFailed -> {
            "Exchange access token failed $exception"
        }
    }
}
