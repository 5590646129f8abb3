package me

import Ai.z_2

import D0.N0_2
import D0.S4_2
import D0.V_2
import D0.k2_2
import D0.n2_2
import D0.o2_2
import D0.p2_2
import D0.t2_2
import D0.v1_2

import G0.k_2

import android.content.Context

import androidx.compose.foundation.layout.i_2

import i0.w_2

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

import o1.P_2

/**
 * Compose entry point for a date picker dialog whose result keeps the original time of day and
 * offset.
 */
object DateTimePickerDialog {
    @JvmStatic
    fun showDateTimePickerDialog(
        originalOffsetDateTime: OffsetDateTime,
        maxDateTime: OffsetDateTime?,
        minDateTime: OffsetDateTime?,
        onCancel: () -> Unit,
        onDateTimePicked: (OffsetDateTime) -> Unit,
        composer: k_2,
        changed: Int
    ) {
        // Opens a restartable group; the scope is closed at the end and receives a restart lambda.
        val restartComposer = composer.q(1954918296)
        val configuration = (restartComposer.I(P_2.b_5) as Context).resources.configuration
        restartComposer.e(-824626779)
        val configurationChanged = restartComposer.J(configuration)
        var initialModeHolder = restartComposer.f()
        val empty = k_2.a_2.a
        // The initial mode is recomputed whenever the configuration object changes, for example on
        // rotation.
        if (configurationChanged || initialModeHolder == empty) {
            // Mode 1 in landscape or on screens narrower than 340dp
            initialModeHolder =
                t2_2(
                    if ((configuration.orientation != 2)
                        && (configuration.screenWidthDp >= 340)
                    ) {
                        0
                    } else {
                        1
                    }
                )
            restartComposer.C(initialModeHolder)
        }
        val initialMode = (initialModeHolder as t2_2).a
        restartComposer.W(false)
        val date = originalOffsetDateTime.toLocalDate()
        val startOfDay = date.atStartOfDay(ZoneOffset.UTC).toOffsetDateTime()
        // Example: 2024-03-05 gives epoch second 1709596800, so the value is 1709596800000 ms.
        val initialSelectedMillis = startOfDay.toEpochSecond() * 1000
        val selectableDates =
            object : S4_2 {
                // A date is selectable unless it lies after maxDateTime or before minDateTime
                override fun a(utcTimeMillis: Long): Boolean {
                    val pickedDate = Instant.ofEpochMilli(utcTimeMillis).atOffset(ZoneOffset.UTC)
                    val updatedDateTime =
                        originalOffsetDateTime
                            .withYear(pickedDate.year)
                            .withMonth(pickedDate.monthValue)
                            .withDayOfMonth(pickedDate.dayOfMonth)
                    val afterMax = maxDateTime != null && updatedDateTime.isAfter(maxDateTime)
                    val beforeMin = minDateTime != null && updatedDateTime.isBefore(minDateTime)
                    return !afterMax && !beforeMin
                }

                // Years are checked only against the bounds' year fields; null bounds impose no
                // limit.
                override fun b(year: Int): Boolean {
                    var selectable = false
                    if (maxDateTime == null || year <= maxDateTime.year) {
                        if (minDateTime == null || year >= minDateTime.year) {
                            selectable = true
                        }
                    }
                    return selectable
                }
            }
        val initialMillis: Long? = initialSelectedMillis
        val datePickerConstant = v1_2.a
        restartComposer.e(2065763010)
        val yearRange = N0_2.b
        val locale = D0.a_2.a(restartComposer)
        val inputs = arrayOfNulls<Any>(0)
        val restoreState = o2_2(selectableDates, 0, locale)
        val stateSaver = z_2.i(n2_2.z, restoreState)
        restartComposer.e(-1398082866)
        // The state factory is rebuilt whenever any picker input changes, which resets the
        // selection to the initial values.
        val stateInputsChanged = restartComposer.J(initialMillis) or
            restartComposer.J(initialMillis) or
            restartComposer.l(yearRange) or
            restartComposer.i(initialMode) or
            restartComposer.J(selectableDates) or
            restartComposer.l(locale)
        var stateFactory = restartComposer.f()
        if (stateInputsChanged || stateFactory == empty) {
            stateFactory =
                k2_2(initialMillis, initialMillis, yearRange, initialMode, selectableDates, locale)
            restartComposer.C(stateFactory)
        }
        @Suppress("UNCHECKED_CAST")
        val createState = stateFactory as () -> Any?
        restartComposer.W(false)
        // State is remembered through the saver so the selection survives saved-state restoration.
        val datePickerState = bb.c_2.l(inputs, stateSaver, null, createState, restartComposer, 4) as p2_2
        restartComposer.W(false)
        restartComposer.e(-824578481)
        // The changed bits for onCancel either show it as certainly different or require an
        // equality check against the stored value.
        val onCancelChanged =
            if ((((changed and 7168) xor 3072) > 2048) && restartComposer.J(onCancel) ||
                ((changed and 3072) == 2048)
            ) {
                1
            } else {
                0
            }
        var dismissHolder = restartComposer.f()
        if (onCancelChanged != 0 || dismissHolder == empty) {
            // Cached so the dismiss lambda keeps its identity across recompositions until onCancel
            // changes.
            dismissHolder = TaggedAction(0, onCancel)
            restartComposer.C(dismissHolder)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = dismissHolder as () -> Unit
        restartComposer.W(false)
        Kb.c_2.c(
            onDismiss,
            O0.c_2.b(restartComposer, 1786860636, object : (k_2, Int) -> Unit {
                override fun invoke(composer: k_2, changed: Int) {
                    if ((changed and 0xB) == 2 && composer.t()) {
                        composer.w()
                    } else {
                        val modifier = i_2.a(androidx.compose.ui.e_2.a_2.z, 64, 48)
                        val state = datePickerState
                        // Confirm is disabled until a date is selected, which keeps the non-null
                        // assertion in the selection action from failing.
                        val enabled = state.d() != null
                        V_2.c(
                            DatePickerSelectionAction(state, onDateTimePicked, originalOffsetDateTime),
                            modifier,
                            enabled,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            DialogButtonContents.positiveButton,
                            composer,
                            805306416,
                            504
                        )
                    }
                }
            }),
            O0.c_2.b(restartComposer, -218630243, object : (k_2, Int) -> Unit {
                override fun invoke(composer: k_2, changed: Int) {
                    if ((changed and 0xB) == 2 && composer.t()) {
                        composer.w()
                    } else {
                        composer.e(1766723118)
                        val cancelChanged = composer.J(onCancel)
                        var cancelHolder = composer.f()
                        if (cancelChanged || cancelHolder == k_2.a_2.a) {
                            // Rebuilt only when onCancel changes, so the button receives a stable
                            // click lambda.
                            cancelHolder = Oe.j_2(1, onCancel)
                            composer.C(cancelHolder)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = cancelHolder as () -> Unit
                        composer.G()
                        V_2.c(
                            onClick,
                            i_2.a(androidx.compose.ui.e_2.a_2.z, 64, 48),
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            DialogButtonContents.negativeButton,
                            composer,
                            805306416,
                            508
                        )
                    }
                }
            }),
            O0.c_2.b(restartComposer, 1688440430, object : (w_2, k_2, Int) -> Unit {
                override fun invoke(columnScope: w_2, composer: k_2, changed: Int) {
                    var dirty = changed
                    if ((changed and 0xE) == 0) {
                        // Records 4 if the scope differs from the stored value and 2 if it is
                        // unchanged, so the skip check below can use it.
                        dirty = changed or (if (composer.J(columnScope)) 4 else 2)
                    }
                    if ((dirty and 0x5B) == 18 && composer.t()) {
                        composer.w()
                    } else {
                        composer.e(1766731018)
                        val configurationChanged = composer.J(configuration)
                        var layoutHolder = composer.f()
                        if (configurationChanged || layoutHolder == k_2.a_2.a) {
                            // Width fraction and picker flag depend on orientation and screen width
                            layoutHolder =
                                if (configuration.orientation == 2) {
                                    Pair(0.8f, true)
                                } else {
                                    val screenWidthDp = configuration.screenWidthDp
                                    Pair(
                                        if (screenWidthDp in 0..360) 1.0f else 0.9f,
                                        configuration.screenWidthDp > 340
                                    )
                                }
                            composer.C(layoutHolder)
                        }
                        val layout = layoutHolder as Pair<*, *>
                        composer.G()
                        val widthFraction = (layout.first as Number).toFloat()
                        val showModeToggle = layout.second as Boolean
                        val modifier = columnScope.b(
                            i_2.c(androidx.compose.ui.e_2.a_2.z, widthFraction),
                            S0.b_2.a_2.n
                        )
                        v1_2.b(datePickerState, modifier, null, null, null, showModeToggle, null, composer, 0)
                    }
                }
            }),
            restartComposer,
            3504
        )
        // A null scope means nothing can trigger a restart, so no restart lambda is stored.
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d =
                DateTimePickerDialogRetained(
                    originalOffsetDateTime,
                    maxDateTime,
                    minDateTime,
                    onCancel,
                    onDateTimePicked,
                    changed
                )
        }
    }
}
