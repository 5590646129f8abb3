package app.widget.action

import android.content.Context
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity

/** A tap that opens the app at its start screen. */
fun openAppAction(context: Context): Action =
    actionStartActivity(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
