package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Two complete palettes for the design system. Each group's shade100 is the same in light and
 * dark, and every extra color is identical in both. Only the other shades and surfaces change
 * between themes.
 */
object ColorPalettes {
    /**
     * All literals are 0xAARRGGBB with alpha FF, so every color here is fully opaque.
     * surfaces.elevatedBackground is the same value as accent.shade020, so changing one alone
     * makes them drift apart.
     */
    val light: DsmColors = DsmColors(
        accent = AccentColors(
            shade120 = Color(0xFFA04A97),
            shade100 = Color(0xFFD164C5),
            shade020 = Color(0xFFFCE8FA),
            hover = Color(0xFFB356A8),
            disabled = Color(0xFFF5DCF2),
        ),
        ui = UiColors(
            color100 = Color(0xFF2C1338),
            color090 = Color(0xFF412A4C),
            color060 = Color(0xFF7E6E85),
            color050 = Color(0xFF95899B),
            color040 = Color(0xFFA79CAB),
            color020 = Color(0xFFD5D0D7),
            color010 = Color(0xFFEBE7EB),
            color005 = Color(0xFFF1F0F2),
            color000 = Color(0xFFFEFEFE),
            disabled = Color(0xFFCBB8D4),
        ),
        surfaces = SurfaceColors(
            background = Color(0xFFFEF9F7),
            backgroundSecondary = Color(0xFFFCF2F0),
            surfacePrimary = Color(0xFFFFFFFF),
            surfaceSecondary = Color(0xFFFAF8F7),
            elevatedBackground = Color(0xFFFCE8FA),
        ),
        success = SuccessColors(
            shade120 = Color(0xFF007D41),
            shade100 = Color(0xFF21A666),
            shade040 = Color(0xFF90D2B2),
            shade020 = Color(0xFFE6F5EE),
        ),
        warning = WarningColors(
            color120 = Color(0xFF9C5D00),
            color100 = Color(0xFFC7821C),
            color040 = Color(0xFFF5BE6F),
            color020 = Color(0xFFFCEBD2),
        ),
        error = ErrorColors(
            shade120 = Color(0xFFC71100),
            shade100 = Color(0xFFE32817),
            shade040 = Color(0xFFF7A199),
            shade020 = Color(0xFFFBE5E4),
        ),
        extra = ExtraColors(
            trackBrand = Color(0xFFE57CD8),
            palePeach = Color(0xFFFDE5DC),
            orange = Color(0xFFE87161),
            yellow = Color(0xFFFFDE91),
            purple = Color(0xFFA876F5),
            grape = Color(0xFF8F59A6),
        ),
        isLight = true,
    )

    /**
     * The ui scale runs the other way from light: color100 is the lightest and color000 the
     * darkest, so a role keeps its contrast against the background in either theme.
     * elevatedBackground again equals accent.shade020.
     */
    val dark: DsmColors = DsmColors(
        accent = AccentColors(
            shade120 = Color(0xFFFC7FEF),
            shade100 = Color(0xFFD164C5),
            shade020 = Color(0xFF3D1F3A),
            hover = Color(0xFFE06BD4),
            disabled = Color(0xFF473545),
        ),
        ui = UiColors(
            color100 = Color(0xFFEFDDF7),
            color090 = Color(0xFFDABDE6),
            color060 = Color(0xFFA68BB0),
            color050 = Color(0xFF8F7699),
            color040 = Color(0xFF7A6582),
            color020 = Color(0xFF473A4D),
            color010 = Color(0xFF261E29),
            color005 = Color(0xFF231829),
            color000 = Color(0xFF140D1A),
            disabled = Color(0xFF4B484D),
        ),
        surfaces = SurfaceColors(
            background = Color(0xFF050205),
            backgroundSecondary = Color(0xFF070308),
            surfacePrimary = Color(0xFF18101F),
            surfaceSecondary = Color(0xFF100717),
            elevatedBackground = Color(0xFF3D1F3A),
        ),
        success = SuccessColors(
            shade120 = Color(0xFF23B36E),
            shade100 = Color(0xFF21A666),
            shade040 = Color(0xFF1D5C40),
            shade020 = Color(0xFF22382C),
        ),
        warning = WarningColors(
            color120 = Color(0xFFD48B15),
            color100 = Color(0xFFC7821C),
            color040 = Color(0xFF5C3916),
            color020 = Color(0xFF382B16),
        ),
        error = ErrorColors(
            shade120 = Color(0xFFFF4940),
            shade100 = Color(0xFFE32817),
            shade040 = Color(0xFF7D1D19),
            shade020 = Color(0xFF33120D),
        ),
        extra = ExtraColors(
            trackBrand = Color(0xFFE57CD8),
            palePeach = Color(0xFFFDE5DC),
            orange = Color(0xFFE87161),
            yellow = Color(0xFFFFDE91),
            purple = Color(0xFFA876F5),
            grape = Color(0xFF8F59A6),
        ),
        isLight = false,
    )
}
