/*
 * Keeps usage counters and the time the app was first opened in a Preferences DataStore, and
 * exposes them as flows. Each counting method runs a single edit that reads a key (absent counts
 * as zero) and writes it back plus one. Each read method maps the data flow to that key's value,
 * with the same zero default. Per-feature counts use Long keys derived from each Feature through a
 * fixed string mapping, which is why clear also walks Feature.all. When no first-open timestamp is
 * stored, isBeforeFirstLogin returns true and appFirstOpened emits the current time.
 */
package com.weltera.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import com.weltera.common.extensions.set
import time.TimeService
import com.weltera.models.domain.Feature
import com.weltera.repository.interfaces.UsageTrackingStorage
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class DataStoreUsageTrackingStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) : UsageTrackingStorage {

    /**
     * These key name strings are what is stored on disk, so renaming one makes its existing count
     * read as zero.
     */
    private val timeEntriesStoppedKey: Preferences.Key<Int> = intPreferencesKey("timeEntriesStoppedKey")
    private val timeEntriesStartedKey: Preferences.Key<Int> = intPreferencesKey("timeEntriesStartedKey")
    private val suggestionsContinuedKey: Preferences.Key<Int> = intPreferencesKey("suggestionsContinuedKey")
    /**
     * Stored as epoch seconds, so sub-second precision and the original offset are lost;
     * appFirstOpened rebuilds the time in the current zone.
     */
    private val appFirstOpenedKey: Preferences.Key<Long> = longPreferencesKey("appFirstOpenedKey")

    override suspend fun countTimeEntryStopped() {
        dataStore.addOneTo(timeEntriesStoppedKey)
    }

    override suspend fun countTimeEntryStarted() {
        dataStore.addOneTo(timeEntriesStartedKey)
    }

    override suspend fun countSuggestionContinued() {
        dataStore.addOneTo(suggestionsContinuedKey)
    }

    override suspend fun setAppFirstOpenedAt(offsetDateTime: OffsetDateTime) {
        // Overwrites any earlier value, and from then on isBeforeFirstLogin returns false until
        // clear runs.
        dataStore.set(appFirstOpenedKey, offsetDateTime.toEpochSecond())
    }

    override suspend fun clear() {
        dataStore.edit {
            it.remove(timeEntriesStartedKey)
            it.remove(timeEntriesStoppedKey)
            it.remove(suggestionsContinuedKey)
            it.remove(appFirstOpenedKey)
            // Feature counters have no fixed key fields, so the key for each entry in Feature.all
            // is derived and removed here.
            Feature.all.forEach { feature ->
                it.remove(feature.toPrefKey())
            }
        }
    }

    /**
     * The read and the write happen inside one edit, and DataStore applies edits one after
     * another, so concurrent calls lose no increment; for example, a stored 4 becomes 5 and an
     * absent key becomes 1.
     */
    private suspend fun DataStore<Preferences>.addOneTo(key: Preferences.Key<Int>) {
        edit {
            val current = it[key] ?: 0
            it[key] = current + 1
        }
    }

    /**
     * Same as addOneTo, but for the Long keys that the feature counters use.
     */
    private suspend fun DataStore<Preferences>.addOneToLong(key: Preferences.Key<Long>) {
        edit {
            val current = it[key] ?: 0L
            it[key] = current + 1L
        }
    }

    override suspend fun countFeatureUsage(feature: Feature) {
        dataStore.addOneToLong(feature.toPrefKey())
    }

    override fun featureUsageCount(feature: Feature): Flow<Long> = dataStore.data.map {
        it[feature.toPrefKey()] ?: 0L
    }

    /**
     * Because this when is used as an expression, it must cover every Feature, so a new Feature
     * needs a branch here; the strings are the stored key names, so editing one detaches the count
     * already saved under it.
     */
    private fun Feature.toPrefKey() = longPreferencesKey(
        when (this) {
            Feature.Calendar.CalendarItemStartTimeDragged -> "feature.calendar.calendaritemstarttimedragged"
            Feature.Calendar.CalendarItemStopTimeDragged -> "feature.calendar.calendaritemstoptimedragged"
            Feature.Calendar.CalendarItemDragged -> "feature.calendar.calendaritemdragged"
            Feature.Calendar.CalendarItemTapped -> "feature.calendar.calendaritemtapped"
            Feature.Calendar.ContextualMenu.Duplicate -> "feature.calendar.contextualmenu.duplicate"
            Feature.Calendar.ContextualMenu.Edit -> "feature.calendar.contextualmenu.edit"
            Feature.Calendar.ContextualMenu.Delete -> "feature.calendar.contextualmenu.delete"
            Feature.Calendar.ContextualMenu.Stop -> "feature.calendar.contextualmenu.stop"
            Feature.Calendar.ContextualMenu.ContinueAction -> "feature.calendar.contextualmenu.continueaction"
            Feature.Calendar.ContextualMenu.CopyAsTimeEntry -> "feature.calendar.contextualmenu.copyastimeentry"
            Feature.Calendar.ContextualMenu.StartFromEvent -> "feature.calendar.contextualmenu.startfromevent"
            Feature.Calendar.Enter -> "feature.calendar.enter"
            Feature.Calendar.Leave -> "feature.calendar.leave"
            Feature.Calendar.LongPressToCreateTimeEntry -> "feature.calendar.longpresstocreatetimeentry"
            Feature.Calendar.OpenContextualMenu -> "feature.calendar.opencontextualmenu"
            Feature.Calendar.SelectDayFromHeader -> "feature.calendar.selectdayfromheader"
            Feature.Calendar.SwipeDay -> "feature.calendar.swipeday"
            Feature.Calendar.SwipeDayHeader -> "feature.calendar.swipedayheader"
            Feature.Reports.Enter -> "feature.reports.enter"
            Feature.Reports.Leave -> "feature.reports.leave"
            Feature.Timer.Enter -> "feature.timer.enter"
            Feature.Timer.Leave -> "feature.timer.leave"
        }
    )

    override fun timeEntriesStopped(): Flow<Int> = dataStore.data.map { it[timeEntriesStoppedKey] ?: 0 }

    override fun timeEntriesStarted(): Flow<Int> = dataStore.data.map { it[timeEntriesStartedKey] ?: 0 }

    override fun suggestionsContinued(): Flow<Int> = dataStore.data.map { it[suggestionsContinuedKey] ?: 0 }

    /**
     * With no stored value, each emission falls back to timeService.now(), so the emitted time
     * changes from one emission to the next until setAppFirstOpenedAt runs; a stored 0 becomes the
     * epoch start shown in the current zone.
     */
    override fun appFirstOpened(): Flow<OffsetDateTime> = dataStore.data.map {
        it[appFirstOpenedKey]?.let { timestamp ->
            OffsetDateTime.ofInstant(Instant.ofEpochSecond(timestamp), timeService.currentZoneId())
        } ?: timeService.now()
    }

    /**
     * first() reads only the current snapshot, so the result is true before setAppFirstOpenedAt
     * has run and true again after clear.
     */
    override suspend fun isBeforeFirstLogin(): Boolean =
        dataStore.data.map { it[appFirstOpenedKey] == null }.first()
}
