/*
 * Binds ReportAssembler.NeededAssets for injection from two string resources and a colour
 * resource, with the colour turned into a #RRGGBB string. Masking with 0xFFFFFF drops the alpha
 * byte before formatting, so 0xFF336699 becomes #336699 and the result never has eight digits.
 */
package com.weltera.reports.di

import android.content.Context
import androidx.core.content.ContextCompat
import app.reports.ReportAssembler
import com.weltera.reports.R
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object ReportsModule {

    /**
     * The labels and colour a report shows for time tracked without a project or client, read
     * with the app context's locale at each injection.
     */
    @Provides
    fun loadReportEffectAssets(@ApplicationContext context: Context) =
        with(context) {
            // Argument order is no project, no client, then the colour as #RRGGBB, matching the
            // NeededAssets constructor.
            ReportAssembler.NeededAssets(
                getString(R.string.no_project),
                getString(R.string.no_client),
                String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, R.color.ui))
            )
        }
}
