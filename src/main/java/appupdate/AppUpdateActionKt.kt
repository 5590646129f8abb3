/*
 * Exhaustive when over AppUpdateAction that yields Unit for its single case.
 */
package appupdate

internal fun AppUpdateAction.checkGoToWebsiteTapped() = when (this) {
    AppUpdateAction.GoToWebsiteTapped -> Unit
}
