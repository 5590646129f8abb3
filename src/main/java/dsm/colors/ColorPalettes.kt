package dsm.colors

import androidx.compose.ui.graphics.Color

/**
 * Two complete palettes for the design system. Each group's _100 is the same in light and
 * dark, and every extra color is identical in both. Only the other shades and surfaces change
 * between themes.
 */
object ColorPalettes {
    /**
     * All literals are 0xAARRGGBB with alpha FF, so every color here is fully opaque.
     * surfaces.elevatedBackground is the same value as accent._020, so changing one alone
     * makes them drift apart.
     */
    val light: TogglDsmColors = TogglDsmColors(
        accent = AccentColors(
            _120 = Color(0xFFA04A97),
            _100 = Color(0xFFD164C5),
            _020 = Color(0xFFFCE8FA),
            hover = Color(0xFFB356A8),
            disabled = Color(0xFFF5DCF2),
        ),
        ui = UiColors(
            _100 = Color(0xFF2C1338),
            _090 = Color(0xFF412A4C),
            _060 = Color(0xFF7E6E85),
            _050 = Color(0xFF95899B),
            _040 = Color(0xFFA79CAB),
            _020 = Color(0xFFD5D0D7),
            _010 = Color(0xFFEBE7EB),
            _005 = Color(0xFFF1F0F2),
            _000 = Color(0xFFFEFEFE),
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
            _120 = Color(0xFF007D41),
            _100 = Color(0xFF21A666),
            _040 = Color(0xFF90D2B2),
            _020 = Color(0xFFE6F5EE),
        ),
        warning = WarningColors(
            _120 = Color(0xFF9C5D00),
            _100 = Color(0xFFC7821C),
            _040 = Color(0xFFF5BE6F),
            _020 = Color(0xFFFCEBD2),
        ),
        error = ErrorColors(
            _120 = Color(0xFFC71100),
            _100 = Color(0xFFE32817),
            _040 = Color(0xFFF7A199),
            _020 = Color(0xFFFBE5E4),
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
     * The ui scale runs the other way from light: _100 is the lightest and _000 the
     * darkest, so a role keeps its contrast against the background in either theme.
     * elevatedBackground again equals accent._020.
     */
    val dark: TogglDsmColors = TogglDsmColors(
        accent = AccentColors(
            _120 = Color(0xFFFC7FEF),
            _100 = Color(0xFFD164C5),
            _020 = Color(0xFF3D1F3A),
            hover = Color(0xFFE06BD4),
            disabled = Color(0xFF473545),
        ),
        ui = UiColors(
            _100 = Color(0xFFEFDDF7),
            _090 = Color(0xFFDABDE6),
            _060 = Color(0xFFA68BB0),
            _050 = Color(0xFF8F7699),
            _040 = Color(0xFF7A6582),
            _020 = Color(0xFF473A4D),
            _010 = Color(0xFF261E29),
            _005 = Color(0xFF231829),
            _000 = Color(0xFF140D1A),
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
            _120 = Color(0xFF23B36E),
            _100 = Color(0xFF21A666),
            _040 = Color(0xFF1D5C40),
            _020 = Color(0xFF22382C),
        ),
        warning = WarningColors(
            _120 = Color(0xFFD48B15),
            _100 = Color(0xFFC7821C),
            _040 = Color(0xFF5C3916),
            _020 = Color(0xFF382B16),
        ),
        error = ErrorColors(
            _120 = Color(0xFFFF4940),
            _100 = Color(0xFFE32817),
            _040 = Color(0xFF7D1D19),
            _020 = Color(0xFF33120D),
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
