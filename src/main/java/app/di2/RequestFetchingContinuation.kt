/*
 * Calls requestFetching on the calendars API as the second step of
 * ExternalCalendarsUpdateRunner.run.
 */
package app.di2

suspend fun requestCalendarsFetchingFromExternalServices(dependencies: Dependencies) {
    dependencies.calendarsApi.requestFetching()
}
