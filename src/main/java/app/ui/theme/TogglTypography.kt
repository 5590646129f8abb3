/*
 * Defines the Material 3 type scale used by the theme, with every style listed here on the default
 * font family. Styles not passed keep the Typography constructor's defaults.
 */
package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TogglTypography {
  /**
   * Sizes step down 30 and 24 sp for headlines, then 20, 16 and 14 sp for titles, and body and
   * label styles use 16, 14 or 12 sp. bodyLarge and bodySmall are bold, while bodyMedium sets no
   * weight and so falls back to the default weight. titleSmall and labelLarge share 14 sp medium.
   */
  val typography = Typography(
    headlineMedium = TextStyle(
      fontSize = 30.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = FontFamily.Default
    ),
    headlineSmall = TextStyle(
      fontSize = 24.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = FontFamily.Default
    ),
    titleLarge = TextStyle(
      fontSize = 20.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = FontFamily.Default
    ),
    titleMedium = TextStyle(
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = FontFamily.Default
    ),
    titleSmall = TextStyle(
      fontSize = 14.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = FontFamily.Default
    ),
    bodyLarge = TextStyle(
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = FontFamily.Default
    ),
    bodyMedium = TextStyle(
      fontSize = 14.sp,
      fontFamily = FontFamily.Default
    ),
    bodySmall = TextStyle(
      fontSize = 12.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = FontFamily.Default
    ),
    labelLarge = TextStyle(
      fontSize = 14.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = FontFamily.Default
    ),
    labelSmall = TextStyle(
      fontSize = 12.sp,
      fontWeight = FontWeight.Medium,
      fontFamily = FontFamily.Default
    )
  )
}
