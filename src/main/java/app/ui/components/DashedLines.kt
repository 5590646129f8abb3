package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

object DashedLines {

    /**
     * 通用的虚线绘制逻辑
     * * @param dashLength 每段实线的长度
     * @param thickness 虚线的粗细，作为绘制时的线宽
     * @param gap 两段实线之间的间隔长度
     * @param modifier 布局修饰符，决定了画布的尺寸
     * @param draw 实际绘制线条的逻辑，参数为虚线效果和线宽（px）
     */
    @Composable
    fun DashedDivider(
        dashLength: Dp,
        thickness: Dp,
        gap: Dp,
        modifier: Modifier,
        draw: DrawScope.(PathEffect, Float) -> Unit
    ) {
        val density = LocalDensity.current

        // Dp -> px 的转换
        val stride = with(density) { dashLength.toPx() }
        val gapPx = with(density) { gap.toPx() }
        // This reads the density local again, which gives the same value as `density` above.
        val thicknessPx = with(LocalDensity.current) { thickness.toPx() }

        // With stride 4 and gap 4 in px, the pattern is 4 px drawn, then 4 px skipped, starting at
        // phase 0.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(stride, gapPx),
            0F
        )

        Canvas(modifier = modifier) {
            // The stroke is centred on the line, so a horizontal line at y=0 shows only half its
            // thickness inside the canvas.
            draw(pathEffect, thicknessPx)
        }
    }

    /**
     * 可复用的水平虚线组件
     * * @param dashLength 每段实线的长度，计量单位：dp
     * @param height 分割线高度，同时作为虚线粗细，计量单位：dp
     * @param gap 虚线间隔长度，默认与 dashLength 相同，计量单位：dp
     * @param color 分割线颜色
     * @param startPadding 左侧空白，计量单位：dp
     * @param endPadding 右侧空白，默认与 startPadding 相同，计量单位：dp
     */
    @Composable
    fun horizontalDivider(
        dashLength: Dp,
        height: Dp,
        gap: Dp = dashLength,
        color: Color =
            ThemeColorsAccess.currentColors().text.divider,
        startPadding: Dp = SpacingTokens.dividerInset,
        endPadding: Dp = startPadding
    ) {
        // The canvas height equals the stroke thickness, and padding shrinks the drawing width.
        // With 8 dp of padding on each side on a 100 dp row, the line spans 84 dp.
        DashedDivider(dashLength, height, gap,
            Modifier
                .fillMaxWidth(1f)
                .height(height)
                .padding(
                    start = startPadding,
                    end = endPadding
                )
        ) { pathEffect, strokeWidth ->
            drawLine(
                color,
                Offset(0f, 0f),
                Offset(size.width, 0f),
                strokeWidth,
                pathEffect = pathEffect
            )
        }
    }

    /**
     * 可复用的垂直虚线组件
     * * @param dashLength 每段实线的长度，计量单位：dp
     * @param width 虚线粗细，计量单位：dp
     * @param gap 虚线间隔长度，默认与 dashLength 相同，计量单位：dp
     * @param color 分割线颜色
     * @param startPadding 上侧空白，计量单位：dp
     * @param endPadding 下侧空白，默认与 startPadding 相同，计量单位：dp
     */
    @Composable
    fun verticalDivider(
        dashLength: Dp,
        width: Dp,
        gap: Dp = dashLength,
        color: Color =
            ThemeColorsAccess.currentColors().text.divider,
        startPadding: Dp = SpacingTokens.dividerInset,
        endPadding: Dp = startPadding
    ) {
        // The canvas width equals the stroke thickness, and padding shrinks the drawing height.
        // The line at x=0 spans the full height minus the top and bottom padding.
        DashedDivider(dashLength, width, gap,
            Modifier
                .fillMaxHeight()
                .width(width)
                .padding(
                    top = startPadding,
                    bottom = endPadding
                )
        ) { pathEffect, strokeWidth ->
            drawLine(
                color,
                Offset(0f, 0f),
                Offset(0f, size.height),
                strokeWidth,
                pathEffect = pathEffect
            )
        }
    }
}
