/*
 * Builds a SectionModelMapper from an Android Context alone, passing nothing else in.
 */
package app.settings.sections

import duration.input.SectionModelMapper
import android.content.Context
import di.Feature

object ContextViewFactory : Feature {
    fun create(context: Context): SectionModelMapper =
        SectionModelMapper(
            context,
        )
}
