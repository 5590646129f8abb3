/*
 * Holds the provider whose value the scheduler passes to WorkEnqueuer.
 */
package app.team

import app.mapping.FirebasePerformanceProvider

class TeamDataService(
    val workManagerProvider: FirebasePerformanceProvider
)
