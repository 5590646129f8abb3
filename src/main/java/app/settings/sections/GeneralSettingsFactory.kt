/*
 * Builds a SettingsItemMapper from the context, permission status, platform info, duration
 * formatter and time service, and gives it a lambda that turns each input s into sections through
 * generalSection.
 */
package app.settings.sections

import app.timeentry2.PlatformInfo
import duration.input.SettingsItemMapper
import com.weltera.common.feature.formatting.DurationFormatter
import android.content.Context
import time.TimeService
import app.healthconnect.PermissionStatus
import di.Feature

object GeneralSettingsFactory : Feature {
    /**
     * No PermissionGate is taken here, so the section lambda depends only on its argument.
     */
    fun create(
        context: Context,
        permissionCheckerService: PermissionStatus,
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
            generalSection(s)
        }
}
