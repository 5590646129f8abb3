/*
 * Shows a short toast with a fixed string resource whenever the error is non-null.
 */
package app.invites

import android.content.Context
import android.widget.Toast

internal suspend fun ErrorToastEffect(error: Exception?, context: Context) {
    if (error != null) {
        Toast.makeText(context, 2132018629, Toast.LENGTH_SHORT).show()
    }
}
