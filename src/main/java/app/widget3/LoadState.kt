/*
 * Result type that each widget draws through LoadableContent. The cases that are not loaded are
 * LoadState<Nothing>, which covariance lets stand for any LoadState<T>.
 */
package app.widget3

/**
 * What a widget has to show: nothing loaded yet (or its load failed), a signed-out user, a plan
 * without the widget's feature, or the loaded data.
 */
sealed class LoadState<out T> {
    /**
     * ReportsSummaryWidget shows its refresh button only when failedToLoad is true.
     */
    data class Uninitialized(val failedToLoad: Boolean) : LoadState<Nothing>()
    data object LoggedOut : LoadState<Nothing>()
    data object AvailableOnOtherPlans : LoadState<Nothing>()
    data class Loaded<T>(val value: T) : LoadState<T>()
}
