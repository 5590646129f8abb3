/*
 * Maps one DSM palette (TogglDsmColors) onto the many named colour groups the screens read. Each
 * group is a nested class that copies its colours from the palette when it is built. AppColors
 * builds every group in its constructor, so one instance holds fixed values for one palette and
 * never recomputes them. The companion keeps ready instances for the light and dark palettes, and
 * toAppColors returns these by identity. It builds a new AppColors only when it is given any other
 * palette.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import dsm.colors.ColorPalettes
import dsm.colors.TogglDsmColors

/**
 * The colour roles the screens read (through appColors(), AppTheme.colors and
 * ThemeColorsAccess.currentColors()), each one taken from the DSM palette it is built from, so
 * light and dark follow the palette given to provideDarkMode.
 */
class AppColors(c: TogglDsmColors) {
    /**
     * Every group is built here from the same palette c, so all roles in one instance belong to
     * that palette.
     */
    val accent = Accent(c)
    val alert = Alert(c)
    val back = Back(c)
    val background = Background(c)
    val backgroundActionContainer = BackgroundActionContainer(c)
    val backgrounds = Backgrounds(c)
    val body = Body(c)
    val border = Border(c)
    val brand = Brand(c)
    val button = Button(c)
    val buttonColors = ButtonColors(c)
    val card = Card(c)
    val colorGroup = ColorGroup(c)
    val colors = Colors(c)
    val container = Container(c)
    val content = Content(c)
    val contentVariant = ContentVariant(c)
    val danger = Danger(c)
    val error = Error(c)
    val foreground = Foreground(c)
    val front = Front(c)
    val heading = Heading(c)
    val highlight = Highlight(c)
    val icon = Icon(c)
    val muted = Muted(c)
    val neutral = Neutral(c)
    val outlineVariant = OutlineVariant(c)
    val palette = Palette(c)
    val positive = Positive(c)
    val primary = Primary(c)
    val status = Status(c)
    val stroke = Stroke(c)
    val success = Success(c)
    val surface = Surface(c)
    val surfaceVariant = SurfaceVariant(c)
    val surfaces = Surfaces(c)
    val text = Text(c)
    val textButton = TextButton(c)
    val textColors = TextColors(c)
    val timeWheel = TimeWheel(c)
    val timer = Timer(c)
    val ui = Ui(c)
    val value = Value(c)
    val warning = Warning(c)

    /**
     * accentA, base, content, icon, main, marker, primary and text all read accent._100, so
     * changing that palette step changes all of them together.
     */
    class Accent(c: TogglDsmColors) {
        val accentA: Color = c.accent._100
        val accentB: Color = c.accent._120
        val background: Color = c.accent._020
        val base: Color = c.accent._100
        val container: Color = c.accent._020
        val content: Color = c.accent._100
        val icon: Color = c.accent._100
        val main: Color = c.accent._100
        val marker: Color = c.accent._100
        // onPrimary is fixed white and is the same in the light and dark instances, unlike the
        // roles taken from the palette.
        val onPrimary: Color = Color.White
        val primary: Color = c.accent._100
        val secondary: Color = c.accent._120
        val soft: Color = c.accent._020
        val surface: Color = c.accent._020
        val text: Color = c.accent._100
    }

    /**
     * Alert.background and Warning.container both read warning._020, so the two roles always
     * match.
     */
    class Alert(c: TogglDsmColors) {
        val background: Color = c.warning._020
    }

    class Back(c: TogglDsmColors) {
        val button: Color = c.accent._100
        val elevated: Color = c.surfaces.elevatedBackground
    }

    /**
     * color, primary and screen all read surfaces.background, while surface and tertiary read the
     * surface steps instead.
     */
    class Background(c: TogglDsmColors) {
        val button: Color = c.accent._100
        val color: Color = c.surfaces.background
        val elevated: Color = c.surfaces.elevatedBackground
        /**
         * onAccent is fixed white in every palette.
         */
        val onAccent: Color = Color.White
        val primary: Color = c.surfaces.background
        val screen: Color = c.surfaces.background
        val secondary: Color = c.surfaces.backgroundSecondary
        val surface: Color = c.surfaces.surfacePrimary
        val tertiary: Color = c.surfaces.surfaceSecondary
    }

    class BackgroundActionContainer(c: TogglDsmColors) {
        val strong: Color = c.accent._100
        val subtle: Color = c.accent._020
    }

    /**
     * Backgrounds repeats Background.primary and Background.secondary: the same two surface steps
     * under a second name.
     */
    class Backgrounds(c: TogglDsmColors) {
        val primary: Color = c.surfaces.background
        val secondary: Color = c.surfaces.backgroundSecondary
    }

    class Body(c: TogglDsmColors) {
        val primary: Color = c.ui._100
    }

    /**
     * strong reads ui._040 and subtle reads ui._010; Content.faint, Muted.faint and Neutral.low
     * also read ui._040.
     */
    class Border(c: TogglDsmColors) {
        val strong: Color = c.ui._040
        val subtle: Color = c.ui._010
    }

    /**
     * secondary and strong both read accent._120, and tertiary reads accent._020; the other four
     * brand roles share accent._100.
     */
    class Brand(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val indicator: Color = c.accent._100
        val main: Color = c.accent._100
        val primary: Color = c.accent._100
        val secondary: Color = c.accent._120
        val strong: Color = c.accent._120
        val tertiary: Color = c.accent._020
    }

    /**
     * background, primary and text all read accent._100, as does ButtonColors.text.
     */
    class Button(c: TogglDsmColors) {
        val background: Color = c.accent._100
        val primary: Color = c.accent._100
        val text: Color = c.accent._100
    }

    class ButtonColors(c: TogglDsmColors) {
        val text: Color = c.accent._100
    }

    class Card(c: TogglDsmColors) {
        val background: Color = c.surfaces.surfacePrimary
        val primary: Color = c.surfaces.surfacePrimary
    }

    class ColorGroup(c: TogglDsmColors) {
        val tint: Color = c.ui._060
    }

    /**
     * Colors repeats several Neutral roles: textPrimary and title read ui._100, textSecondary
     * reads ui._060 and divider reads ui._010.
     */
    class Colors(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val accentSecondary: Color = c.accent._120
        val background: Color = c.surfaces.background
        val cardBackground: Color = c.surfaces.surfacePrimary
        val disabled: Color = c.ui.disabled
        val divider: Color = c.ui._010
        val highlight: Color = c.accent._020
        val surface: Color = c.surfaces.surfacePrimary
        val textPrimary: Color = c.ui._100
        val textSecondary: Color = c.ui._060
        val title: Color = c.ui._100
    }

    class Container(c: TogglDsmColors) {
        val primary: Color = c.surfaces.surfacePrimary
    }

    /**
     * disabled reads the palette's named ui.disabled entry rather than a numbered step; onAccent
     * is fixed white; surface reads a surface step, and all the rest read ui or accent steps.
     */
    class Content(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val border: Color = c.ui._020
        val button: Color = c.accent._100
        val disabled: Color = c.ui.disabled
        val divider: Color = c.ui._010
        val faint: Color = c.ui._040
        val high: Color = c.ui._100
        val icon: Color = c.ui._060
        val iconBackground: Color = c.ui._005
        val logoTint: Color = c.ui._100
        val medium: Color = c.ui._060
        val muted: Color = c.ui._050
        val onAccent: Color = Color.White
        val outline: Color = c.ui._020
        val primary: Color = c.ui._100
        val secondary: Color = c.ui._060
        val selection: Color = c.accent._020
        val soft: Color = c.ui._040
        val surface: Color = c.surfaces.surfacePrimary
        val tertiary: Color = c.ui._050
        val text: Color = c.ui._100
        val uncheckedControl: Color = c.ui._040
        val unselectedControl: Color = c.ui._040
    }

    /**
     * inverse reads ui._000, the same step as Ui.icon and Neutral.neutral0.
     */
    class ContentVariant(c: TogglDsmColors) {
        val action: Color = c.accent._100
        val error: Color = c.error._100
        val inverse: Color = c.ui._000
        val primary: Color = c.ui._100
        val secondary: Color = c.ui._060
        val tertiary: Color = c.ui._050
    }

    /**
     * Danger.strong is the only role in AppColors that reads error._120; base matches Error.main
     * and Status.error at error._100.
     */
    class Danger(c: TogglDsmColors) {
        val base: Color = c.error._100
        val strong: Color = c.error._120
    }

    class Error(c: TogglDsmColors) {
        val foreground: Color = c.error._100
        val lighter: Color = c.error._020
        val main: Color = c.error._100
        val primary: Color = c.error._100
    }

    class Foreground(c: TogglDsmColors) {
        val primary: Color = c.ui._100
    }

    class Front(c: TogglDsmColors) {
        val primary: Color = c.ui._100
    }

    class Heading(c: TogglDsmColors) {
        val primary: Color = c.ui._100
    }

    class Highlight(c: TogglDsmColors) {
        val primary: Color = c.accent._020
    }

    /**
     * accent and progress follow the accent step; main and tint read ui._060; primary reads
     * ui._100.
     */
    class Icon(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val main: Color = c.ui._060
        val primary: Color = c.ui._100
        val progress: Color = c.accent._100
        val tint: Color = c.ui._060
    }

    class Muted(c: TogglDsmColors) {
        val faint: Color = c.ui._040
    }

    /**
     * body is the only role in AppColors that reads ui._090. neutral0, neutral1, neutral3,
     * neutral4 and neutral6 read ui._000, _005, _020, _040 and _060, in that order.
     */
    class Neutral(c: TogglDsmColors) {
        val background: Color = c.surfaces.background
        val base: Color = c.ui._060
        val body: Color = c.ui._090
        val border: Color = c.ui._020
        val cardBackground: Color = c.surfaces.surfacePrimary
        val disabled: Color = c.ui.disabled
        val divider: Color = c.ui._010
        val handle: Color = c.ui._020
        val high: Color = c.ui._100
        val lighter: Color = c.ui._020
        val icon: Color = c.ui._060
        val low: Color = c.ui._040
        val muted: Color = c.ui._050
        val neutral0: Color = c.ui._000
        val neutral1: Color = c.ui._005
        val neutral3: Color = c.ui._020
        val neutral4: Color = c.ui._040
        val neutral6: Color = c.ui._060
        val outline: Color = c.ui._020
        val text: Color = c.ui._100
        val textDisabled: Color = c.ui.disabled
        val textPrimary: Color = c.ui._100
        val textSecondary: Color = c.ui._060
        val textTertiary: Color = c.ui._050
        val title: Color = c.ui._100
    }

    class OutlineVariant(c: TogglDsmColors) {
        val primary: Color = c.ui._020
    }

    /**
     * buttonText is fixed white. groupedCard reads surfaceSecondary and panelBackground reads
     * backgroundSecondary; the other roles repeat steps used elsewhere.
     */
    class Palette(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val border: Color = c.ui._020
        val buttonBackground: Color = c.accent._100
        val buttonText: Color = Color.White
        val card: Color = c.surfaces.surfacePrimary
        val divider: Color = c.ui._010
        val fieldBackground: Color = c.ui._005
        val fieldBorder: Color = c.ui._020
        val groupedCard: Color = c.surfaces.surfaceSecondary
        val highlight: Color = c.accent._020
        val muted: Color = c.ui._050
        val panelBackground: Color = c.surfaces.backgroundSecondary
        val placeholder: Color = c.ui._040
        val primary: Color = c.accent._100
        val secondary: Color = c.ui._060
        val separator: Color = c.ui._010
        val text: Color = c.ui._100
        val textDisabled: Color = c.ui.disabled
        val textPrimary: Color = c.ui._100
        val textSecondary: Color = c.ui._060
    }

    /**
     * medium reads success._040 and normal reads success._100; Success.lighter uses success._020
     * instead.
     */
    class Positive(c: TogglDsmColors) {
        val medium: Color = c.success._040
        val normal: Color = c.success._100
    }

    class Primary(c: TogglDsmColors) {
        val container: Color = c.accent._020
        val light: Color = c.accent._020
        val main: Color = c.accent._100
    }

    class Status(c: TogglDsmColors) {
        val error: Color = c.error._100
    }

    class Stroke(c: TogglDsmColors) {
        val divider: Color = c.ui._010
    }

    class Success(c: TogglDsmColors) {
        val lighter: Color = c.success._020
        val main: Color = c.success._100
    }

    /**
     * This group mixes surface steps with ui steps: faint reads ui._005, placeholder reads ui._010
     * and strong reads ui._020, while tertiary reads backgroundSecondary.
     */
    class Surface(c: TogglDsmColors) {
        val background: Color = c.surfaces.background
        val card: Color = c.surfaces.surfacePrimary
        val faint: Color = c.ui._005
        val menu: Color = c.surfaces.surfacePrimary
        val placeholder: Color = c.ui._010
        val row: Color = c.surfaces.surfacePrimary
        val secondary: Color = c.surfaces.surfaceSecondary
        val strong: Color = c.ui._020
        val tertiary: Color = c.surfaces.backgroundSecondary
    }

    class SurfaceVariant(c: TogglDsmColors) {
        val container: Color = c.surfaces.surfaceSecondary
        val primary: Color = c.surfaces.surfacePrimary
    }

    class Surfaces(c: TogglDsmColors) {
        val sheetBackground: Color = c.surfaces.surfacePrimary
        val suggestionCard: Color = c.surfaces.surfacePrimary
    }

    /**
     * highlight here reads accent._100, while Highlight.primary and Colors.highlight read
     * accent._020, so the same word names different colours in different groups.
     */
    class Text(c: TogglDsmColors) {
        val accent: Color = c.accent._100
        val action: Color = c.accent._100
        val color: Color = c.ui._100
        val disabled: Color = c.ui.disabled
        val divider: Color = c.ui._010
        val highlight: Color = c.accent._100
        val label: Color = c.ui._060
        val muted: Color = c.ui._050
        val onSurface: Color = c.ui._100
        val placeholder: Color = c.ui._040
        val primary: Color = c.ui._100
        val secondary: Color = c.ui._060
        val tertiary: Color = c.ui._050
        val value: Color = c.ui._100
    }

    class TextButton(c: TogglDsmColors) {
        val content: Color = c.accent._100
        val icon: Color = c.accent._100
    }

    class TextColors(c: TogglDsmColors) {
        val secondary: Color = c.ui._060
    }

    /**
     * The QR scanner's colours: the screen background dimmed over the camera preview, its
     * secondary text, the inactive torch toggle, and the close button with its icon.
     */
    class Ui(c: TogglDsmColors) {
        /**
         * color100 reads surfaces.background despite its numbered name; icon reads ui._000 and
         * buttonBackground reads accent._100.
         */
        val color100: Color = c.surfaces.background
        val secondaryText: Color = c.ui._060
        val inactive: Color = c.ui._050
        val buttonBackground: Color = c.accent._100
        val icon: Color = c.ui._000
    }

    class TimeWheel(c: TogglDsmColors) {
        val handle: Color = c.accent._100
    }

    /**
     * The selected text reads ui._100 and the unselected text reads ui._050, the same pair as
     * Neutral.text and Neutral.muted.
     */
    class Timer(c: TogglDsmColors) {
        val background: Color = c.surfaces.surfacePrimary
        val selectedText: Color = c.ui._100
        val unselectedText: Color = c.ui._050
    }

    /**
     * background reads ui._005, the same as Content.iconBackground and Palette.fieldBackground.
     */
    class Value(c: TogglDsmColors) {
        val background: Color = c.ui._005
        val text: Color = c.ui._100
    }

    class Warning(c: TogglDsmColors) {
        val container: Color = c.warning._020
        val content: Color = c.warning._120
    }

    /**
     * Both instances are built once, when the companion is first used. toAppColors hands back
     * these same objects whenever the provided palette is one of the two shared instances, so no
     * groups are rebuilt on each read.
     */
    companion object {
        val light = AppColors(ColorPalettes.light)
        val dark = AppColors(ColorPalettes.dark)
    }
}

/**
 * The roles for the palette provided above the caller; the two DSM palettes reuse their built
 * roles.
 */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = localTogglColors.current.toAppColors()

/**
 * === compares identity. A palette that equals ColorPalettes.light in content but is a different
 * object falls to the else branch and gets a fresh AppColors, with every group built again, on
 * every call.
 */
internal fun TogglDsmColors.toAppColors(): AppColors = when {
    this === ColorPalettes.light -> AppColors.light
    this === ColorPalettes.dark -> AppColors.dark
    else -> AppColors(this)
}
