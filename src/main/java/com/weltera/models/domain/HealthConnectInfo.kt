/*
 * Sealed state of the Health Connect integration: not yet known, unsupported, not installed,
 * installed with permissions and fitness entries, or an error.
 */
package com.weltera.models.domain

import app.timeentry2.FitnessEntry

sealed class HealthConnectInfo {
	fun fitnessEntries(): List<FitnessEntry> =
		when (this) {
			is Installed -> fitnessEntries
			else -> listOf()
		}

	/**
	 * True only when installed with at least one permission granted.
	 */
	fun isInstalledAndHavePermissions(): Boolean =
		this is Installed && hasPermissions.isNotEmpty()

	data object Uninitialized : HealthConnectInfo()
	data object Unsupported : HealthConnectInfo()
	data object NotInstalled : HealthConnectInfo()
	data class Installed(val hasPermissions: Set<HealthConnectPermission>, val fitnessEntries: List<FitnessEntry>) : HealthConnectInfo() {
		// Prints the entry count instead of every fitness entry.
		override fun toString(): String =
			"Installed: permissions: $hasPermissions, " +
				"fitnessEntries ${fitnessEntries.size}"
	}

	data class Error(val throwable: Throwable) : HealthConnectInfo()
}
