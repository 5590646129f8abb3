package com.weltera.timer.rating.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.R

fun LazyListScope.ratingEntry(
    state: RatingViewDisplayState,
    onPositiveImpression: () -> Unit,
    onNegativeImpression: () -> Unit,
    onAffirmativeCallToAction: () -> Unit,
    onNegativeCallToAction: () -> Unit
) {
    when (state) {
        RatingViewDisplayState.AskingImpression -> item("AskImpression") {
            AskImpression(onPositiveImpression, onNegativeImpression)
        }
        RatingViewDisplayState.AskingRating -> item("AskRating") {
            AskRating(onAffirmativeCallToAction, onNegativeCallToAction)
        }
        RatingViewDisplayState.AskingFeedback -> item("AskFeedback") {
            AskFeedback(onAffirmativeCallToAction, onNegativeCallToAction)
        }
        RatingViewDisplayState.Thanks -> item("Thanks") {
            Thanks(onNegativeCallToAction)
        }
        else -> { }
    }
}

@Composable
fun AskImpression(
    onPositiveImpression: () -> Unit,
    onNegativeImpression: () -> Unit
) {
    InAppRatingCard {
        Row(
            modifier = Modifier
                .heightIn(min = 64.dp)
                .fillMaxWidth()
                .padding(horizontal = grid_2, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val (txt, inlineContent) = buildAnnotatedStringWithTogglLogo(R.string.rating_title)
            Text(
                text = txt,
                modifier = Modifier.weight(1f),
                inlineContent = inlineContent,
                style = ratingTextStyle()
            )
            Spacer(Modifier.width(grid_1))
            EmojiButton(R.drawable.ic_thumbs_up, onPositiveImpression)
            Spacer(Modifier.width(grid_2))
            EmojiButton(R.drawable.ic_thumbs_down, onNegativeImpression)
        }
    }
}

@Composable
fun AskRating(
    onAffirmativeCallToAction: () -> Unit,
    onNegativeCallToAction: () -> Unit
) {
    AskSomething(
        R.drawable.ic_thumbs_up,
        R.string.positive_rating_message,
        R.string.later,
        R.string.rate_the_app,
        onAffirmativeCallToAction,
        onNegativeCallToAction
    )
}

@Composable
fun AskFeedback(
    onAffirmativeCallToAction: () -> Unit,
    onNegativeCallToAction: () -> Unit
) {
    AskSomething(
        R.drawable.ic_thumbs_down,
        R.string.negative_rating_message,
        R.string.maybe_later,
        R.string.sure,
        onAffirmativeCallToAction,
        onNegativeCallToAction
    )
}

@Composable
fun Thanks(
    onSureClicked: () -> Unit
) {
    InAppRatingCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .padding(horizontal = grid_2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            EmojiIcon(R.drawable.ic_tada, Modifier.padding(6.dp))
            Spacer(Modifier.width(grid_2))
            val (txt, inlineContent) = buildAnnotatedStringWithTogglLogo(R.string.rating_thanks)
            Text(
                text = txt,
                modifier = Modifier.weight(1f),
                inlineContent = inlineContent,
                style = ratingTextStyle()
            )
            TextButton(onClick = onSureClicked) {
                Text(text = "OK")
            }
        }
    }
}

@Composable
private fun AskSomething(
    @DrawableRes iconId: Int,
    @StringRes messageId: Int,
    @StringRes negativeButtonStringResId: Int,
    @StringRes affirmativeButtonStringResId: Int,
    onAffirmativeCallToAction: () -> Unit,
    onNegativeCallToAction: () -> Unit
) {
    InAppRatingCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 122.dp)
                .padding(grid_2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EmojiIcon(iconId)
                Spacer(Modifier.width(grid_2))
                Text(
                    text = stringResource(messageId),
                    style = ratingTextStyle()
                )
            }
            Spacer(Modifier.height(grid_1))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onAffirmativeCallToAction) {
                    Text(
                        text = stringResource(affirmativeButtonStringResId),
                        style = ratingActionTextStyle()
                    )
                }
                TextButton(onClick = onNegativeCallToAction) {
                    Text(
                        text = stringResource(negativeButtonStringResId),
                        style = ratingActionTextStyle()
                    )
                }
            }
        }
    }
}

// "$$" in the string resource marks where the inline Toggl logo is placed
@Composable
private fun buildAnnotatedStringWithTogglLogo(@StringRes id: Int): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val str = stringResource(id).split("\$\$")
    val annotatedString = buildAnnotatedString {
        append(str[0])
        appendInlineContent("\$\$", stringResource(R.string.app_name))
        append(str[1])
    }
    val inlineContent = mapOf(
        "\$\$" to InlineTextContent(
            Placeholder(
                width = 70.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
            )
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.ic_toggl_logo),
                contentDescription = "toggl_logo"
            )
        }
    )
    return Pair(annotatedString, inlineContent)
}

@Composable
private fun InAppRatingCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 2.dp)
            .fillMaxWidth(),
        backgroundColor = TogglTheme.colors.ui._000,
        elevation = 4.dp,
        content = content
    )
}

@Composable
private fun EmojiButton(@DrawableRes iconId: Int, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(
            color = TogglTheme.colors.surfaces.backgroundSecondary,
            shape = CircleShape
        )
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null
        )
    }
}

@Composable
private fun EmojiIcon(@DrawableRes iconId: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(
                color = TogglTheme.colors.surfaces.backgroundSecondary,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = modifier
        )
    }
}

@Composable
private fun ratingTextStyle(): TextStyle {
    val localTextStyle = LocalTextStyle.current
    return localTextStyle.copy(
        color = TogglTheme.colors.ui._100,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
internal fun ratingActionTextStyle(color: Color = TogglTheme.colors.ui._100): TextStyle {
    val localTextStyle = LocalTextStyle.current
    return localTextStyle.copy(
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}

@Preview
@Composable
fun AskImpressionPreview(@PreviewParameter(BooleanPreviewParameter::class) isDarkTheme: Boolean) {
    ThemedPreview(isDarkTheme) {
        AskImpression(
            onPositiveImpression = { },
            onNegativeImpression = { }
        )
    }
}

@Preview
@Composable
fun AskRatingPreview(@PreviewParameter(BooleanPreviewParameter::class) isDarkTheme: Boolean) {
    ThemedPreview(isDarkTheme) {
        AskRating(
            onAffirmativeCallToAction = { },
            onNegativeCallToAction = { }
        )
    }
}

@Preview
@Composable
fun AskFeedbackPreview(@PreviewParameter(BooleanPreviewParameter::class) isDarkTheme: Boolean) {
    ThemedPreview(isDarkTheme) {
        AskFeedback(
            onAffirmativeCallToAction = { },
            onNegativeCallToAction = { }
        )
    }
}

@Preview
@Composable
fun ThanksPreview(@PreviewParameter(BooleanPreviewParameter::class) isDarkTheme: Boolean) {
    ThemedPreview(isDarkTheme) {
        Thanks(
            onSureClicked = { }
        )
    }
}
