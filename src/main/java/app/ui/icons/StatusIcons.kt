/*
 * Names the Material filled icons used for the add, completed and failed states; each getter looks
 * the icon up again on every read.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

val AddIcon: ImageVector get() = Icons.Filled.Add
val CompletedIcon: ImageVector get() = Icons.Filled.CheckCircle
val FailedIcon: ImageVector get() = Icons.Filled.Close
