/*
 * Re-runs one of three composables with an argument captured at construction. invoke picks the
 * composable by lambdaType, casts lambdaValue to that composable's parameter type, and passes the
 * stored changedBits through updateChangedFlags.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.settings.model.SettingsRow
import app.ui2.ReportsContainer

// Restart lambda shared by several composables; lambdaType selects which one is invoked again.
class ComposeLambda2(
    val changedBits: Int,
    val lambdaType: Int,
    val lambdaValue: Any,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // invoke does not use its own changed argument. Each branch sets bit 0 of changedBits, so
        // a stored 4 becomes 5. Any lambdaType other than 0 or 1 goes to ReportsContainer.
        when (lambdaType) {
            0 -> {
                val row: SettingsRow.ActionRow = lambdaValue as SettingsRow.ActionRow
                ActionItem(model = row, composer, updateChangedFlags(changedBits or 0b1))
            }
            1 -> {
                val title: String = lambdaValue as String
                showSimpleLabel(label = title, composer, updateChangedFlags(changedBits or 0b1))
            }
            else -> {
                val content: @Composable () -> Unit = lambdaValue as @Composable () -> Unit
                ReportsContainer(content = content, composer, updateChangedFlags(changedBits or 0b1))
            }
        }
    }
}
