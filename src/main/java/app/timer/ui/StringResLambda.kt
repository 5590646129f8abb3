/*
 * Composable content that renders one Text from the captured string resource. The text uses label
 * color, 17sp medium weight and a 20sp line height, and is resolved on each composition.
 */
package app.timer.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

class StringResLambda(private val stringRes: Int) : @Composable () -> Unit {
	@Composable
	override operator fun invoke() {
		Text(
			stringResource(stringRes),
			color = AppTheme.colors.text.label,
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium,
			lineHeight = 20.sp
		)
	}
}
