/*
 * Two stateless, centered promo layouts built from an image, headline text and a continue button.
 * showPromoSection picks its headline from isPromo. It adds a second text and the button only when
 * isPromo is true, so its onClick cannot fire otherwise. showWhatsIncluded always shows its title,
 * subtitle and button, with the tap going to onWhatsIncludedTapped.
 */
package app.timer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import theme.Dimens

object PromoContent {
	/**
	 * The outer column carries the EmptyPlaceholder test tag so UI tests can find the section. The
	 * inner column adds horizontal padding and centers every child.
	 */
	@Composable
	fun showPromoSection(
		isPromo: Boolean,
		onClick: () -> Unit = {}
	) =
		Column(Modifier.fillMaxWidth().testTag("EmptyPlaceholder")) {
			Column(
				Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Image(
					painterResource(2131231340),
					contentDescription = stringResource(2132018403)
				)
				Spacer(Modifier.height(8.dp))
				// When isPromo is false, the image and this headline are all that is shown.
				Text(
					stringResource(
						if (isPromo) {
							R.string.promo_banner_discount_available
						} else {
							R.string.promo_banner_no_discount_available
						}
					),
					color = AppTheme.colors.text.primary,
					fontSize = 16.sp,
					fontWeight = FontWeight.SemiBold,
					textAlign = TextAlign.Center
				)

				// onClick defaults to an empty lambda, so callers passing isPromo false can leave
				// it out.
				if (isPromo) {
					Text(
						stringResource(R.string.promo_banner_discount_available),
						color = AppTheme.colors.text.primary,
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						textAlign = TextAlign.Center
					)
					Spacer(Modifier.height(20.dp))
					Button(onClick = onClick) {
						Text(
							stringResource(R.string.promo_banner_continue_button)
						)
					}
				}
			}
		}

	/**
	 * heightIn sets a floor of 240dp. fillMaxSize then stretches the column only where the parent
	 * bounds the space, so under unbounded height the layout still gets at least 240dp.
	 */
	@Composable
	fun showWhatsIncluded(onWhatsIncludedTapped: () -> Unit) =
		Column(
			Modifier.heightIn(min = 240.dp).fillMaxSize().padding(horizontal = Dimens.contentPadding),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Image(
				painterResource(2131231049),
				contentDescription = stringResource(2132018403)
			)
			Spacer(Modifier.height(8.dp))
			Text(
				stringResource(R.string.promo_banner_whats_included_title),
				color = AppTheme.colors.text.primary,
				fontSize = 24.sp,
				fontWeight = FontWeight.SemiBold,
				textAlign = TextAlign.Center
			)
			Text(
				stringResource(
					R.string.promo_banner_whats_included_subtitle
				),
				color = AppTheme.colors.text.primary,
				fontSize = 16.sp,
				fontWeight = FontWeight.Medium,
				textAlign = TextAlign.Center
			)
			Spacer(Modifier.height(20.dp))
			// Both layouts label their button with the same promo_banner_continue_button string.
			Button(onClick = onWhatsIncludedTapped) {
				Text(
					stringResource(R.string.promo_banner_continue_button)
				)
			}
		}
}
