/*
 * Holds one shared composable lambda that draws the no-data placeholder icon, with the no-data
 * string as its content description.
 */
package reports.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object EmptyStateSingletons {
  val NoReportDataSingleton: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.placeholder_dummy_report_error), contentDescription = stringResource(
            R.string.reports_no_data
        ))
    }
}
