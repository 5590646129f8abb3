// A plain stand-in for Health Connect, the device's on-board health data service (its client,
// androidx.health.connect:connect-client, is not served here). It is the HealthConnectGateway the
// app is handed (com/weltera/di/SubscriptionModule.kt): Health Connect counts as installed; its permission screen
// grants what is asked at once, and the granted permissions are kept until revoked; the fitness
// records are those put here (a test puts them), read back between the given times.
package app.healthconnect

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.timeentry2.FitnessEntry
import com.weltera.models.domain.HealthConnectPermission
import com.weltera.models.domain.HealthConnectStatus
import java.time.OffsetDateTime
import java.time.ZoneOffset

object HealthConnectStandIn : HealthConnectGateway {

    private val granted = mutableSetOf<HealthConnectPermission>()
    private val records = mutableListOf<FitnessEntry>()

    /** Puts fitness records into the stand-in, as an app writing to Health Connect would. */
    @Synchronized
    fun putRecords(vararg entries: FitnessEntry) {
        records += entries
    }

    /** Forgets the records and the granted permissions. */
    @Synchronized
    fun clear() {
        records.clear()
        granted.clear()
    }

    override fun healthConnectAvailability(context: Context) = HealthConnectStatus.Installed

    override fun getLauncher(permissions: Set<HealthConnectPermission>) =
        object : ActivityResultContract<Unit, Set<HealthConnectPermission>>() {
            // Since getSynchronousResult always answers, the activity result registry hands that
            // result back and never launches this intent, whereas Health Connect's own contract
            // opens its permission screen for the user.
            override fun createIntent(context: Context, input: Unit) = Intent(ACTION_REQUEST_PERMISSIONS)

            // The permission screen answers at once: every permission asked is granted.
            override fun getSynchronousResult(context: Context, input: Unit) =
                SynchronousResult(grant(permissions))

            override fun parseResult(resultCode: Int, intent: Intent?) = grantedNow()
        }

    override suspend fun getGrantedPermissions(context: Context) = grantedNow()

    override suspend fun revokePermissions(context: Context) = synchronized(this) { granted.clear() }

    /** Exercise sessions need the activities permission; each is given in the asked offset. */
    override suspend fun readRecords(
        context: Context,
        permissions: Set<HealthConnectPermission>,
        startTime: OffsetDateTime,
        endTime: OffsetDateTime,
        offset: ZoneOffset,
    ): List<FitnessEntry> = synchronized(this) {
        if (HealthConnectPermission.Activities !in permissions || HealthConnectPermission.Activities !in granted) return@synchronized emptyList()
        records
            .filter { it.startTime < endTime && it.endTime > startTime }
            .map {
                it.copy(
                    startTime = it.startTime.withOffsetSameInstant(offset),
                    endTime = it.endTime.withOffsetSameInstant(offset),
                )
            }
    }

    @Synchronized
    private fun grant(permissions: Set<HealthConnectPermission>): Set<HealthConnectPermission> {
        granted += permissions
        return granted.toSet()
    }

    @Synchronized
    private fun grantedNow(): Set<HealthConnectPermission> = granted.toSet()

    private const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
}
