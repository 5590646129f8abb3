/*
 * Implements the gateway for devices without Health Connect. Availability reports Unsupported and
 * the granted set is empty, while the launcher, revoke and read calls throw IllegalStateException
 * through error.
 */
package app.healthconnect

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import app.timeentry2.FitnessEntry
import com.weltera.models.domain.HealthConnectPermission
import com.weltera.models.domain.HealthConnectStatus
import java.time.OffsetDateTime
import java.time.ZoneOffset

object UnsupportedHealthConnectGateway : HealthConnectGateway {

  override fun healthConnectAvailability(context: Context) = HealthConnectStatus.Unsupported

  override fun getLauncher(permissions: Set<HealthConnectPermission>): ActivityResultContract<Unit, Set<HealthConnectPermission>> {
    error("unsupported operation")
  }

  /**
   * Returning an empty set lets permission queries succeed, so callers should check availability
   * before using the members that throw.
   */
  override suspend fun getGrantedPermissions(context: Context) = setOf<HealthConnectPermission>()

  override suspend fun revokePermissions(context: Context): Unit = error("unsupported operation")

  override suspend fun readRecords(
    context: Context,
    permissions: Set<HealthConnectPermission>,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    offset: ZoneOffset
  ): List<FitnessEntry> = error("unsupported operation")
}
