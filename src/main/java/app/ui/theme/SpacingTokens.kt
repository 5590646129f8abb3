/*
 * Collects fixed dp spacing tokens and composable helpers that choose between values by reading
 * two composition locals. Both locals default to false and are set by provideTogglColors from the
 * screen size, so the helpers adapt only inside that provider and return the regular value
 * elsewhere. Many named tokens alias the same base step, so changing a space value moves every
 * alias that points at it.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

object SpacingTokens {
  /**
   * True when the screen height is under 600 dp, as provided by provideTogglColors.
   */
  val compactLocal = staticCompositionLocalOf { false }
  /**
   * Provided from a screen width under 364 dp; read only by adaptiveSpacing.
   */
  val wideLocal = staticCompositionLocalOf { false }

  val space2 = 2.dp
  val space4 = 4.dp
  val space8 = 8.dp
  val space16 = 16.dp
  val space24 = 24.dp
  val space32 = 32.dp
  val space40 = 40.dp
  val space48 = 48.dp
  val space56 = 56.dp
  val space64 = 64.dp
  val space80 = 80.dp

  /**
   * Short and long names point at the same steps, so xs and extraSmall are both 4 dp.
   */
  val xs = space4
  val sm = space8
  val md = space16
  val lg = space24
  val extraSmall = space4
  val small = space8
  val medium = space16
  val large = space24
  val extraLarge = space32
  val itemSpacing = space8
  val screenPadding = space16
  val headerTopPadding = space24
  val sectionSpacing = space24
  val pagePadding = space16
  val dividerInset = space16
  val dialogPadding = space24
  val sectionGap = space16
  val titleGap = space8
  val fieldGap = space16

  /** [value] normally, half of it with a compact height. */
  @Composable
  fun scaled(value: Dp): Dp = value.halfIfCompact()
  val touchTarget = space48
  val suffixGap = space8
  val borderWidth = 1.dp
  val buttonVerticalPadding = space4
  val buttonHeight = space48
  val buttonHeightCompact = space40

  /**
   * [regular] normally, [compact] with a compact height.
   */
  @Composable
  fun adaptiveDp(regular: Dp, compact: Dp): Dp = if (compactLocal.current) compact else regular

  @Composable
  fun adaptiveSp(regular: TextUnit, compact: TextUnit): TextUnit =
    if (compactLocal.current) compact else regular

  @Composable
  fun responsive(regular: Dp, compact: Dp): Dp = adaptiveDp(regular, compact)

  @Composable
  fun Dp.halfIfCompact(): Dp {
    // With a compact height, 48 dp becomes 24 dp.
    return if (compactLocal.current) this / 2 else this
  }

  @Composable
  fun adaptiveSpacing(regular: Dp, wideSpacing: Dp): Dp {
    // On a 360 dp wide screen the flag is true, so wideSpacing is returned.
    return if (wideLocal.current) wideSpacing else regular
  }

  @Composable
  fun Dp.compactSpacing(compactValue: Dp): Dp {
    return if (compactLocal.current) compactValue else this
  }

  /**
   * Same compact-height switch as compactSpacing, applied to text sizes.
   */
  @Composable
  fun adaptiveLong(regular: TextUnit, compactValue: TextUnit): TextUnit {
    return if (compactLocal.current) compactValue else regular
  }
}
