/*
 * Health Connect availability alone, with no permissions or entries attached.
 */
package com.weltera.models.domain

enum class HealthConnectStatus {
	Unsupported, NotInstalled, Installed
}
