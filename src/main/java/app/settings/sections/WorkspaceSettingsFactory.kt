/*
 * Builds a SettingsItemMapper whose section lambda wraps the PermissionGate in a mode-0
 * SectionFunctionAdapter and applies it to each input. The workspace, workspace list and team
 * sections therefore come from that adapter.
 */
package app.settings.sections

import app.settings.PermissionGate
import app.timeentry2.PlatformInfo
import duration.input.SettingsItemMapper
import com.weltera.common.feature.formatting.DurationFormatter
import android.content.Context
import time.TimeService
import app.healthconnect.PermissionStatus
import di.Feature

object WorkspaceSettingsFactory : Feature {
    /**
     * A new adapter is created on every lambda call. Its result is typed Any, and the input must
     * be a SettingsState, or the adapter's cast throws.
     */
    fun create(
        context: Context,
        permissionCheckerService: PermissionStatus,
        permissionGate: PermissionGate,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter,
        timeService: TimeService,
    ): SettingsItemMapper =
        SettingsItemMapper(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter,
            timeService,
        ) { s ->
            SectionFunctionAdapter(
                permissionGate,
            ).invoke(
                s,
            )
        }
}
