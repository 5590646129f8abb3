/*
 * Holds a project chip's modifier, label, selected and enabled flags and click callback, and draws
 * them through baseChip when invoked inside composition.
 */
package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timeentry2.Project

class ProjectChipLambda(private val modifier: Modifier, private val project: Project, private val text: String, private val isSelected: Boolean, private val isEnabled: Boolean, private val onChipClick: () -> Unit) {

	@Composable
	operator fun invoke() = baseChip(this.modifier, this.project, this.text, this.isSelected, this.isEnabled, this.onChipClick)

}
