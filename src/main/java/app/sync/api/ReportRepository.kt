/*
 * Works with Destination and UserPreferences values. Generating and saving take a nullable
 * Destination, fetching takes nullable UserPreferences, and loading or refreshing return a
 * nullable Destination. Two getters return RootRoutePreferenceFlow, and another streams nullable
 * UserPreferences.
 */
package app.sync.api

import app.destination.Destination
import repository.RootRoutePreferenceFlow
import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.Flow

interface ReportRepository {
    suspend fun generateReport(report: Destination?)

    suspend fun fetchReport(filters: UserPreferences?)

    suspend fun setReportVisible(visible: Boolean)

    fun getReportCache(): RootRoutePreferenceFlow

    suspend fun loadReportData(): Destination?

    fun getReportFlow(): Flow<UserPreferences?>

    suspend fun refreshReport(): Destination?

    fun getReportState(): RootRoutePreferenceFlow

    suspend fun saveReport(report: Destination?)
}
