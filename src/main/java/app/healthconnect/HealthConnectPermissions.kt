/*
 * Holds the Health Connect permission set for activity data, containing only Activities.
 */
package app.healthconnect

import com.weltera.models.domain.HealthConnectPermission

object HealthConnectPermissions {
  val activityPermissions = setOf(HealthConnectPermission.Activities)
}
