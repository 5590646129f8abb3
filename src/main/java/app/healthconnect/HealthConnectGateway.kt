/*
 * Defines access to Health Connect: checking whether it is available, building the
 * permission-request contract, querying and revoking granted permissions, and reading records as
 * FitnessEntry values.
 */
package app.healthconnect

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import app.timeentry2.FitnessEntry
import com.weltera.models.domain.HealthConnectPermission
import com.weltera.models.domain.HealthConnectStatus
import java.time.OffsetDateTime
import java.time.ZoneOffset

interface HealthConnectGateway {

  fun healthConnectAvailability(context: Context): HealthConnectStatus

  fun getLauncher(permissions: Set<HealthConnectPermission>):
    ActivityResultContract<Unit, Set<HealthConnectPermission>>

  suspend fun getGrantedPermissions(context: Context): Set<HealthConnectPermission>

  suspend fun revokePermissions(context: Context)

  /**
   * Records are read for the given permissions between startTime and endTime. The offset is passed
   * separately from the offsets carried by those times.
   */
  suspend fun readRecords(
    context: Context,
    permissions: Set<HealthConnectPermission>,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    offset: ZoneOffset,
  ): List<FitnessEntry>
}
