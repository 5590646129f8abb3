/*
 * Holds a preferences data store and the string-set key named for the URIs of scheduled calendar
 * alerts.
 */
package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal class ScheduledCalendarAlertsStorage(private val dataStore: DataStore<Preferences>) {
    private val alertUrisKey = stringSetPreferencesKey("scheduled_calendar_alerts_uris")
}
