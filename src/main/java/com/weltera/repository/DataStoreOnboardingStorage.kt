/*
 * Stores per-user onboarding progress in a Preferences DataStore, prefixing every key with the
 * current user's server id. The id comes lazily from UserRepository and is cached until
 * clearUserCache runs. Reads return Flows that rebuild their key on each emission, and writes are
 * suspend calls through the set/contains extensions. Migration reads the history kept under
 * unprefixed keys, deletes it, and replays it through the public mark/save methods so it lands
 * under the current user's prefix.
 */
package com.weltera.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.weltera.common.extensions.contains
import com.weltera.common.extensions.set
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.TimeEntry
import app.timeentry2.User
import com.weltera.models.navigation.Route
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton, so the cached id and all writes share one instance for the whole graph.
 */
@Singleton
class DataStoreOnboardingStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val userRepository: UserRepository
) : OnboardingStorage {
    /**
     * Set only when the repository yields a non-null id; a null result is not stored, so the next
     * call asks the repository again.
     */
    private var cachedUserId: User.UserServerId? = null

    /**
     * The repository is queried with firstOrNull, so this waits for the first user emission and
     * returns null if the flow completes empty.
     */
    internal suspend fun getUserId(): User.UserServerId? {
        if (cachedUserId != null) return cachedUserId

        cachedUserId = userRepository.getFlow().firstOrNull()?.id
        return cachedUserId
    }

    /**
     * Used only by migration to read and delete unprefixed route flags; every entry must have a
     * case in getKey, or toPrefKey throws IllegalArgumentException.
     */
    private val trackableRoutes: Set<Class<out Route>> = setOf(
        Route.StartEdit::class.java,
        Route.Reports::class.java,
        Route.Calendar::class.java,
        Route.Timer::class.java,
        Route.TorveRio::class.java,
        Route.EndOfTrial::class.java,
    )

    /**
     * Passes getUserId as a provider that the private overload calls inside map, so the id is
     * resolved at each preferences emission, not when the flow is built.
     */
    override fun onboardingTimeEntryWasCreated() =
        onboardingTimeEntryWasCreated { getUserId() }

    /**
     * Marks only ever write true; apart from the StartEdit counter, flags are cleared only by
     * removing their keys.
     */
    override suspend fun markOnboardingTimeEntryWasCreated() {
        dataStore[onboardingTimeEntryCreatedKey(getUserId())] = true
    }

    override suspend fun markManualModeAsUsed() {
        dataStore[manualModeWasTappedKey(getUserId())] = true
    }

    override suspend fun markPomodoroPageAsVisited() {
        dataStore[pomodoroPageWasVisitedKey(getUserId())] = true
    }

    override fun wasStopButtonTappedBefore() = wasStopButtonTappedBefore { getUserId() }

    /**
     * The last id is always overwritten, while the first is written only when absent for this
     * user. Saving 5 and then 9 leaves first=5 and last=9.
     */
    override suspend fun saveLastStoppedTimeEntryId(timeEntryId: TimeEntry.LocalId) {
        dataStore[lastStoppedTimeEntryIdKey(getUserId())] = timeEntryId.value
        if (dataStore.contains(firstStoppedTimeEntryIdKey(getUserId()))) {
            return
        }
        dataStore[firstStoppedTimeEntryIdKey(getUserId())] = timeEntryId.value
    }

    override fun firstStoppedTimeEntryId() = firstStoppedTimeEntryId { getUserId() }

    override fun lastStoppedTimeEntryId() = lastStoppedTimeEntryId { getUserId() }

    /**
     * For a class that getKey does not know, the key build throws before anything is written.
     */
    override suspend fun <T : Route> markRouteAsVisited(routeClass: Class<T>) {
        dataStore[routeClass.toPrefKey(getUserId())] = true
        if (routeClass != Route.StartEdit::class.java) {
            return
        }

        // true after the first StartEdit visit, false after any later one
        dataStore[startEditWasOpenedJustOnceKey(getUserId())] =
            !dataStore.contains(startEditWasOpenedJustOnceKey(getUserId()))
    }

    override fun <T : Route> routeWasVisitedBefore(routeClass: Class<T>) =
        routeWasVisitedBefore(routeClass) { getUserId() }

    /**
     * No private overload exists for the pomodoro and manual-mode reads, so these always use the
     * current user's prefix.
     */
    override fun wasPomodoroVisitedBefore() =
        dataStore.data.map { preferences -> preferences[pomodoroPageWasVisitedKey(getUserId())] ?: false }

    override fun wasManualModeUsedBefore() =
        dataStore.data.map { preferences -> preferences[manualModeWasTappedKey(getUserId())] ?: false }

    override fun startEditViewWasVisitedJustOnce() =
        startEditViewWasVisitedJustOnce { getUserId() }

    override fun wasHintSeen(onboardingHint: OnboardingHint) = wasHintSeen(onboardingHint) { getUserId() }

    override suspend fun markHintAsSeen(onboardingHint: OnboardingHint) {
        dataStore[onboardingHint.toPrefKey(getUserId())] = true
    }

    override suspend fun hasSeenOnboarding() = hasSeenOnboarding { getUserId() }

    override suspend fun clearCurrentUserHistory() {
        // All removals run in one edit transaction, so they commit together; getUserId is called
        // for each key but hits the cache after the first lookup.
        dataStore.edit { preferences ->
            val hintKeys = OnboardingHint.getAll()
                .map { it.toPrefKey(getUserId()) }
            hintKeys.forEach {
                preferences.remove(it)
            }
            preferences.remove(Route.Reports::class.java.toPrefKey(getUserId()))
            preferences.remove(Route.Calendar::class.java.toPrefKey(getUserId()))
            preferences.remove(Route.StartEdit::class.java.toPrefKey(getUserId()))
            preferences.remove(Route.EndOfTrial::class.java.toPrefKey(getUserId()))
            preferences.remove(Route.TorveRio::class.java.toPrefKey(getUserId()))
            preferences.remove(stopButtonWasTappedBeforeKey(getUserId()))
            preferences.remove(manualModeWasTappedKey(getUserId()))
            preferences.remove(onboardingTimeEntryCreatedKey(getUserId()))
            preferences.remove(startEditWasOpenedJustOnceKey(getUserId()))
            preferences.remove(firstStoppedTimeEntryIdKey(getUserId()))
            preferences.remove(lastStoppedTimeEntryIdKey(getUserId()))
            preferences.remove(pomodoroPageWasVisitedKey(getUserId()))
        }
    }

    override suspend fun clearUserCache() {
        // After this, the next key resolves the id from the repository again; without it, keys
        // keep the previously cached user's prefix.
        cachedUserId = null
    }

    override suspend fun migrateUserlessHistoryToCurrentUser() {
        // Reads the history stored without a user prefix in its keys
        val noUserId: suspend () -> User.UserServerId? = { null }
        // Migration runs only when unprefixed data shows a created onboarding entry or any seen
        // hint; otherwise the old keys are left untouched.
        if (!hasSeenOnboarding(noUserId)) {
            return
        }

        // Every value is read before the old keys are deleted, because clearing first would lose
        // them.
        val onboardingTimeEntryCreated = onboardingTimeEntryWasCreated(noUserId).first()
        val firstStoppedTimeEntryId = firstStoppedTimeEntryId(noUserId).first()
        val lastStoppedTimeEntryId = lastStoppedTimeEntryId(noUserId).first()
        val visitedRoutes = trackableRoutes.filter { routeWasVisitedBefore(it, noUserId).first() }
        val startEditViewWasVisitedJustOnce = startEditViewWasVisitedJustOnce(noUserId).first()
        val hintsSeen = OnboardingHint.getAll().filter { wasHintSeen(it, noUserId).first() }

        // Clearing happens before writing. If the current id also resolves to null, the writes go
        // back to these same unprefixed keys, so the opposite order would delete the freshly
        // migrated values.
        clearOnboardingTrackedWithoutUserInformation()

        migrateHistoryToCurrentUser(
            onboardingTimeEntryCreated,
            firstStoppedTimeEntryId,
            lastStoppedTimeEntryId,
            visitedRoutes,
            startEditViewWasVisitedJustOnce,
            hintsSeen
        )
    }

    private suspend fun migrateHistoryToCurrentUser(
        onboardingTimeEntryCreated: Boolean,
        firstStoppedTimeEntryId: TimeEntry.LocalId?,
        lastStoppedTimeEntryId: TimeEntry.LocalId?,
        visitedRoutes: List<Class<out Route>>,
        startEditViewWasVisitedJustOnce: Boolean,
        hintsSeen: List<OnboardingHint>
    ) {
        if (onboardingTimeEntryCreated) {
            markOnboardingTimeEntryWasCreated()
        }
        // The first id is replayed before the last one. Old first=3 and last=8 gives first=3,
        // last=3 after the first call, then last=8, because the second call finds first already
        // set. A user who already has a first id keeps it.
        firstStoppedTimeEntryId?.let { saveLastStoppedTimeEntryId(it) }
        lastStoppedTimeEntryId?.let { saveLastStoppedTimeEntryId(it) }
        visitedRoutes.forEach { markRouteAsVisited(it) }
        // Replaying visitedRoutes marks StartEdit once, which writes true if the user had no
        // counter yet. When the old data said "not just once", a second mark flips it to false to
        // match.
        if (!startEditViewWasVisitedJustOnce && Route.StartEdit::class.java in visitedRoutes) {
            markRouteAsVisited(Route.StartEdit::class.java)
        }
        hintsSeen.forEach { markHintAsSeen(it) }
    }

    private fun onboardingTimeEntryWasCreated(userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences -> preferences[onboardingTimeEntryCreatedKey(userId())] ?: false }

    private fun wasStopButtonTappedBefore(userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences -> preferences[stopButtonWasTappedBeforeKey(userId())] ?: false }

    private fun firstStoppedTimeEntryId(userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences ->
            preferences[firstStoppedTimeEntryIdKey(userId())]?.let { TimeEntry.LocalId(it) }
        }

    private fun lastStoppedTimeEntryId(userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences ->
            preferences[lastStoppedTimeEntryIdKey(userId())]?.let { TimeEntry.LocalId(it) }
        }

    private fun <T : Route> routeWasVisitedBefore(
        routeClass: Class<T>,
        userId: suspend () -> User.UserServerId?
    ) = dataStore.data.map { preferences -> preferences[routeClass.toPrefKey(userId())] ?: false }

    private fun startEditViewWasVisitedJustOnce(userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences -> preferences[startEditWasOpenedJustOnceKey(userId())] ?: false }

    private fun wasHintSeen(onboardingHint: OnboardingHint, userId: suspend () -> User.UserServerId?) =
        dataStore.data.map { preferences -> preferences[onboardingHint.toPrefKey(userId())] ?: false }

    private suspend fun hasSeenOnboarding(userId: suspend () -> User.UserServerId?): Boolean {
        // The hint check runs only when no onboarding entry was created, because ||
        // short-circuits.
        return onboardingTimeEntryWasCreated(userId).first() || hasSeenAnyOnboardingHint(userId)
    }

    private suspend fun clearOnboardingTrackedWithoutUserInformation() {
        // Only the unprefixed keys are removed, so every user's prefixed history survives.
        dataStore.edit { preferences ->
            OnboardingHint.getAll()
                .map { it.toPrefKey(null) }
                .forEach { preferences.remove(it) }

            // Uses trackableRoutes, so it clears exactly the route flags that migration read.
            trackableRoutes
                .map { it.toPrefKey(null) }
                .forEach { preferences.remove(it) }

            preferences.remove(stopButtonWasTappedBeforeKey(null))
            preferences.remove(manualModeWasTappedKey(null))
            preferences.remove(onboardingTimeEntryCreatedKey(null))
            preferences.remove(startEditWasOpenedJustOnceKey(null))
            preferences.remove(firstStoppedTimeEntryIdKey(null))
            preferences.remove(lastStoppedTimeEntryIdKey(null))
        }
    }

    private suspend fun hasSeenAnyOnboardingHint(userId: suspend () -> User.UserServerId?): Boolean {
        // The id is resolved once and passed as a constant provider, so the loop over hints does
        // not call the provider again for each hint; any stops at the first seen hint.
        return userId().let { id ->
            OnboardingHint.getAll().any { wasHintSeen(it) { id }.first() }
        }
    }

    private fun OnboardingHint.toPrefKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + toKey())

    /**
     * These strings are the stored key names, so renaming one orphans data already saved under it.
     * They need not match the hint names: AddTimeEntriesManually is stored as
     * "AddTimeEntriesRetroactively".
     */
    private fun OnboardingHint.toKey(): String = when (this) {
        OnboardingHint.Tooltip.TapRunningTimeEntry -> "TapRunningTimeEntry"
        OnboardingHint.Tooltip.TapToStartTimer -> "TapToStartTimer"
        OnboardingHint.Tooltip.TapToAddProjectChip -> "TapToAddProjectChip"
        OnboardingHint.Tooltip.TapToChangeProjectChip -> "TapToChangeProjectChip"
        OnboardingHint.Tooltip.TapToStopTimer -> "TapToStopTimer"
        OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry -> "YouHaveMadeYourFirstTimeEntry"
        OnboardingHint.Tooltip.ChangeDateRange -> "ChangeDateRange"
        OnboardingHint.Tooltip.TimeEntryInTheCalendar -> "TimeEntryInTheCalendar"
        OnboardingHint.Badge.Reports -> "ReportsBadge"
        OnboardingHint.Badge.Calendar -> "CalendarBadge"
        OnboardingHint.Tooltip.AddTimeEntriesManually -> "AddTimeEntriesRetroactively"
        OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans -> "ControlPanelBillableHoursAvailableOnOtherPlans"
        OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans -> "ChipBillableHoursAvailableOnOtherPlans"
        OnboardingHint.Tooltip.SwitchToPomodoro -> "SwitchToPomodoro"
    }

    private fun <T : Route> Class<T>.toPrefKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + getKey())

    /**
     * Compares Class objects for equality, so only these six exact classes map to keys. Any other
     * class throws, which in the read flows surfaces when they are collected.
     */
    private fun <T : Route> Class<T>.getKey(): String =
        when (this) {
            Route.StartEdit::class.java -> "Route.StartEdit"
            Route.Reports::class.java -> "Route.Reports"
            Route.Calendar::class.java -> "Route.Calendar"
            Route.Timer::class.java -> "Route.Timer"
            Route.TorveRio::class.java -> "Route.TorveRio"
            Route.EndOfTrial::class.java -> "Route.EndOfTrial"
            else -> throw IllegalArgumentException("This route $this doesn't matter for onboarding purposes")
        }

    /**
     * Each key builder adds the user prefix to a fixed name; the first and last stopped id keys
     * are Long keys holding TimeEntry.LocalId.value, and all others are Boolean.
     */
    internal fun onboardingTimeEntryCreatedKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + "onboardingTimeEntryCreatedKey")

    private fun stopButtonWasTappedBeforeKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + "stopButtonWasTappedBeforeKey")

    internal fun startEditWasOpenedJustOnceKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + "startEditWasOpenedJustOnceKey")

    internal fun firstStoppedTimeEntryIdKey(userId: User.UserServerId?) =
        longPreferencesKey(userId.toKeyPrefix() + "firstStoppedTimeEntryIdKey")

    internal fun lastStoppedTimeEntryIdKey(userId: User.UserServerId?) =
        longPreferencesKey(userId.toKeyPrefix() + "lastStoppedTimeEntryIdKey")

    internal fun manualModeWasTappedKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + "manualModeWasTappedKey")

    /**
     * The stored name has no "Key" suffix, unlike its neighbours, so it must stay exactly as
     * written to keep reading existing values.
     */
    internal fun pomodoroPageWasVisitedKey(userId: User.UserServerId?) =
        booleanPreferencesKey(userId.toKeyPrefix() + "pomodoroPageWasVisited")

    /**
     * A null id gives an empty prefix, so keys without a user are the bare names; a user with
     * value 42 gets keys such as "42:onboardingTimeEntryCreatedKey".
     */
    private fun User.UserServerId?.toKeyPrefix() = if (this == null) "" else "$value:"
}
