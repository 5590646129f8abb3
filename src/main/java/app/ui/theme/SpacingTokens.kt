package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacingTokens {
  /**
   * Both flags default to false, so outside provideTogglColors no spacing is adjusted.
   */
  val compactLocal = staticCompositionLocalOf { false }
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

  @Composable
  fun Dp.halfIfCompact(): Dp {
    // With a compact height, e.g. 16.dp becomes 8.dp.
    return if (compactLocal.current) this / 2 else this
  }

  @Composable
  fun Dp.adaptiveSpacing(wideSpacing: Dp): Dp {
    // Reads wideLocal, which provideTogglColors sets from the narrow-width check.
    return if (wideLocal.current) wideSpacing else this
  }

  @Composable
  fun Dp.compactSpacing(compactValue: Dp): Dp {
    return if (compactLocal.current) compactValue else this
  }

  /**
   * Same compact-height switch as compactSpacing, applied to Long values.
   */
  @Composable
  fun Long.adaptiveLong(compactValue: Long): Long {
    return if (compactLocal.current) compactValue else this
  }
}
