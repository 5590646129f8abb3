package app.widget.modifier

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding

/** The same padding on every side. */
fun GlanceModifier.withPadding(all: Dp): GlanceModifier = padding(all)

/** The same padding on every side, in dp. */
fun GlanceModifier.withPadding(all: Int): GlanceModifier = padding(all.dp)
