/*
 * Schedules FetchTeamDataWorker as daily periodic work that starts 20 seconds after enqueueing and
 * runs only while a network is connected. The effect returns null, so no follow-up action is
 * dispatched.
 */
package app.team

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.weltera.komposable.architecture.Effect
import app.util.WorkEnqueuer
import com.weltera.common.feature.team.FetchTeamDataWorker
import java.time.Duration
import java.util.concurrent.TimeUnit

internal class TeamDataWorkerScheduler(private val teamDataService: TeamDataService) : Effect<TeamAction?> {
    override suspend fun execute(): TeamAction? {
        val constraints =
            Constraints(networkType = NetworkType.CONNECTED, contentUriTriggers = setOf())
        val fetchTeamDataWork = PeriodicWorkRequest.Builder(
            FetchTeamDataWorker::class.java,
            Duration.ofDays(1)
        )
            .setConstraints(constraints)
            .setInitialDelay(20, TimeUnit.SECONDS)
            .build()

        // KEEP with this fixed unique name leaves work already enqueued under the name untouched,
        // so repeated runs do not restart the schedule.
        WorkEnqueuer.enqueue(
            teamDataService.workManagerProvider.getFirebasePerformance(),
            1,
            "fetch-team-data-worker",
            fetchTeamDataWork,
            ExistingPeriodicWorkPolicy.KEEP
        )

        return null
    }
}
