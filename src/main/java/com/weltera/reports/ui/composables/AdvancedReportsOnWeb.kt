/*
 * Renders the advanced reports card inside a ConstraintLayout: a header, a description, an
 * optional tappable "available on other plans" link with a tinted arrow, and a fixed-size
 * illustration on the right. The flag decides whether the link and arrow are composed at all.
 * Tapping the link sends ReportsAction.AvailableOnOtherPlansTapped to the caller's dispatcher,
 * which is the only event this code emits. Two previews render the card in light and dark themes
 * with the label shown.
 */
package com.weltera.reports.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.reports.R
import app.reports2.ReportEvent as ReportsAction

@Composable
fun AdvancedReportsOnWeb(showAvailableOnOtherPlansLabel: Boolean, dispatcher: (ReportsAction) -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(grid_2)) {
        // All five references are created on every composition, even when the link and arrow are
        // left out.
        val (header, description, link, arrow, image) = createRefs()
        GroupHeader(
            stringResource(R.string.advanced_reports),
            Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        Text(
            text = stringResource(R.string.advanced_reports_message),
            modifier = Modifier
                .padding(top = grid_2)
                .constrainAs(description) {
                    start.linkTo(parent.start)
                    top.linkTo(header.bottom)
                },
            style = MaterialTheme.typography.subtitle2,
        )
        // When false, neither the link nor its arrow is composed, so nothing in this card can
        // dispatch an event.
        if (showAvailableOnOtherPlansLabel) {
            // Because clickable comes before padding in the modifier chain, the grid_2 top padding
            // falls inside the tappable area.
            Text(
                text = stringResource(R.string.available_on_other_plans),
                modifier = Modifier
                    .clickable(onClick = { dispatcher(ReportsAction.AvailableOnOtherPlansTapped) })
                    .padding(top = grid_2)
                    .constrainAs(link) {
                        start.linkTo(parent.start)
                        top.linkTo(description.bottom)
                    },
                color = TogglTheme.colors.accent._100,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
            // Linking the arrow's top and bottom to the link's top and bottom centres it
            // vertically on the text, and linking its start to the link's end places it directly
            // after the text. It uses the same grid_2 top padding as the link.
            Image(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = grid_2)
                    .constrainAs(arrow) {
                        top.linkTo(link.top)
                        start.linkTo(link.end)
                        bottom.linkTo(link.bottom)
                    },
                colorFilter = ColorFilter.tint(TogglTheme.colors.accent._100),
            )
        }
        // Constraining both top and bottom to the parent centres the 120×90 dp illustration
        // vertically in the card, and the end constraint pins it to the right edge.
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.illustration_graph),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(90.dp).constrainAs(image) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewAdvancedReportsOnWebLight() {
    ThemedPreview(darkTheme = false) {
        // The empty lambda ignores the tap, so the preview shows the link but does nothing when it
        // is tapped.
        AdvancedReportsOnWeb(showAvailableOnOtherPlansLabel = true) {}
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewAdvancedReportsOnWebDark() {
    ThemedPreview(darkTheme = true) {
        AdvancedReportsOnWeb(showAvailableOnOtherPlansLabel = true) {}
    }
}
