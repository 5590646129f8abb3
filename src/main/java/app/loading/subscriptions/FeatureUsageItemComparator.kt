/*
 * Treats two app states as equal when both user and workspaces match, ignoring other fields.
 */
package app.loading.subscriptions

import app.action.AppState

internal class FeatureUsageItemComparator : (AppState, AppState) -> Boolean {
    override fun invoke(old: AppState, new: AppState): Boolean {
        return old.user == new.user && old.workspaces == new.workspaces
    }
}
