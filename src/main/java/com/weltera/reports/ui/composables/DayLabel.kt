/*
 * Turns one date-picker day into a composable lambda that draws the day's label centred in its
 * cell, with colour and style taken from the day.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weltera.reports.domain.CustomDateRangePickerDay

internal class DayLabel(
    private val day: CustomDateRangePickerDay,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // fillMaxSize followed by wrapContentSize centres the text within the whole cell instead
        // of leaving it in a corner.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center),
            text = day.label,
            color = day.textColor(),
            style = day.textStyle()
        )
    }
}
