/*
 * Function object whose variant picks one of five unrelated mappings: a constant false, a 0 to 59
 * range check, two state updates, and wrapping a string in an OAuth-code action. Variants 1 to 4
 * cast the input to the type they expect and throw if it is null or of another type.
 */
package app.settings.ui2

import app.destination.Destination
import app.favorites2.FavoritesState
import app.state3.SyncState
import app.timeentry2.OAuthStep
import app.tokenreset.TokenResetAction
import kotlin.collections.ArrayList

// CLASS: SettingsMutationLambda
private class SettingsMutationLambda(private val variant: Int) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(input: kotlin.Any?): kotlin.Any {
        return when (variant) {
            0 -> {
                false
            }
            1 -> {
                val value = input as kotlin.Int
                // For example, 59 gives true, while 60 and -1 both give false.
                value >= 0 && value < 60
            }
            2 -> {
                val state = input as SyncState
                val backStack: kotlin.collections.List<Destination> = state.backStack
                val collectionSize = backStack.size
                val updated = ArrayList<Destination>(collectionSize)
                for (item in backStack) {
                    val it = item
                    // Every Sync entry, wherever it sits, is replaced by a Sync at AfterLogin.
                    // Other destinations and the list order stay as they were.
                    updated += (if (it is Destination.Sync) Destination.Sync(
                        OAuthStep.AfterLogin
                    ) else it)
                }
                state.copy(backStack = updated)
            }
            3 -> {
                val state = input as FavoritesState
                val localState = state.localState
                // Only showUpdateDialog is set to false; every other field keeps its value.
                val updatedLocalState = localState.copy(showUpdateDialog = false)
                state.copy(localState = updatedLocalState)
            }
            else -> {
                input as String
                TokenResetAction.OnOAuthCodeReceived(input, null)
            }
        }
    }
}
