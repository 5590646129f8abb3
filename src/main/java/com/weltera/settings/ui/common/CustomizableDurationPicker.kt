/*
 * Shows a dialog where the user picks a duration from preset choices or types a custom number of
 * minutes. Nothing renders until the flow emits its first model. That model then seeds the local
 * selection and the custom text once. The selection is held as an Either: Left for a preset row,
 * Right for the custom choice. The custom choice's validator decides whether Done is enabled, and
 * confirming dispatches the chosen actions followed by the close action.
 */
package com.weltera.settings.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.weltera.common.Either
import com.weltera.common.leftOrNull
import com.weltera.common.feature.compose.common.ChoiceItemWrapper
import com.weltera.common.feature.compose.common.SingleChoiceListWithHeader
import com.weltera.common.feature.compose.common.TogglDialog
import com.weltera.common.feature.compose.common.selectableChoiceItem
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.extensions.toMinutesString
import com.weltera.settings.R
import app.settings.SettingsAction
import app.settings.model.ChoiceListItem
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.model.ValidatedAction as CustomChoice

import java.time.Duration

import kotlinx.coroutines.flow.Flow

/**
 * Only a hint shown while the field is empty; it is never used as a value, so empty text still
 * counts as invalid.
 */
private val durationInMinutesPlaceholder = "45"

@Composable
public fun CustomizableDurationPicker(
    items: Flow<SingleCustomizableChoiceSettingViewModel<Duration>>,
    dispatcher: (SettingsAction) -> Unit
) {
    val observableItemsOrNull by items.collectAsState(initial = null)
    // Nothing to show until the flow has emitted a real model
    val observableItems = observableItemsOrNull ?: return
    // Unkeyed remember, so only the first emitted model seeds the selection and later emissions do
    // not reset it. If no preset has isSelected set, the custom choice starts selected.
    val (selection, setSelection) = remember {
        mutableStateOf<Either<ChoiceListItem, CustomChoice<Duration>>>(
            observableItems.presetItems.firstOrNull { it.isSelected }
                ?.let { Either.Left(it) }
                ?: Either.Right(observableItems.customItem)
        )
    }
    val setCustomSelection = { it: Either<ChoiceListItem, CustomChoice<Duration>> -> setSelection(it) }
    // Holds the raw text typed by the user. It starts from the current value (via toMinutesString)
    // only when the custom item is CustomChoice.Selected; otherwise it is null and the placeholder
    // shows.
    val (customDuration, selectCustomDuration) = remember {
        val customItem = observableItems.customItem
        mutableStateOf((customItem as? CustomChoice.Selected)?.currentValue?.toMinutesString())
    }

    // For a preset, each of its selectedActions is dispatched. For the custom choice, the text is
    // turned into a Duration and passed to the custom action, whose result is dispatched.
    // closeAction follows in both cases.
    val onDone: () -> Unit = {
        when (selection) {
            is Either.Left -> selection.value.selectedActions?.forEach(dispatcher)
            is Either.Right -> {
                // Example: the text "30" becomes Duration.ofMinutes(30). Null text skips the
                // custom action entirely.
                customDuration?.let { Duration.ofMinutes(it.toLong()) }?.let {
                    selection.value
                        .action
                        ?.invoke(it)
                        ?.let(dispatcher)
                }
            }
        }
        observableItems.closeAction?.let(dispatcher)
    }
    // A preset selection is always valid; the custom choice is valid only when its text parses and
    // the validator accepts it.
    val isValid = selection.isValid(customDuration)

    // Dismissing outside the dialog dispatches only closeAction, so no selection actions are sent.
    TogglDialog(onDismissRequest = { observableItems.closeAction?.let(dispatcher) }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(grid_3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Preset selection is recomputed by comparing labels with the current Left selection,
            // so the model's own isSelected flags matter only for seeding. Two presets sharing a
            // label would both show as selected.
            SingleChoiceListWithHeader(
                items = observableItems.presetItems.map { it.copy(isSelected = it.label == selection.leftOrNull()?.label) },
                header = observableItems.header,
                description = "",
                onSelect = { item -> setSelection(Either.Left(item)) }
            )

            val customItem = observableItems.customItem
            val isCustomSelected = selection is Either.Right
            // Tapping anywhere on the custom label row, or on the wrapper around the input,
            // switches the selection to the custom choice.
            ChoiceItemWrapper(onSelect = { setCustomSelection(Either.Right(customItem)) }) {
                selectableChoiceItem(
                    label = stringResource(id = R.string.custom),
                    isSelected = isCustomSelected,
                    onSelect = { setCustomSelection(Either.Right(customItem)) }
                )
            }
            ChoiceItemWrapper(onSelect = { setCustomSelection(Either.Right(customItem)) }) {
                // The field is editable only while the custom choice is selected, and every
                // keystroke replaces customDuration.
                DurationInput(
                    isEnabled = isCustomSelected,
                    isValid = isValid,
                    duration = customDuration.orEmpty(),
                    onInput = selectCustomDuration,
                    onDone = onDone
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = grid_4, end = grid_1, bottom = grid_1)
                    .align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel dispatches NavigateUpTapped rather than closeAction, and it dispatches no
                // selection actions.
                ConfirmationButtons(
                    confirmationButtonLabel = stringResource(id = R.string.done),
                    isEnabled = selection.isValid(customDuration),
                    onDone = onDone,
                    onCancel = { dispatcher(SettingsAction.NavigateUpTapped) },
                )
            }
        }
    }
}

/**
 * Example: "abc" fails toLongOrNull and gives false; "45" asks the validator about
 * Duration.ofMinutes(45). Null text is false.
 */
private fun Either<ChoiceListItem, CustomChoice<Duration>>.isValid(durationString: String?): Boolean =
    when (this) {
        is Either.Left -> true
        is Either.Right -> durationString?.toLongOrNull()?.let { value.validator(Duration.ofMinutes(it)) } ?: false
    }

/**
 * Stateless minutes field: the caller owns the text and validity. The default FocusRequester is
 * remembered per call site.
 */
@Composable
private fun DurationInput(
    isEnabled: Boolean,
    isValid: Boolean,
    duration: String,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onInput: (String) -> Unit,
    onDone: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // When the input is invalid, imeAction is None, so the keyboard offers no Done action and
    // onDone cannot fire from the keyboard.
    OutlinedTextField(
        value = duration,
        singleLine = true,
        enabled = isEnabled,
        textStyle = TextStyle.Default.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        trailingIcon = { Text(text = stringResource(R.string.minutes)) },
        placeholder = { Text(text = durationInMinutesPlaceholder) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = if (isValid) ImeAction.Done else ImeAction.None
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        onValueChange = onInput,
        modifier = Modifier.focusRequester(focusRequester),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            unfocusedBorderColor = TogglTheme.colors.ui._100,
            focusedBorderColor = TogglTheme.colors.accent._100,
            errorBorderColor = TogglTheme.colors.error._100,
            cursorColor = TogglTheme.colors.accent._100,
            errorCursorColor = TogglTheme.colors.error._100,
            textColor = TogglTheme.colors.ui._100
        )
    )
    // Keyed on isEnabled, so it runs again each time enablement flips. Enabling requests focus on
    // the field; disabling frees focus and hides the soft keyboard if a controller is available.
    DisposableEffect(isEnabled) {
        if (isEnabled) {
            focusRequester.requestFocus()
        } else {
            focusRequester.freeFocus()
            keyboardController?.hide()
        }
        // Nothing needs cleanup; the effect exists only to run its keyed body.
        onDispose {}
    }
}
