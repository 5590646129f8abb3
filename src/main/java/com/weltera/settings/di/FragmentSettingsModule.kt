/*
 * Supplies the settings screens' SettingsSelector instances to Dagger, one per qualifier. Each is
 * built from the same application context, permission checker, platform info and duration
 * formatter, and differs only in the lambda or function reference that yields its list of
 * sections. Main and about read sections through the SettingsStructureBlueprint type itself.
 * Workspace, calendar, pomodoro and health connect take an injected SettingsStructureBlueprint and
 * pass a bound reference to one of its section members. No provider here is scoped, so Dagger
 * builds a new selector for each injection.
 */
package com.weltera.settings.di

import android.content.Context
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.services.permissions.PermissionCheckerService
import app.timeentry2.PlatformInfo
import com.weltera.settings.domain.SettingsStructureBlueprint
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.domain.selectors.SingleChoiceSettingSelector
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object FragmentSettingsModule {

    /**
     * The lambda reads mainSections only when the selector calls it, not when this provider runs.
     */
    @Provides
    @ProvideMainSettingsSelector
    @JvmName("mainSettingsSelector\$settings_release")
    internal fun mainSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter
        ) { SettingsStructureBlueprint.mainSections }

    /**
     * The about section is wrapped in a one-element list, so this selector gets the same
     * list-of-sections shape as the other providers.
     */
    @Provides
    @ProvideAboutSettingsSelector
    @JvmName("aboutSettingsSelector\$settings_release")
    internal fun aboutSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter
        ) { listOf(SettingsStructureBlueprint.aboutSection) }

    /**
     * Unlike main and about, this provider takes a SettingsStructureBlueprint parameter, because
     * the bound reference calls workspaceSections on that injected instance.
     */
    @Provides
    @ProvideWorkspaceSettingsSelector
    @JvmName("workspaceSettingsSelector\$settings_release")
    internal fun workspaceSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        settingsStructureBlueprint: SettingsStructureBlueprint,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter,
            settingsStructureBlueprint::workspaceSections
        )

    /**
     * Same shape as the workspace provider, with calendarSections called on the injected blueprint
     * as the section source.
     */
    @Provides
    @ProvideCalendarSettingsSelector
    @JvmName("calendarSettingsSelector\$settings_release")
    internal fun calendarSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        settingsStructureBlueprint: SettingsStructureBlueprint,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter,
            settingsStructureBlueprint::calendarSections
        )

    /**
     * Same shape as the workspace provider, with pomodoroSections called on the injected blueprint
     * as the section source.
     */
    @Provides
    @ProvidePomodoroSettingsSelector
    @JvmName("pomodoroSettingsSelector\$settings_release")
    internal fun pomodoroSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        settingsStructureBlueprint: SettingsStructureBlueprint,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter,
            settingsStructureBlueprint::pomodoroSections
        )

    /**
     * Same shape as the workspace provider, with healthConnectSections called on the injected
     * blueprint as the section source.
     */
    @Provides
    @ProvideHealthConnectSettingsSelector
    @JvmName("healthConnectSettingsSelector\$settings_release")
    internal fun healthConnectSettingsSelector(
        @ApplicationContext context: Context,
        permissionCheckerService: PermissionCheckerService,
        settingsStructureBlueprint: SettingsStructureBlueprint,
        platformInfo: PlatformInfo,
        durationFormatter: DurationFormatter
    ) =
        SettingsSelector(
            context,
            permissionCheckerService,
            platformInfo,
            durationFormatter,
            settingsStructureBlueprint::healthConnectSections
        )

    /**
     * Unqualified, so this is the only SingleChoiceSettingSelector binding in this module, and it
     * needs nothing but the application context.
     */
    @Provides
    @JvmName("singleChoiceSettingsSelector\$settings_release")
    internal fun singleChoiceSettingsSelector(@ApplicationContext context: Context) =
        SingleChoiceSettingSelector(context)
}
