/*
 * Embeds a view-based HSV colour picker in Compose and links it both ways. The factory lambda
 * inflates the binding and turns the pickers' hue, saturation and value flows into debounced
 * callbacks. The update lambda pushes the current customColor back into both pickers and tints the
 * indicator.
 */
package com.weltera.timer.project.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import com.weltera.common.feature.extensions.toColor
import com.weltera.common.ui.setOnSingleClickListener
import com.weltera.models.validation.HSVColor
import com.weltera.timer.databinding.CustomColorPickerBinding
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The delay is in milliseconds: a value reaches a callback only after its flow has been quiet this
 * long.
 */
private const val DEBOUNCE_FOR_FLOWS_FROM_VIEWS = 50L

@OptIn(FlowPreview::class)
@Composable
fun ProjectCustomColorPicker(
    customColor: HSVColor,
    onDoneClicked: () -> Unit,
    onHueSaturationChanged: (Pair<Float, Float>) -> Unit,
    onColorValueChanged: (Float) -> Unit
) {
    // The flows below are launched in this owner's lifecycleScope, so they are cancelled when that
    // lifecycle is destroyed, not when the composable leaves composition.
    val lifecycleOwnerRef = LocalLifecycleOwner.current
    AndroidViewBinding(
        { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
            CustomColorPickerBinding.inflate(inflater, parent, attachToParent).apply {
                // Each flow skips its first two values. combine emits nothing until both remaining
                // flows have produced a value, then emits a new pair on each change.
                combine(
                    hueSaturationPicker.hueFlow.drop(2),
                    hueSaturationPicker.saturationFlow.drop(2)
                ) { hue, saturation ->
                    Pair(hue, saturation)
                }
                    .debounce(DEBOUNCE_FOR_FLOWS_FROM_VIEWS)
                    .distinctUntilChanged()
                    .onEach(onHueSaturationChanged)
                    .launchIn(lifecycleOwnerRef.lifecycleScope)

                // distinctUntilChanged passes on a value only when it differs from the last one
                // passed on.
                valuePicker.valueFlow
                    .drop(2)
                    .debounce(DEBOUNCE_FOR_FLOWS_FROM_VIEWS)
                    .distinctUntilChanged()
                    .onEach(onColorValueChanged)
                    .launchIn(lifecycleOwnerRef.lifecycleScope)
                // The update block runs on recomposition and sets all three components on both
                // pickers.
                colorDoneButton.setOnSingleClickListener { onDoneClicked() }
            }
        },
        modifier = Modifier.fillMaxSize().testTag("ProjectCustomColorPicker"),
        update = {
            DrawableCompat.wrap(customProjectColorIndicator.background).setTint(customColor.toColor())
            customProjectColorIndicator.invalidate()
            val (hue, saturation, value) = customColor
            valuePicker.setHue(hue)
            valuePicker.setSaturation(saturation)
            valuePicker.setValue(value)
            hueSaturationPicker.setHue(hue)
            hueSaturationPicker.setSaturation(saturation)
            hueSaturationPicker.setValue(value)
        }
    )
}

@Preview
@Composable
fun ProjectCustomColorPickerPreview() {
    // Passes empty callbacks, so the preview renders the default custom colour only.
    ProjectCustomColorPicker(HSVColor.defaultCustomColor, {}, {}, {})
}
