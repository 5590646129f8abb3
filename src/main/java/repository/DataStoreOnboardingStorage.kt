/*
 * Stores per-user onboarding progress in a Preferences DataStore: boolean flags for tips, routes
 * and hints, plus the local ids of the first and last stopped time entries. Every key is built by
 * the companion's key functions with a prefix taken from the current user id. That id is looked up
 * through userRepository and cached in userId until clearCachedUserId is called. Read-side
 * properties map dataStore.data and resolve the id inside the map, while writers go through
 * putValue or edit. Private flow builders take the id as a suspend lambda, so
 * migrateUserlessHistoryToCurrentUser can read unprefixed keys and write the same values again
 * under the current user.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.destination.Destination
import app.sync.api.OnboardingStorage
import app.sync.api.UserRepository
import app.timeentry2.OnboardingHint
import app.timeentry2.TimeEntry
import app.timeentry2.UserId
import app.timeentry2.toEventName
import app.util.containsKey
import app.util.putValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DataStoreOnboardingStorage(
    private val dataStore: DataStore<Preferences>,
    private val userRepository: UserRepository,
) : OnboardingStorage {

    /**
     * Null means either not looked up yet or no user found, so getUserId asks userRepository again
     * in both cases.
     */
    private var userId: UserId? = null

    /**
     * Routes whose visited flags are cleared and migrated; each must have a case in routeId, or
     * routeVisitedKey throws.
     */
    private val onboardingRoutes: Set<Class<out Destination>> = setOf(
        Destination.StartEdit::class.java,
        Destination.Reports::class.java,
        Destination.Calendar::class.java,
        Destination.Timer2::class.java,
        Destination.TorveRio::class.java,
        Destination.EndOfTrial::class.java,
        Destination.PomodoroNotificationRationale::class.java,
    )

    /**
     * True as soon as a first-stopped time entry id exists for the user, whatever its value.
     */
    override val wasStopButtonTapped: Flow<Boolean>
        get() = stopButtonTappedFlow(::getUserId)
    /**
     * Like the flags below, this reads false while the key has never been written; the user id is
     * resolved inside map, so the first emission triggers the repository lookup if none is cached.
     */
    override val isGettingStartedDone: Flow<Boolean>
        get() = dataStore.data.map { it[isGettingStartedDoneKey(getUserId())] ?: false }
    override val wasPiPUsed: Flow<Boolean>
        get() = dataStore.data.map { it[pipWasTappedKey(getUserId())] ?: false }
    override val wasAccountBlank: Flow<Boolean>
        get() = dataStore.data.map { it[wasAccountBlankKey(getUserId())] ?: false }
    override val wasPomodoroPageVisited: Flow<Boolean>
        get() = dataStore.data.map { it[pomodoroPageWasVisitedKey(getUserId())] ?: false }
    override val wasStartEditExpanded: Flow<Boolean>
        get() = dataStore.data.map { it[startEditWasExpandedKey(getUserId())] ?: false }
    override val wasManualModeUsed: Flow<Boolean>
        get() = dataStore.data.map { it[manualModeWasTappedKey(getUserId())] ?: false }
    override val onboardingTimeEntryCreated: Flow<Boolean>
        get() = onboardingTimeEntryCreatedFlow(::getUserId)
    override val firstStoppedTimeEntryId: Flow<TimeEntry.TimeEntryLocalId?>
        get() = firstStoppedTimeEntryIdFlow(::getUserId)
    override val lastStoppedTimeEntryId: Flow<TimeEntry.TimeEntryLocalId?>
        get() = lastStoppedTimeEntryIdFlow(::getUserId)
    override val startEditOpenedJustOnce: Flow<Boolean>
        get() = startEditOpenedJustOnceFlow(::getUserId)

    override suspend fun hasCurrentUserSeenOnboarding(): Boolean = hasSeenOnboarding(::getUserId)

    /**
     * Removes only the time-entry, StartEdit-once, route and hint keys of the current user; the
     * getting-started, PiP, manual-mode, expanded, Pomodoro and blank-account flags stay. All
     * removals run in one edit, so they are applied together.
     */
    override suspend fun clearUserHistory() {
        dataStore.edit { preferences ->
            val currentUserId = getUserId()
            preferences.remove(onboardingTimeEntryCreatedKey(currentUserId))
            preferences.remove(firstStoppedTimeEntryIdKey(currentUserId))
            preferences.remove(lastStoppedTimeEntryIdKey(currentUserId))
            preferences.remove(startEditWasOpenedJustOnceKey(currentUserId))
            onboardingRoutes.forEach { preferences.remove(routeVisitedKey(it, currentUserId)) }
            OnboardingHint.EventRegistry.allEvents().forEach { preferences.remove(hintSeenKey(it, currentUserId)) }
        }
    }

    /**
     * The next getUserId call reads userRepository again, so keys follow a user switch only after
     * this is called.
     */
    override fun clearCachedUserId() {
        this.userId = null
    }

    override suspend fun migrateUserlessHistoryToCurrentUser() {
        // Returning null leaves every key unprefixed, which is where state written without a user
        // id lives.
        val noUserId: suspend () -> UserId? = { null }
        // Nothing is moved unless the userless keys show a created onboarding entry or a seen
        // hint.
        if (!hasSeenOnboarding(noUserId)) {
            return
        }

        // All userless values are read before clearUserlessHistory removes them.
        val onboardingTimeEntryCreated = onboardingTimeEntryCreatedFlow(noUserId).first()
        val firstStoppedTimeEntryId = firstStoppedTimeEntryIdFlow(noUserId).first()
        val lastStoppedTimeEntryId = lastStoppedTimeEntryIdFlow(noUserId).first()
        val routesVisited = onboardingRoutes
            .filter { routeVisitedFlow(it, noUserId).first() }
        val startEditViewOpenedJustOnce = startEditOpenedJustOnceFlow(noUserId).first()
        val hintsSeen =
            OnboardingHint.EventRegistry.allEvents().filter { onboardingHint ->
                hintSeenFlow(onboardingHint, noUserId).first()
            }

        // Cleared before writing again, so if the current user id is also null, the new writes
        // land on the just-cleared unprefixed keys instead of being wiped.
        clearUserlessHistory()

        this.migrateHistoryToCurrentUser(
            onboardingTimeEntryCreated = onboardingTimeEntryCreated,
            firstStoppedTimeEntryId = firstStoppedTimeEntryId,
            lastStoppedTimeEntryId = lastStoppedTimeEntryId,
            routesVisited = routesVisited,
            startEditViewOpenedJustOnce = startEditViewOpenedJustOnce,
            hintsSeen = hintsSeen,
        )
    }

    override suspend fun setGettingStartedDone() {
        dataStore.putValue(isGettingStartedDoneKey(getUserId()), true)
    }

    override suspend fun markPiPAsUsed() {
        dataStore.putValue(pipWasTappedKey(getUserId()), true)
    }

    override suspend fun markManualModeAsUsed() {
        dataStore.putValue(manualModeWasTappedKey(getUserId()), true)
    }

    override suspend fun markStartEditAsExpanded() {
        dataStore.putValue(startEditWasExpandedKey(getUserId()), true)
    }

    override suspend fun markPomodoroPageAsVisited() {
        dataStore.putValue(pomodoroPageWasVisitedKey(getUserId()), true)
    }

    override suspend fun markOnboardingTimeEntryWasCreated() {
        dataStore.putValue(onboardingTimeEntryCreatedKey(getUserId()), true)
    }

    override suspend fun setAccountIsBlank(isBlank: Boolean) {
        dataStore.putValue(wasAccountBlankKey(getUserId()), isBlank)
    }

    override suspend fun markHintAsSeen(onboardingHint: OnboardingHint) {
        dataStore.putValue(hintSeenKey(onboardingHint, getUserId()), true)
    }

    /**
     * The last id is overwritten on every call, the first only when no first id is stored yet:
     * stopping entries 5 then 9 leaves first 5 and last 9.
     */
    override suspend fun saveLastStoppedTimeEntryId(id: TimeEntry.TimeEntryLocalId) {
        dataStore.putValue(lastStoppedTimeEntryIdKey(getUserId()), id.value)
        val alreadyTracked = dataStore.containsKey(firstStoppedTimeEntryIdKey(getUserId()))
        if (alreadyTracked) return
        dataStore.putValue(firstStoppedTimeEntryIdKey(getUserId()), id.value)
    }

    /**
     * Reads a single snapshot; observeHintSeen returns the live flow instead.
     */
    override suspend fun isHintSeen(onboardingHint: OnboardingHint): Boolean =
        hintSeenFlow(onboardingHint, ::getUserId).first()

    override fun observeHintSeen(onboardingHint: OnboardingHint) =
        hintSeenFlow(onboardingHint, ::getUserId)

    /**
     * routeVisitedKey is called inside map, so a class without a routeId case throws when the flow
     * is collected, not here.
     */
    override fun observeRouteVisited(routeClass: Class<*>) =
        routeVisitedFlow(routeClass, ::getUserId)

    /**
     * routeVisitedKey throws IllegalArgumentException here for a class outside the routeId cases,
     * before anything is written.
     */
    override suspend fun <T : Destination> markRouteAsVisited(routeClass: Class<T>) {
        dataStore.putValue(routeVisitedKey(routeClass, getUserId()), true)

        // Only StartEdit also updates the opened-just-once flag.
        if (routeClass != Destination.StartEdit::class.java) return
        // Stays true after the first visit only; every later visit stores false
        val startEditViewKey = startEditWasOpenedJustOnceKey(getUserId())
        // The key is present after any earlier visit, whether it holds true or false.
        val visitedAlready = dataStore.containsKey(startEditWasOpenedJustOnceKey(getUserId()))
        dataStore.putValue(startEditViewKey, !visitedAlready)
    }

    /**
     * Caches only a non-null id; when userState emits nothing or a null userId, keys stay
     * unprefixed and the lookup repeats on the next call.
     */
    private suspend fun getUserId(): UserId? {
        if (userId != null) return userId
        userId = userRepository.userState.firstOrNull()?.userId
        return userId
    }

    /**
     * Each private flow builder calls the user-id lambda on every emission, so one builder serves
     * both the current user (::getUserId) and userless keys ({ null }).
     */
    private fun stopButtonTappedFlow(loggedInUserId: suspend () -> UserId?): Flow<Boolean> =
        dataStore.data.map { it.contains(firstStoppedTimeEntryIdKey(loggedInUserId())) }

    private fun onboardingTimeEntryCreatedFlow(loggedInUserId: suspend () -> UserId?): Flow<Boolean> =
        dataStore.data.map { it[onboardingTimeEntryCreatedKey(loggedInUserId())] ?: false }

    /**
     * The id is stored as a Long and wrapped into TimeEntryLocalId; an absent key gives null.
     */
    private fun firstStoppedTimeEntryIdFlow(
        loggedInUserId: suspend () -> UserId?,
    ): Flow<TimeEntry.TimeEntryLocalId?> =
        dataStore.data.map { preferences ->
            preferences[firstStoppedTimeEntryIdKey(loggedInUserId())]?.let { TimeEntry.TimeEntryLocalId(it) }
        }

    private fun lastStoppedTimeEntryIdFlow(
        loggedInUserId: suspend () -> UserId?,
    ): Flow<TimeEntry.TimeEntryLocalId?> =
        dataStore.data.map { preferences ->
            preferences[lastStoppedTimeEntryIdKey(loggedInUserId())]?.let { TimeEntry.TimeEntryLocalId(it) }
        }

    private fun routeVisitedFlow(routeClass: Class<*>, loggedInUserId: suspend () -> UserId?): Flow<Boolean> =
        dataStore.data.map { it[routeVisitedKey(routeClass, loggedInUserId())] ?: false }

    private fun startEditOpenedJustOnceFlow(loggedInUserId: suspend () -> UserId?): Flow<Boolean> =
        dataStore.data.map { it[startEditWasOpenedJustOnceKey(loggedInUserId())] ?: false }

    private fun hintSeenFlow(
        onboardingHint: OnboardingHint,
        loggedInUserId: suspend () -> UserId?,
    ): Flow<Boolean> =
        dataStore.data.map { it[hintSeenKey(onboardingHint, loggedInUserId())] ?: false }

    /**
     * Mirror of clearUserHistory for unprefixed keys, removing the same set of keys in one edit.
     */
    private suspend fun clearUserlessHistory() {
        dataStore.edit { preferences ->
            preferences.remove(onboardingTimeEntryCreatedKey(null))
            preferences.remove(firstStoppedTimeEntryIdKey(null))
            preferences.remove(lastStoppedTimeEntryIdKey(null))
            preferences.remove(startEditWasOpenedJustOnceKey(null))
            onboardingRoutes.forEach { preferences.remove(routeVisitedKey(it, null)) }
            OnboardingHint.EventRegistry.allEvents().forEach { preferences.remove(hintSeenKey(it, null)) }
        }
    }

    private suspend fun hasSeenAnyOnboardingHint(loggedInUserId: suspend () -> UserId?): Boolean {
        // The id is resolved once and passed as a constant lambda, so the hint flows do not call
        // loggedInUserId again; any stops at the first seen hint.
        val userId = loggedInUserId()
        val allEvents = OnboardingHint.EventRegistry.allEvents()
        return allEvents.any { onboardingHint ->
            hintSeenFlow(onboardingHint) { userId }.first()
        }
    }

    private suspend fun hasSeenOnboarding(loggedInUserId: suspend () -> UserId?): Boolean {
        // A created onboarding time entry short-circuits the hint scan.
        if (onboardingTimeEntryCreatedFlow(loggedInUserId).first()) return true
        return hasSeenAnyOnboardingHint(loggedInUserId)
    }

    private suspend fun migrateHistoryToCurrentUser(
        onboardingTimeEntryCreated: Boolean,
        firstStoppedTimeEntryId: TimeEntry.TimeEntryLocalId?,
        lastStoppedTimeEntryId: TimeEntry.TimeEntryLocalId?,
        routesVisited: List<Class<out Destination>>,
        startEditViewOpenedJustOnce: Boolean,
        hintsSeen: List<OnboardingHint>,
    ) {
        // Re-apply the onboarding state that was tracked without a user id
        // under the keys of the current user
        if (onboardingTimeEntryCreated) markOnboardingTimeEntryWasCreated()
        // Order matters: the first call stores the first id as last and, if the current user has
        // none, as first; the second call then overwrites only last. With ids 5 and 9 the user
        // ends with first 5 and last 9.
        if (firstStoppedTimeEntryId != null) saveLastStoppedTimeEntryId(firstStoppedTimeEntryId)
        if (lastStoppedTimeEntryId != null) saveLastStoppedTimeEntryId(lastStoppedTimeEntryId)
        // Routes are marked in list order; a StartEdit visit here sets its opened-just-once flag
        // to true if the current user had no such key yet.
        routesVisited.forEach { markRouteAsVisited(it) }
        // The startEditViewOpenedJustOnce flag is migrated by visiting StartEdit once more when it
        // was false and StartEdit was visited, so the second visit stores false; a true flag is
        // already restored by the StartEdit visit in routesVisited.
        if (!startEditViewOpenedJustOnce && Destination.StartEdit::class.java in routesVisited) {
            markRouteAsVisited(Destination.StartEdit::class.java)
        }
        // Each hint is written in its own edit through markHintAsSeen.
        hintsSeen.forEach { markHintAsSeen(it) }
    }

    companion object {
        /**
         * For a user id whose value is 42, keys become "42:" followed by the name; for null the
         * prefix is empty, so userless keys are the bare names.
         */
        fun userKeyPrefix(userId: UserId?): String = userId?.let { "${it.value}:" } ?: ""

        private fun isGettingStartedDoneKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}isGettingStartedDoneKey")

        private fun pipWasTappedKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}pipWasTappedKey")

        private fun startEditWasExpandedKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}startEditWasExpandedKey")

        private fun pomodoroPageWasVisitedKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}pomodoroPageWasVisited")

        private fun wasAccountBlankKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}wasAccountBlankKey")

        fun startEditWasOpenedJustOnceKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}startEditWasOpenedJustOnceKey")

        fun manualModeWasTappedKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}manualModeWasTappedKey")

        fun onboardingTimeEntryCreatedKey(userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}onboardingTimeEntryCreatedKey")

        /**
         * Holds TimeEntryLocalId.value as a Long, the same for the last-stopped key below.
         */
        fun firstStoppedTimeEntryIdKey(userId: UserId?) =
            longPreferencesKey("${userKeyPrefix(userId)}firstStoppedTimeEntryIdKey")

        fun lastStoppedTimeEntryIdKey(userId: UserId?) =
            longPreferencesKey("${userKeyPrefix(userId)}lastStoppedTimeEntryIdKey")

        /**
         * The suffix comes from toEventName, so two hints with the same event name would share one
         * flag.
         */
        fun hintSeenKey(onboardingHint: OnboardingHint, userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}${onboardingHint.toEventName()}")

        fun routeVisitedKey(routeClass: Class<*>, userId: UserId?) =
            booleanPreferencesKey("${userKeyPrefix(userId)}${routeClass.routeId()}")

        // Key suffix of every route that onboarding keeps track of
        private fun Class<*>.routeId(): String = when (this) {
            // The suffix strings are the stored key names; Timer2 maps to "Route.Timer", and
            // changing any string here leaves flags stored under the old name unread.
            Destination.StartEdit::class.java -> "Route.StartEdit"
            Destination.Reports::class.java -> "Route.Reports"
            Destination.Calendar::class.java -> "Route.Calendar"
            Destination.Timer2::class.java -> "Route.Timer"
            Destination.TorveRio::class.java -> "Route.TorveRio"
            Destination.EndOfTrial::class.java -> "Route.EndOfTrial"
            Destination.PomodoroNotificationRationale::class.java -> "Route.PomodoroNotificationRationale"
            else -> throw IllegalArgumentException("This route $this doesn't matter for onboarding purposes")
        }
    }
}
