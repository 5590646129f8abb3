/*
 * Activity helpers that read display metrics and show a possibly null dialog only while the
 * activity isn't finishing.
 */
package com.weltera.common.extensions

import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics

fun Activity.displayMetrics(): DisplayMetrics = resources.displayMetrics

fun Activity.safeDisplayDialog(dialog: Dialog?) {
    if (!isFinishing && dialog != null) {
        dialog.show()
    }
}
