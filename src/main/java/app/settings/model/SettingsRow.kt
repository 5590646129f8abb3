/*
 * Models each kind of row a settings list can show as a subclass of one sealed type, so code that
 * renders or handles rows can match them exhaustively in a when expression. Every row names a
 * SettingsDestination and says whether an onboarding hint shows. The base class also supplies
 * enabled and settingDescription defaults, which only some subclasses override.
 */
package app.settings.model

import app.timeentry2.SettingsDestination

sealed class SettingsRow {
    abstract val settingsType: SettingsDestination
    abstract val showOnboarding: Boolean

    /**
     * Stays true for every row except Toggle, the only subclass that overrides it, so no other row
     * can be marked disabled.
     */
    open val enabled: Boolean = true

    /**
     * Null unless a subclass overrides it; ListChoice, Toggle and Radio do, and each of them still
     * defaults to null.
     */
    open val settingDescription: String? = null

    data class ListChoice(
        val label: String,
        override val settingsType: SettingsDestination,
        val selectedValueTitle: String,
        override val settingDescription: String? = null,
        val extraLabel: String? = null,
        override val showOnboarding: Boolean = false,
    ) : SettingsRow()

    data class InfoText(
        override val settingsType: SettingsDestination,
        val text: CharSequence
    ) : SettingsRow() {
        /**
         * Fixed to false, so an info text row never carries an onboarding hint; ActionRow,
         * DangerousActionRow, ActionStatusRow and LoadingRow fix it the same way.
         */
        override val showOnboarding = false
    }

    data class Toggle(
        val label: String,
        override val settingsType: SettingsDestination,
        val toggled: Boolean,
        override val enabled: Boolean = true,
        override val settingDescription: String? = null,
        override val showOnboarding: Boolean = false,
    ) : SettingsRow()

    data class Radio(
        val label: String,
        override val settingsType: SettingsDestination,
        val checked: Boolean,
        override val settingDescription: String? = null,
        override val showOnboarding: Boolean = false,
    ) : SettingsRow()

    /**
     * The description defaults to an empty string rather than null, so it is always present, even
     * when blank.
     */
    data class SubPage(
        val label: String,
        override val settingsType: SettingsDestination,
        val subPageDescription: CharSequence = "",
        override val showOnboarding: Boolean = false
    ) : SettingsRow()

    data class ActionRow(
        val label: String,
        override val settingsType: SettingsDestination,
    ) : SettingsRow() {
        override val showOnboarding = false
    }

    data class DangerousActionRow(
        val label: String,
        override val settingsType: SettingsDestination,
    ) : SettingsRow() {
        override val showOnboarding = false
    }

    data class ActionStatusRow(
        val label: String,
        override val settingsType: SettingsDestination,
        val isInProgress: Boolean,
        val indicatorResId: Int?,
    ) : SettingsRow() {
        override val showOnboarding = false
    }

    data class InfoSection(
        val label: String,
        override val settingsType: SettingsDestination,
        val infoRows: List<InfoRow>,
        override val showOnboarding: Boolean = false,
    ) : SettingsRow() {

        data class InfoRow(
            val name: String,
            val value: String,
        )
    }

    data class LoadingRow(
        override val settingsType: SettingsDestination,
    ) : SettingsRow() {
        override val showOnboarding = false
    }

    /**
     * Unlike the other rows that have the flag, showOnboarding has no default here, so each caller
     * must set it explicitly.
     */
    data class SectionOnboardingHintPlaceholder(
        override val settingsType: SettingsDestination,
        override val showOnboarding: Boolean,
    ) : SettingsRow()
}
