package app.onboarding

/**
 * Positions a popup child against an anchor: anchor point from alignment, minus child point from
 * childAlignment, plus extraOffsetCalculator's result, plus offset with x negated unless the
 * direction is Ltr.
 */
class AlignmentOffsetModifier(
    val alignment: S0.b_2,
    val childAlignment: S0.b_2,
    val offset: Long,
    val extraOffsetCalculator: (J1.n_2, J1.n_2) -> J1.j_2
) : N1.O_2 {

    override fun a(
        anchorBounds: J1.l,
        layoutSize: Long,
        layoutDirection: J1.p_2,
        childSize: Long
    ): Long {
        val topLeft = J1.k_2.c(0, 0)
        val anchorSize = J1.o_2.b(anchorBounds.b(), anchorBounds.a())
        val anchorOffset = alignment.a(0L, anchorSize, layoutDirection)
        // childSize packs width in the high 32 bits and height in the low 32, e.g.
        // 0x0000006400000032 gives width 100, height 50.
        val childSizeValue = J1.o_2.b((childSize shr 32).toInt(), (childSize and 4294967295L).toInt())
        val childAlignmentOffset = childAlignment.a(0L, childSizeValue, layoutDirection)
        // Starts from the anchor's top-left, so the aligned point lands in the same coordinates as
        // anchorBounds.
        val alignedPosition = J1.k_2.c(anchorBounds.a, anchorBounds.b)
        val positionOffset = J1.k_2.c(
            (topLeft shr 32).toInt() + (alignedPosition shr 32).toInt(),
            (topLeft and 4294967295L).toInt() + (alignedPosition and 4294967295L).toInt()
        )
        val anchorPosition = J1.k_2.c(
            (positionOffset shr 32).toInt() + (anchorOffset shr 32).toInt(),
            (positionOffset and 4294967295L).toInt() + (anchorOffset and 4294967295L).toInt()
        )
        val childPosition = J1.k_2.c(
            (childAlignmentOffset shr 32).toInt(),
            (childAlignmentOffset and 4294967295L).toInt()
        )
        // Subtracting the child's own alignment point makes the two alignment points meet, e.g.
        // anchor point (200,80) and child point (50,0) give (150,80).
        val baseOffset = J1.k_2.c(
            (anchorPosition shr 32).toInt() - (childPosition shr 32).toInt(),
            (anchorPosition and 4294967295L).toInt() - (childPosition and 4294967295L).toInt()
        )
        val childSizeComposable = J1.n_2(childSize)
        val anchorSizeComposable = J1.n_2(anchorSize)
        // Only the packed value of the calculator's result is read; it is added after alignment,
        // before the fixed offset.
        val extraOffset = extraOffsetCalculator.invoke(childSizeComposable, anchorSizeComposable).a
        return J1.k_2.c(
            (baseOffset shr 32).toInt() + (extraOffset shr 32).toInt(),
            (baseOffset and 4294967295L).toInt() + (extraOffset and 4294967295L).toInt()
        ).let { combined ->
            val offsetValue = offset
            // the horizontal offset is mirrored for right-to-left layouts
            val directedOffset = J1.k_2.c(
                (offsetValue shr 32).toInt() * (if (layoutDirection == J1.p_2.Ltr) 1 else -1),
                (offsetValue and 4294967295L).toInt()
            )
            // Each axis is added as a 32-bit Int, so a sum beyond Int range wraps.
            J1.k_2.c(
                (combined shr 32).toInt() + (directedOffset shr 32).toInt(),
                (combined and 4294967295L).toInt() + (directedOffset and 4294967295L).toInt()
            )
        }
    }
}
