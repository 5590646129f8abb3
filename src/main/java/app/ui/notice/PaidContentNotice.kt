/*
 * Builds the paid-feature notice, a full-size area that opens the upgrade link when tapped. It
 * also builds the Action for that link, which ErrorMessageColumn's row uses too.
 */
package app.ui.notice

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.widget3.WidgetIconView

object PaidContentNotice {

    @Composable
    fun showPaidContent(message: String) {
        WidgetIconView.showIcon(
            modifier = GlanceModifier.fillMaxSize(),
            content = {
                Box(
                    modifier = GlanceModifier.clickable(buildOpenPlansIntent(LocalContext.current)),
                    contentAlignment = Alignment.TopEnd
                ) {
                    ErrorMessageContent(message).Content()
                }
            }
        )
    }

    fun buildOpenPlansIntent(context: Context): Action =
        actionStartActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // setPackage limits matching to this app's own activities, so the URI is never
                // handed to another app such as a browser.
                setPackage(context.packageName)
                data = Uri.parse(context.getString(R.string.help_url_purchase_upgrade))
                // NEW_TASK is required when starting an activity from a widget, outside any
                // activity's task. TASK_ON_HOME makes back from that task return to the home
                // screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_TASK_ON_HOME
            }
        )
}
