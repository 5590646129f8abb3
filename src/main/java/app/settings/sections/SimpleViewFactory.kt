/*
 * Builds a ChipItemMapper from an Android Context, with no other dependencies passed.
 */
package app.settings.sections

import duration.input.ChipItemMapper
import android.content.Context
import di.Feature

object SimpleViewFactory : Feature {
    fun create(context: Context): ChipItemMapper =
        ChipItemMapper(
            context,
        )
}
