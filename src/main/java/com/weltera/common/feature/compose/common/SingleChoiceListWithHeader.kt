/*
 * Renders a vertically scrolling single-choice list: an uppercased header, an optional
 * description, then one row per item with a radio button and a label. Selection state is not kept
 * here. Each item's isSelected drives its radio button, and a tap reports that item through
 * onSelect, so the caller must update the items for the mark to move. SingleChoiceListWithHeader
 * builds each row by passing selectableChoiceItem as the content of ChoiceItemWrapper.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_5

import java.util.Locale

@Composable
fun <Model : Selectable> SingleChoiceListWithHeader(
    modifier: Modifier = Modifier,
    items: List<Model>,
    header: String,
    description: String,
    onSelect: (Model) -> Unit = { }
) {
    // Scrolling is chained ahead of the caller's modifier, so padding passed in by the caller sits
    // inside the scrolled content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .then(modifier)
    ) {
        Text(
            text = header.uppercase(Locale.getDefault()),
            modifier = if (description.isBlank()) Modifier.padding(bottom = grid_3) else Modifier,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // A whitespace-only description counts as absent, matching the header's padding test.
        if (description.isBlank().not()) {
            Text(
                text = description,
                modifier = Modifier.padding(bottom = grid_3),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle2
            )
        }
        items.forEach {
            // Both the row click and the radio-button click report the same item, so a tap
            // anywhere on the row selects it.
            ChoiceItemWrapper(
                onSelect = { onSelect(it) },
                content = {
                    selectableChoiceItem(
                        label = it.label,
                        isSelected = it.isSelected,
                        onSelect = { onSelect(it) }
                    )
                }
            )
        }
    }
}

@Composable
fun ChoiceItemWrapper(
    onSelect: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .heightIn(min = grid_5)
            .fillMaxWidth()
            .clickable { onSelect() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun RowScope.selectableChoiceItem(
    label: String,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    val radioButtonColors = RadioButtonDefaults.colors(
        selectedColor = TogglTheme.colors.accent._100,
        unselectedColor = TogglTheme.colors.ui._100
    )
    RadioButton(
        selected = isSelected,
        onClick = onSelect,
        modifier = Modifier
            .height(grid_5)
            .width(grid_5),
        colors = radioButtonColors
    )
    Text(
        text = label,
        color = TogglTheme.colors.ui._100,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium
    )
}
