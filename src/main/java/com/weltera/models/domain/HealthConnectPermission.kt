/*
 * Health Connect permission kinds the code can track: activities and sleep.
 */
package com.weltera.models.domain

enum class HealthConnectPermission {
	Activities, Sleep
}
