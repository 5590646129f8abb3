/*
 * Turns pointer events into changes of the page's hour height while keeping maxScroll in range.
 * The loop collects a scale factor until it passes touch slop. From then on, each event rescales
 * the height and moves the offset around the centroid.
 */
package app.calendar.ui

import G0.p1_2
import kotlin.math.abs

suspend fun PageScrollEffectCoroutine(
    pointerInputScope: i1.C_2,
    pageHeight: G0.l0_2<J1.f_2>,
    dragOffset: p1_2<Float>,
    maxScroll: G0.i0_2
) {
    f0.M_2.b(pointerInputScope) {
        PageDragCoroutine(pageHeight, dragOffset, maxScroll)
    }
}

private suspend fun app.calendar.ui.PageDragCoroutine(
    pageHeight: G0.l0_2<J1.f_2>,
    dragOffset: p1_2<Float>,
    maxScroll: G0.i0_2
) {
    val touchSlop = viewConfiguration.e()
    // These two values persist across the events of one gesture, so small changes add up until the
    // slop is crossed.
    var scaleFactor = 1f
    var scaleStarted = false

    var alphaChange = f0.f0_2.c(this)
    var lastEvent = I0(i1.o_2.Main)

    while (true) {
        val pointers = lastEvent.a
        val singlePointer = pointers.any { change -> !i1.u_2.a(change.a, alphaChange.a) }
        val anyConsumed = pointers.any { change -> change.b() }

        if (!anyConsumed && singlePointer) {
            // zoom change is the ratio of the current to the previous centroid span
            val d0 = Eh.b_2.d(lastEvent, true)
            val d1 = Eh.b_2.d(lastEvent, false)

            // A zero span on either side gives 1 instead of dividing by zero. Spans of 110 and 100
            // give 1.1.
            val result = if (d0 == 0f || d1 == 0f) 1f else d0 / d1

            if (!scaleStarted) {
                scaleFactor *= result
                val scrollInPx = Eh.b_2.d(lastEvent, false)
                val rateOfScroll = abs(1 - scaleFactor) * scrollInPx
                // With scaleFactor 1.1 and a span of 100, the rate is 10, which must exceed
                // touchSlop.
                if (rateOfScroll > touchSlop) {
                    scaleStarted = true
                }
            }
            if (scaleStarted) {
                val centroid = Eh.b_2.c(lastEvent, false)

                // An hour height of 60 times 1.1 gives 66. A height of 90 times 1.1 gives 99,
                // which is cut to 92.
                val newPageHeight = (getHourHeight(pageHeight) * result).coerceIn(
                    46f,
                    92f
                )

                val delta = newPageHeight / pageHeight.value.z
                if (delta != 1f) {
                    val totalOffset = dragOffset.value + F0((newPageHeight - pageHeight.value.z) * 24)
                    val maxOffset = (totalOffset).coerceAtLeast(0f)
                    val offsetFromCentroid = (delta - 1) * X0.c_2.f(centroid)
                    // maxOffset is never negative, so the clamp range is never inverted.
                    maxScroll.f((maxScroll.g() - offsetFromCentroid).coerceIn(-maxOffset, 0f))
                    pageHeight.value = J1.f_2(newPageHeight)
                }
                pointers.forEach { change ->
                    val isVertical = !X0.c_2.b(g8.d_2.m(change, false), X0.c_2.b)
                    if (isVertical) {
                        change.a()
                    }
                }
            }
        }

        // The loop ends once any change reports b() or no pointer has d set; otherwise it awaits
        // the next event.
        if (anyConsumed || pointers.none { it.d }) {
            break
        }
        lastEvent = I0(i1.o_2.Main)
    }
}
