/*
 * Bundles two unrelated one-argument callbacks behind one Function1. The branch field chooses
 * which one runs, and arg and arg2 carry the captured values that each branch casts back to the
 * type it expects. Branch 0 updates settings search state in response to an onboarding action. Any
 * other branch forwards a picked icon and then clears a dialog flag.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.destination.Destination
import app.timeentry2.Goal
import navigation.push

class IconSelectionMutations(
    @JvmField val arg: Any?,
    @JvmField val branch: Int,
    @JvmField val arg2: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                p1 as SearchState
                arg as SettingsReducer
                arg2 as SettingsAction
                // The owner warning takes priority over the onboarding update. If any organization
                // has more than one user and is marked as owned, only the warning destination is
                // pushed and showOnboarding is left unchanged.
                if (!p1.organizations.isEmpty()) {
                    val multiMember = p1.organizations.values.find { it.userCount > 1 && it.isOwner }

                    if (multiMember != null) {
                        return p1.copy(
                            backStack = p1.backStack.push(Destination.WorkspaceOwnerWarning),
                        )
                    }
                }

                return p1.copy(
                    localState = p1.localState.copy(
                        showOnboarding = (arg2 as SettingsAction.SetOnboardingValue).showOnboarding
                    )
                )
            }

            else -> {
                p1 as Goal.Icon
                @Suppress("UNCHECKED_CAST")
                arg as (Goal.Icon) -> Unit
                @Suppress("UNCHECKED_CAST")
                arg2 as MutableState<Boolean>

                arg(p1)
                // The flag is cleared only after the callback has received the icon.
                arg2.value = false
                return Unit
            }
        }
    }
}
