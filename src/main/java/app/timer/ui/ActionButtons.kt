/*
 * Draws one tappable row with two small stacked labels on the left and an add icon at the trailing
 * edge. The whole row fires onClick.
 */
package app.timer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import theme.Dimens

object ActionButtons {
	/**
	 * Dimens.rowHeight is applied before the caller's modifier, so a height in that modifier
	 * cannot change it. The caller's modifier is chained after clickable, so any padding it adds
	 * stays inside the tappable area.
	 */
	@Composable
	fun showActionButton(modifier: Modifier, onClick: () -> Unit) =
		Row(
			Modifier.height(Dimens.rowHeight).clickable(onClick = onClick).then(modifier),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// weight(1F) gives this column all the width the icon does not use, which keeps the
			// icon at the trailing edge.
			Column(
				Modifier.fillMaxWidth().weight(1F),
				verticalArrangement = Arrangement.Center
			) {
				Text(
					stringResource(R.string.missing_projects),
					color = AppTheme.colors.text.secondary,
					fontSize = 12.sp,
					fontWeight = FontWeight.Medium
				)
				Spacer(Modifier.height(Dimens.spacingSmall))
				Text(
					buildAnnotatedString {
						append(stringResource(R.string.bulk_edit_add))
						// Only the leading character gets the accent color
						addStyle(SpanStyle(color = AppTheme.colors.brand.accent), 0, 1)
					},
					color = AppTheme.colors.text.primary,
					fontSize = 12.sp,
					fontWeight = FontWeight.Medium
				)
			}
			// A null description makes accessibility services treat the icon as decorative.
			Image(painterResource(R.drawable.toolbar_add), contentDescription = null)
		}
}
