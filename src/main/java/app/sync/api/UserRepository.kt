/*
 * Gathers argument-free suspending user calls (logout, update, fetch, refresh, clear, delete,
 * reload, reset and password change) alongside synchronous getters that return distinct flow
 * types. Only a few calls take input: AnalyticsEvent values for settings and access checks, a
 * TimeEntry local id for registration, a Boolean for activity, and Class tokens for typed lookups.
 */
package app.sync.api

import app.destination.Destination
import repository.AccountBlankFlow
import repository.EditViewVisitedFlow
import repository.GettingStartedDoneFlow
import repository.HintSeenFlow
import repository.LastStoppedTimeEntryIdFlow
import app.repository.MappingFlow
import repository.ManualModeUsedFlow
import repository.OnboardingTimeEntryCreatedFlow
import repository.RouteWasVisitedFlow
import app.repository.SwitchFlow
import repository.SwitchingFlow
import repository.VisitedFlow
import repository.WasStopButtonTappedFlow
import app.timeentry2.AnalyticsEvent
import app.timeentry2.TimeEntry

interface UserRepository {
    /**
     * Nullable, so an implementation may expose no preference flow; userDao, by contrast, is a
     * non-null property.
     */
    val userPreferences: SwitchingFlow?

    fun getCurrentUser()

    fun getUserApi(): WasStopButtonTappedFlow

    fun getUserStore(): VisitedFlow

    suspend fun logout()

    suspend fun updateUser()

    suspend fun fetchUser()

    /**
     * This SwitchFlow is the app.repository type, not the app.flow SwitchFlow that LocalRepository
     * returns.
     */
    fun getUserCache(): SwitchFlow?

    suspend fun refreshUser()

    fun getUserSession(): GettingStartedDoneFlow

    suspend fun saveUserSettings(preferences: AnalyticsEvent?)

    fun getUserSettingsFlow(userId: AnalyticsEvent?): HintSeenFlow

    val userDao: OnboardingTimeEntryCreatedFlow

    suspend fun changeUserPassword()

    fun getUserSyncState(): ManualModeUsedFlow

    suspend fun registerUser(userId: TimeEntry.LocalId?)

    suspend fun setUserActive(active: Boolean)

    suspend fun clearUser()

    fun getUserFlags(): AccountBlankFlow

    fun getUserNotes(): LastStoppedTimeEntryIdFlow

    fun getUserAccess(): MappingFlow

    suspend fun deleteUser()

    suspend fun reloadUser()

    fun getUserService(serviceType: Class<*>?): RouteWasVisitedFlow

    suspend fun resetUser()

    fun getUserProfile(): EditViewVisitedFlow

    /**
     * Generic over nullable Destination subtypes; the Class token carries T at runtime, yet the
     * call returns Unit.
     */
    suspend fun <T : Destination?> getUserWithType(userType: Class<T?>?)

    suspend fun isUserAllowed(role: AnalyticsEvent?): Boolean
}
