/*
 * Renders the empty states of the time entry log with Compose. EmptyPlaceholder fills its parent
 * and centres an illustration over a bold title chosen by isOnTrial. Only on trial does it add a
 * second line of text and a text button that calls the caller's callback.
 * FirstTimeEntryTrialOnboarding draws a similar centred block with its own image and a larger
 * title, sized to a minimum height instead of filling the screen. The previews render each variant
 * inside TogglTheme, which supplies the colours read through TogglTheme.colors.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.timer.R

/**
 * The callback defaults to a no-op, and it can only fire when isOnTrial is true, because the
 * button is composed only in that branch.
 */
@Composable
fun EmptyPlaceholder(isOnTrial: Boolean, onWhatsIncludedTapped: () -> Unit = { }) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column fills the outer one, so the outer Top/Start arrangement has no visible
        // effect. The content is centred both ways within the horizontal grid_2 padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = grid_2),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.terms_and_conditions_hand),
                contentDescription = stringResource(R.string.no_data)
            )
            Spacer(Modifier.height(8.dp))
            // The title swaps resources. Without trial, empty_log is the title and nothing follows
            // it. With trial, trial_empty_log_title becomes the title and empty_log moves below it
            // as the medium-weight line.
            Text(
                text = stringResource(if (isOnTrial.not()) R.string.empty_log else R.string.trial_empty_log_title),
                color = TogglTheme.colors.ui._100,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            if (isOnTrial) {
                Text(
                    text = stringResource(R.string.empty_log),
                    color = TogglTheme.colors.ui._100,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                // The 20 dp gap sets the button apart from the text above it, against the 8 dp gap
                // under the image.
                Spacer(Modifier.height(20.dp))
                TextButton(
                    onClick = onWhatsIncludedTapped
                ) {
                    Text(
                        text = stringResource(R.string.whats_included),
                        color = TogglTheme.colors.accent._100,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

@Composable
fun FirstTimeEntryTrialOnboarding(onWhatsIncludedTapped: () -> Unit) {
    // Width fills the parent but height is only floored at 240 dp, so the block can sit among
    // other content. Centre arrangement only shows when the content is shorter than that floor.
    Column(
        modifier = Modifier
            .heightIn(min = 240.dp)
            .fillMaxWidth()
            .padding(horizontal = grid_2),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_clap),
            contentDescription = stringResource(R.string.no_data)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.trial_one_time_entry_log_title),
            color = TogglTheme.colors.ui._100,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.one_time_entry_log),
            color = TogglTheme.colors.ui._100,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))

        TextButton(
            onClick = onWhatsIncludedTapped
        ) {
            Text(
                text = stringResource(R.string.whats_included),
                color = TogglTheme.colors.accent._100,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Non-trial variant: image and empty_log title only, with no button.
 */
@Preview
@Composable
fun EmptyPlaceholderPreview() {
    TogglTheme {
        EmptyPlaceholder(false)
    }
}

@Preview
@Composable
fun EmptyPlaceholderOnTrialPreview() {
    TogglTheme {
        // Trial variant: the button appears but uses the default no-op callback.
        EmptyPlaceholder(true)
    }
}

@Preview
@Composable
fun OneTimeEntryTrialPreview() {
    TogglTheme {
        // The trailing lambda is an empty click handler, so tapping the button in the preview does
        // nothing.
        FirstTimeEntryTrialOnboarding { }
    }
}
