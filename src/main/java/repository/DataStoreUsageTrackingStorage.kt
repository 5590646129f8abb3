/*
 * Records app usage in Preferences DataStore: three Int counters, a first-opened timestamp, and
 * for each AppEvent a Long use count plus a last-use time in epoch seconds. featureKey maps each
 * event to a fixed key string. The same names are used for writing, for clearing, and by the flow
 * objects handed out here, each of which receives dataStore.data and this repository. Counter
 * updates go through edit, so each increment reads and writes the stored value in one transaction,
 * and loadPreferences removes these keys.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.sync.api.PreferencesRepository
import app.timeentry2.AppEvent
import app.util.DataStoreWriter
import app.util.intKey
import app.util.longKey
import flows.TransformedFlow
import onboarding.MappingFlow
import time.TimeService
import java.time.OffsetDateTime

class DataStoreUsageTrackingStorage(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService,
) : PreferencesRepository {

    /**
     * Every getter wraps the same dataStore.data stream, so all returned flows observe the keys
     * written by this class.
     */
    override fun getPreferenceFlow(): TransformedFlow = TransformedFlow(dataStore.data, this, 1)

    override fun getPreferenceCache(): MappingFlow = MappingFlow(dataStore.data, this, 1)

    override fun getPreferenceDao(): SuggestionCountFlow = SuggestionCountFlow(dataStore.data, this)

    override fun getPreferenceState(): AppFirstOpenedFlow = AppFirstOpenedFlow(dataStore.data, this)

    /**
     * These key names carry no workspace prefix, unlike the report filter keys, so one value
     * exists per DataStore.
     */
    private val timeEntriesStoppedKey = intKey("timeEntriesStoppedKey")
    private val timeEntriesStartedKey = intKey("timeEntriesStartedKey")
    private val suggestionsContinuedKey = intKey("suggestionsContinuedKey")
    private val appFirstOpenedKey = longKey("appFirstOpenedKey")

    /**
     * Removes the four fixed keys plus, for each event returned by allEvents, its count key and
     * its lastUseAt key; events not in that list keep their keys.
     */
    override suspend fun loadPreferences() {
        dataStore.edit { prefs ->
            prefs.remove(timeEntriesStoppedKey)

            prefs.remove(timeEntriesStartedKey)
            prefs.remove(suggestionsContinuedKey)

            prefs.remove(appFirstOpenedKey)

            AppEvent.EventRegistry.allEvents().forEach { event ->
                prefs.remove(longKey(featureKey(event)))
                // The timestamp key is the count key with ":lastUseAt" appended, for example
                // "feature.reports.enter:lastUseAt".
                prefs.remove(longKey("${featureKey(event)}:lastUseAt"))
            }
        }
    }

    override fun getPreferenceStore(feature: AppEvent): FeatureUsageFlow =
        FeatureUsageFlow(feature, this, dataStore.data)

    override fun getPreferenceEntry(feature: AppEvent): FeatureUsageCountFlow =
        FeatureUsageCountFlow(feature, this, dataStore.data)

    /**
     * The count starts from 0 when absent, so the first call stores 1. The last-use time is
     * written afterwards in a separate call, so a failure between the two leaves the count raised
     * without a new timestamp.
     */
    override suspend fun updatePreference(event: AppEvent) {
        dataStore.edit { prefs ->
            val key = longKey(featureKey(event))
            val current = prefs[key] ?: 0L
            prefs[key] = current + 1
        }
        // Uses whole epoch seconds from timeService at the moment of the call.
        DataStoreWriter.write(dataStore, longKey("${featureKey(event)}:lastUseAt"), timeService.nowDateTime().toEpochSecond())
    }

    override suspend fun setPreferenceTime(time: OffsetDateTime) {
        // Each call overwrites the stored value, so the latest call wins.
        DataStoreWriter.write(dataStore, appFirstOpenedKey, time.toEpochSecond())
    }

    /**
     * This and the next two overrides each add one to a single counter through
     * incrementPreference: suggestions continued here, then time entries started and time entries
     * stopped.
     */
    override suspend fun resetPreferences() {
        incrementPreference(dataStore, suggestionsContinuedKey)
    }

    override suspend fun clearPreferences() {
        incrementPreference(dataStore, timeEntriesStartedKey)
    }

    override suspend fun savePreferences() {
        incrementPreference(dataStore, timeEntriesStoppedKey)
    }

    companion object {
        /**
         * The read and the write happen inside one edit transaction, so concurrent increments are
         * not lost. A missing key counts as 0, so the first call stores 1.
         */
        suspend fun incrementPreference(dataStore: DataStore<Preferences>, key: Preferences.Key<Int>) {
            dataStore.edit { prefs ->
                prefs[key] = (prefs[key] ?: 0) + 1
            }
        }

        /**
         * The when is exhaustive over AppEvent with no else, so a new subtype needs a branch here.
         * The strings are the persisted key names, and changing one leaves counts already stored
         * under the old name unread.
         */
        fun featureKey(feature: AppEvent): String = when (feature) {
            AppEvent.SuggestionsEvent.SuggestionEnter -> "feature.timer.enter"
            AppEvent.SuggestionsEvent.SuggestionLeave -> "feature.timer.leave"
            AppEvent.Action.Enter -> "feature.calendar.enter"
            AppEvent.Action.Leave -> "feature.calendar.leave"
            AppEvent.Action.CalendarItemDragged -> "feature.calendar.calendaritemdragged"
            AppEvent.Action.CalendarItemTapped -> "feature.calendar.calendaritemtapped"
            AppEvent.Action.CalendarItemStartTimeDragged -> "feature.calendar.calendaritemstarttimedragged"
            AppEvent.Action.CalendarItemStopTimeDragged -> "feature.calendar.calendaritemstoptimedragged"
            AppEvent.Action.SwipeDay -> "feature.calendar.swipeday"
            AppEvent.Action.SwipeDayHeader -> "feature.calendar.swipedayheader"
            AppEvent.Action.SelectDayFromHeader -> "feature.calendar.selectdayfromheader"
            AppEvent.Action.CalendarConnected -> "feature.calendar.calendarconnected"
            AppEvent.Action.LongPressToCreateTimeEntry -> "feature.calendar.longpresstocreatetimeentry"
            AppEvent.Action.OpenContextualMenu -> "feature.calendar.opencontextualmenu"
            AppEvent.ScreenVisit.ScreenEnter -> "feature.reports.enter"
            AppEvent.ScreenVisit.ScreenLeave -> "feature.reports.leave"
            AppEvent.StartTimeEvent.StartTimeEntry -> "feature.favorites.starttimeentry"
            AppEvent.StopEvent.StopButton -> "feature.runningtimeentry.stopbutton"
            AppEvent.FeatureFlag.PermissionGiven -> "feature.notifications.permissiongiven"
            AppEvent.FeatureFlag.InvitationsEnabled -> "feature.notifications.invitationsenabled"
            AppEvent.FeatureFlag.IdleTimerEnabled -> "feature.notifications.idletimerenabled"
            AppEvent.FeatureFlag.RunningTimerEnabled -> "feature.notifications.runningtimerenabled"
            AppEvent.BillableEvent.CreateBillableEntry -> "feature.timeentry.cretebillableentry"
            AppEvent.BillableEvent.StopBillableEntry -> "feature.timeentry.stopbillableentry"
            AppEvent.BillableEvent.AssignProject -> "feature.timeentry.assignproject"
            AppEvent.BillableEvent.Created -> "feature.timeentry.created"
            AppEvent.Action.EntryAction.Delete -> "feature.calendar.contextualmenu.delete"
            AppEvent.Action.EntryAction.Duplicate -> "feature.calendar.contextualmenu.duplicate"
            AppEvent.Action.EntryAction.Edit -> "feature.calendar.contextualmenu.edit"
            AppEvent.Action.EntryAction.Stop -> "feature.calendar.contextualmenu.stop"
            AppEvent.Action.EntryAction.ContinueAction -> "feature.calendar.contextualmenu.continueaction"
            AppEvent.Action.EntryAction.CopyAsTimeEntry -> "feature.calendar.contextualmenu.copyastimeentry"
            AppEvent.Action.EntryAction.StartFromEvent -> "feature.calendar.contextualmenu.startfromevent"
            AppEvent.SuggestionsEvent.StartTimeEntryFromSuggestions -> "feature.timer.suggestions.starttimeentry"
            AppEvent.InstallationEvent.AnyInstalled -> "feature.widget.anyinstalled"
        }
    }
}
