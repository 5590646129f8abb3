/*
 * Renders a Compose preview card listing the colors of a TogglDsmColors instance, each as a round
 * swatch beside its field name. TogglColorsPreviewer reads the instance's fields by reflection
 * inside TogglTheme, splits them across two columns, and hands each Long-valued field to
 * ColorPreview. The LightTheme and DarkTheme previews feed it the two palettes from ColorPalettes.
 */
package com.weltera.common.feature.compose.theme.color

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltera.common.extensions.capitalize
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import dsm.colors.ColorPalettes
import dsm.colors.TogglDsmColors
import java.lang.reflect.Field

/**
 * The capitalized field name becomes the label shown next to each swatch.
 */
private fun Field.printableName(): String = name.capitalize(true)

@Composable
fun TogglColorsPreviewer(
    themeName: String,
    togglColors: TogglDsmColors
) =
    TogglTheme(togglColors) {
        // The outline color depends on isLight, so the same previewer outlines swatches
        // differently for the light and dark palettes.
        val borderColor = if (togglColors.isLight) {
            togglColors.ui._100
        } else {
            togglColors.extra.palePeach
        }
        Card(
            backgroundColor = togglColors.surfaces.backgroundSecondary
        ) {
            // getDeclaredFields returns the class's own fields in no guaranteed order, so the
            // listing order can differ from the declaration order.
            val fields = TogglDsmColors::class.java.declaredFields
            // Integer division sets the column size. With 6 fields, halfOfFields is 3, so the
            // columns cover indices 0 until 3 and 3 until 6.
            val halfOfFields = fields.size / 2
            Column {
                Text(themeName, modifier = Modifier.padding(horizontal = grid_3, vertical = grid_2))
                Row(
                    modifier = Modifier.padding(bottom = grid_2),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Lay the color fields out in two columns
                    (0..1).forEach { index ->
                        val startIndex = index * halfOfFields
                        val endIndex = minOf(startIndex + halfOfFields, fields.size)
                        Column {
                            (startIndex until endIndex).forEach { fieldIndex ->
                                val field = fields[fieldIndex]
                                val fieldName = field.printableName()
                                // Fields read this way may be private, and get would throw
                                // IllegalAccessException unless access is enabled first.
                                field.isAccessible = true
                                val fieldValue = field.get(togglColors)
                                // Values that are not Long are skipped, such as nested color
                                // groups like ui or surfaces, and they get no row.
                                if (fieldValue is Long) {
                                    // The Long is reinterpreted bit for bit as ULong, which Color
                                    // takes as its packed color value.
                                    ColorPreview(Color(fieldValue.toULong()), fieldName, borderColor)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

@Composable
private fun ColorPreview(
    color: Color,
    colorName: String,
    borderColor: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = grid_3, vertical = grid_1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .background(color = color, shape = CircleShape)
                .border(BorderStroke(1.dp, borderColor))
                .size(24.dp)
        )
        // grid_1 serves both as this gap and as the row's vertical padding.
        Spacer(modifier = Modifier.size(grid_1))
        Text(colorName)
    }
}

/**
 * The two previews differ only in their title and the palette they pass.
 */
@Preview
@Composable
private fun LightTheme() = TogglColorsPreviewer("Toggl Track Light Theme", ColorPalettes.light)

@Preview
@Composable
private fun DarkTheme() = TogglColorsPreviewer("Toggl Track Dark Theme", ColorPalettes.dark)
