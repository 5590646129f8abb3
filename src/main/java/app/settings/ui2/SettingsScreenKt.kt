/*
 * Shows a dialog where the user picks one preset choice or types a custom value, then sends the
 * chosen actions back to a store. SettingsScreen and SelectionScreen each collect a view model's
 * state and hand it to the generic SettingsItemPicker with pass-through string converters, a
 * placeholder header and a unit label. The picker keeps the selection and the custom text in local
 * Compose state and checks them with isCustomValueValid. On save it sends either the preset's
 * actions or the custom choice's action, then the dismiss action if there is one.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.compose.collectViewState
import app.settings.SettingsAction
import app.settings.model.ChoiceListItem
import app.settings.model.CustomChoice
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.ui2.ChoiceItemWrapper
import app.ui.components.ChoiceItemsList
import app.settings.ui2.FormattedFieldContent
import app.ui.dialog.DialogContainer
import app.ui.theme.SpacingTokens
import com.weltera.common.Either
import app.util.leftOrNull

@Composable
fun SettingsScreen(
    viewModel: ChoiceViewModel = hiltViewModel(),
) {
    val items by viewModel.collectViewState()
    // Values here are plain strings, so toValue returns the text unchanged and never null;
    // validity then depends only on the text being present and on the custom choice's validator.
    SettingsItemPicker(
        items = items,
        sendSettingsAction = viewModel::send,
        toValue = remember { { value: String -> value } },
        toFormattedString = remember { { value: String -> value.toString() } },
        header = "45",
        unit = stringResource(app.common.R.string.common_text_sec),
    )
}

@Composable
fun <T> SettingsItemPicker(
    items: SingleCustomizableChoiceSettingViewModel<T>,
    sendSettingsAction: (SettingsAction) -> Unit,
    toValue: (String) -> T?,
    toFormattedString: (T) -> String,
    header: String,
    unit: String,
) {
    // Nothing is shown while the choices are still the empty placeholder
    val emptyItems = remember {
        SingleCustomizableChoiceSettingViewModel<T>("", emptyList(), CustomChoice.Unselected({ true }, null), null)
    }
    if (items == emptyItems) return

    // Remembered without keys, so it is derived from the items seen at its first composition and
    // is not reset when items change later. It starts on the first preset marked selected,
    // otherwise on the custom choice.
    val (selection, setSelection) = remember {
        val selectedItem = items.presetItems.firstOrNull { it.isSelected }
        mutableStateOf<Either<ChoiceListItem, CustomChoice<T>>>(
            if (selectedItem != null) Either.Left(selectedItem) else Either.Right(items.customItem)
        )
    }
    // Selecting the custom option stores the custom choice taken from items as the Right side of
    // the selection.
    val selectCustomChoice = remember(setSelection) {
        { customChoice: CustomChoice<T> -> setSelection(Either.Right(customChoice)) }
    }
    val (customText, setCustomText) = remember {
        // Starts with the formatted value of an already selected custom choice, or null when the
        // custom choice is unselected; like the selection, it is not reset when items change.
        mutableStateOf((items.customItem as? CustomChoice.Selected<T>)?.value?.let(toFormattedString))
    }
    // A preset sends all of its actions; a custom choice sends one action only if the text
    // converts to a value that passes the validator. Nothing is sent while the custom value is
    // invalid; otherwise the dismiss action is sent after the choice.
    val onSave: () -> Unit = save@{
        // onSave is also passed to the text field's onDone, so the check is repeated here rather
        // than relying on the Save button being disabled.
        if (!isCustomValueValid(selection, customText, toValue)) return@save
        // Once the guard above has passed for a Right selection, the text is non-null and converts
        // to a value, so the let chain only satisfies the nullable types.
        when (selection) {
            is Either.Left -> selection.value.actions.forEach(sendSettingsAction)
            is Either.Right -> customText?.let(toValue)?.let { value ->
                sendSettingsAction(selection.value.toAction(value))
            }
        }
        // When dismissAction is null, saving sends only the choice actions.
        items.dismissAction?.let(sendSettingsAction)
    }
    // Recomputed on every recomposition from the current selection and text, and shown as the
    // field's valid state.
    val isValid = isCustomValueValid(selection, customText, toValue)

    // Dismissing the dialog from outside sends items.dismissAction, while Cancel sends
    // SettingsAction.Dismiss, so the two paths can send different actions.
    DialogContainer(
        onDismissRequest = { items.dismissAction?.let(sendSettingsAction) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = SpacingTokens.space16,
                    top = SpacingTokens.space16,
                    end = SpacingTokens.space16,
                    bottom = SpacingTokens.space12,
                ),
        ) {
            // Presets are matched to the selection by label rather than by identity, so presets
            // with equal labels would all show as selected. While the custom choice is selected,
            // no preset is marked.
            val presetItems = items.presetItems.map { item ->
                item.copy(isSelected = item.label == selection.leftOrNull()?.label)
            }
            ChoiceItemsList(
                items = presetItems,
                title = items.title,
                description = "",
                onItemClick = remember(setSelection) {
                    { item: ChoiceListItem -> setSelection(Either.Left(item)) }
                },
            )

            // The custom option has two click targets, the radio row and the text field row, and
            // both select the custom choice taken from items.
            val isCustomSelected = selection is Either.Right
            val customItem = items.customItem
            ChoiceItemWrapper(
                onClick = remember(selectCustomChoice, customItem) { { selectCustomChoice(customItem) } },
            ) {
                RadioButton(
                    selected = isCustomSelected,
                    onClick = { selectCustomChoice(customItem) },
                )
            }
            ChoiceItemWrapper(
                onClick = remember(selectCustomChoice, customItem) { { selectCustomChoice(customItem) } },
            ) {
                // The field is enabled only while the custom choice is selected, and each edit
                // goes straight into customText.
                FormattedFieldContent(
                    value = customText,
                    enabled = isCustomSelected,
                    isValid = isValid,
                    placeholder = header,
                    unit = unit,
                    onValueChange = setCustomText,
                    onDone = onSave,
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = SpacingTokens.space16, end = SpacingTokens.space8)
                    .align(Alignment.End),
            ) {
                // Save is enabled by the same check that guards onSave, so both use one rule.
                ConfirmationButtons(
                    text = stringResource(app.common.R.string.common_text_save),
                    isEnabled = isCustomValueValid(selection, customText, toValue),
                    onConfirm = onSave,
                    onCancel = remember(sendSettingsAction) { { sendSettingsAction(SettingsAction.Dismiss) } },
                )
            }
        }
    }
}

/**
 * Uses the same picker over a ListViewModel and differs from SettingsScreen only in the header
 * placeholder and the unit string.
 */
@Composable
fun SelectionScreen(
    viewModel: ListViewModel = hiltViewModel(),
) {
    val items by viewModel.collectViewState()
    SettingsItemPicker(
        items = items,
        sendSettingsAction = viewModel::send,
        toValue = remember { { value: String -> value } },
        toFormattedString = remember { { value: String -> value.toString() } },
        header = "3",
        unit = stringResource(app.common.R.string.common_text_unit),
    )
}

// A preset choice is always valid; a custom one only when its text parses and passes the validator
fun <T> isCustomValueValid(
    selection: Either<ChoiceListItem, CustomChoice<T>>,
    text: String?,
    toValue: (String) -> T?,
): Boolean = when (selection) {
    is Either.Left -> true
    is Either.Right -> {
        // Example: with a Right selection, text "3" and the pass-through toValue, the value is "3"
        // and the result is whatever the validator returns for it; null text or a failed
        // conversion makes the choice invalid.
        val value = text?.let(toValue)
        if (value != null) selection.value.validator(value) else false
    }
}
