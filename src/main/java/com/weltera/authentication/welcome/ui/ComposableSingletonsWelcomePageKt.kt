/*
 * Holds two shared composable lambdas, a Google G icon and an SSO label, whose dimensions are each
 * chosen through orForShortScreen.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.authentication.R
import com.weltera.common.feature.compose.theme.orForShortScreen

object ComposableSingletonsWelcomePageKt {
    /**
     * A null contentDescription makes accessibility services treat the image as decorative, and
     * orForShortScreen chooses its size from 18.dp and 14.dp.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_google_g),
                contentDescription = null,
                modifier = Modifier.size(orForShortScreen(18.dp, 14.dp)),
            )
        }

    /**
     * The label text comes from R.string.sso in Black weight, with negative letter spacing that
     * draws glyphs closer together; orForShortScreen chooses the font size (13 or 10 sp) and line
     * height (15 or 13 sp).
     */
    @JvmField
    var lambda_2: @Composable () -> Unit =
        {
            Text(
                text = stringResource(
                    R.string.sso,
                ),
                fontSize = orForShortScreen(13.sp, 10.sp),
                fontWeight = FontWeight.Black,
                letterSpacing = (-0.9).sp,
                lineHeight = orForShortScreen(15.sp, 13.sp),
            )
        }
}
