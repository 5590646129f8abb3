/*
 * Builds the view model for a setting that offers preset values plus one customizable entry. The
 * factory turns each preset into a ChoiceListItem and wraps the custom entry in a ValidatedAction.
 * That custom entry starts out selected only when the initial value is not among the presets.
 */
package app.settings.model

import app.settings.SettingsAction

data class SingleCustomizableChoiceSettingViewModel<T>(
    val header: String,
    val presetItems: List<ChoiceListItem>,
    val customItem: ValidatedAction<T>,
    val closeAction: SettingsAction?,
) {
    object SingleCustomizableChoiceFactory {
        fun <T> create(
            initial: T,
            header: String,
            presetDurations: List<T>,
            action: (T) -> SettingsAction,
            validator: (T) -> Boolean,
            format: (T) -> String,
        ): SingleCustomizableChoiceSettingViewModel<T> {

            return SingleCustomizableChoiceSettingViewModel(
                header,
                presetDurations.map { duration ->
                    ChoiceListItem(
                        label = format(duration),
                        selectedActions = listOf(action.invoke(duration)),
                        isSelected = (duration == initial)
                    )
                },
                if (presetDurations.contains(initial)) {
                    // With presets 1, 3, 5 and initial 3, the item for 3 is marked selected and
                    // the custom entry stays Unselected; with initial 4, no preset is selected and
                    // the custom entry is Selected, holding 4.
                    ValidatedAction.Unselected(
                        { validator.invoke(it) },
                        action
                    )
                } else {
                    ValidatedAction.Selected(
                        initial,
                        { validator.invoke(it) },
                        action
                    )
                },
                SettingsAction.SettingsActionObject
            )
        }
    }
}
