/*
 * Top-level helpers for navigation graphs, name and text rendering, lazy values and a data-store
 * delegate. Each Uri-based adder uses the Uri's string as the destination path, takes a segment
 * list from buildUriSegments, and registers a destination with graphBuilder. buildOptions runs a
 * builder lambda and folds its route or its numeric id into one N_2. renderFqName relies on
 * escapeIdentifier to print dotted names, with backticks where needed.
 */
package app.util

import G0.A_2

import N1.D_2

import S4.F_2
import S4.J_2
import S4.L_2
import S4.N_2
import S4.O_2
import S4.U_2
import S4.v_2

import T4.H_2
import T4.s_2

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

import app.flow.Z0_2

import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2

import i0.N0_2

import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import l0.Z_2
import l0.a0_2
import l0.g0_2

import app.measurement.internal.I_2

@Composable
fun ShowContentWithProvider(content: @Composable () -> Unit) {
    // Reads the value currently provided by P0.m_2.a_5, builds or restores a Z_2 holder from it
    // through bb.c_2.l, and provides that holder to content in its place.
    val registry = P0.m_2.a_5.current
    val holder =
        bb.c_2.l(
            registry,
            saver = P0.p_2(a0_2.z, Z.f_2(1, registry)),
            init = g0_2(registry),
        ) as Z_2
    A_2.a(P0.m_2.a_5.b(holder), content = { content() })
}

fun loadFromUri(
    graphBuilder: J_2,
    uri: Uri,
    content: ah.r_2<Any?, Any?, Any?, Any?, Any?>,
) {
    val path = uri.toString()
    s_2.a(
        graphBuilder,
        path,
        deepLinks = buildUriSegments(uri),
        content = content,
    )
}

fun addUriRequest(
    graphBuilder: J_2,
    uri: Uri,
    content: O0.a_2,
) {
    val path = uri.toString()
    val segments = buildUriSegments(uri)
    val adapter = D_2(7, 0)
    val provider = graphBuilder.g
    val navigator =
        provider.b(
            U_2.a_2.a(
                T4.n_2::class.java,
            ),
        ) as T4.n_2
    val destination: F_2 = T4.n_2.a_2(navigator, adapter, content)
    // The full Uri string becomes the destination path, and each entry from buildUriSegments is
    // added on its own before the destination joins graphBuilder.i.
    destination.C(path)
    for (segment in segments) {
        destination.m(segment)
    }
    graphBuilder.i.add(destination)
}

fun buildUriSegments(uri: Uri): List<v_2> {
    val text = uri.toString()
    return C2.a_2.h(v_2(text))
}

fun buildOptions(optionsBuilder: O_2.() -> Unit): N_2 {
    val builder = O_2()
    optionsBuilder.invoke(builder)
    val firstOption = builder.b
    val builderState = builder.a
    val secondOption = builder.c
    val targetRoute = builder.e
    // A non-null route wins over the numeric id: the id becomes -1 and the route is kept, so
    // setting both gives a route-based N_2.
    if (targetRoute != null) {
        val inclusive = builder.f
        val saveState = builder.g
        builderState.b = targetRoute
        builderState.a = -1
        builderState.c = inclusive
        builderState.d = saveState
    } else {
        val targetId = builder.d
        val inclusive = builder.f
        val saveState = builder.g
        builderState.a = targetId
        builderState.b = null
        builderState.c = inclusive
        builderState.d = saveState
    }
    val route = builderState.b
    val options =
        if (route != null) {
            // With a route, the id passed to N_2 is the hashCode of the F_2 value built from the
            // route, and the route is also stored in j.
            N_2(
                firstOption,
                secondOption,
                F_2.a_2.a(
                    route,
                ).hashCode(),
                builderState.c,
                builderState.d,
                builderState.e,
                builderState.f,
                builderState.g,
                builderState.h,
            ).apply { j = route }
        } else {
            N_2(
                firstOption,
                secondOption,
                builderState.a,
                builderState.c,
                builderState.d,
                builderState.e,
                builderState.f,
                builderState.g,
                builderState.h,
            )
        }
    return options
}

@Composable
fun ModalSheetContent(
    navController: L_2,
    state: wb.d_2,
    modalBottomSheetState: Eb.I_2,
    appUpdateManager: g8.b_2,
    modifier: Modifier,
) {
    val builder = Z0_2(state, modalBottomSheetState, appUpdateManager)
    H_2.b(
        navController,
        "placeholder",
        modifier,
        builder = builder,
    )
}

fun createLazyByMode(
    mode: Ng.h_2,
    initializer: () -> Any?,
): Ng.g_2<Any?> {
    // Ordinal 0 wraps the initializer in n_2 directly; ordinals 1 and 2 assign it to z and put
    // Ng.v_2.a into A; any other ordinal throws.
    val uninitialized = Ng.v_2.a
    val lazy: Ng.g_2<Any?> =
        when (mode.ordinal) {
            0 -> Ng.n_2(initializer)
            1 -> {
                val impl = Ng.m_2<Any?>(0)
                impl.z = initializer
                impl.A = uninitialized
                impl
            }
            2 -> {
                val impl = Ng.z_2<Any?>()
                impl.z = initializer
                impl.A = uninitialized
                impl
            }
            else -> throw NoWhenBranchMatchedException()
        }
    return lazy
}

fun createLazyImpl(initializer: () -> Any?): Ng.n_2<Any?> = Ng.n_2(initializer)

fun capitalizeFirst(
    text: String,
    useDefaultLocale: Boolean,
): String {
    // Empty text returns here, so text[0] below is never read on an empty string.
    if (text.isEmpty()) return text
    val builder = StringBuilder()
    val locale: Locale =
        if (useDefaultLocale) {
            Locale.getDefault()
        } else {
            Locale.ROOT
        }
    val first = text[0]
    val string: String =
        if (Character.isLowerCase(first)) {
            val single = first.toString()
            val upper = single.uppercase(locale)
            if (upper.length > 1) {
                if (first != '\u0149') {
                    val head = upper[0]
                    val rest = upper.substring(1)
                    val restLower = rest.lowercase(Locale.ROOT)
                    "$head$restLower"
                } else {
                    upper
                }
            } else {
                val singleAgain = first.toString()
                val rootUpper = singleAgain.uppercase(Locale.ROOT)
                // When the locale gives the same result as the root locale, the titlecase char is
                // used, so 'a' becomes 'A'; otherwise the locale's form is kept, so in a Turkish
                // locale 'i' becomes 'İ'.
                if (upper == rootUpper) {
                    Character.toTitleCase(first).toString()
                } else {
                    upper
                }
            }
        } else {
            first.toString()
        }
    builder.append(string)
    val substring = text.substring(1)
    builder.append(substring)
    val result = builder.toString()
    return result
}

fun addEventUriRequest(
    graphBuilder: J_2,
    uri: Uri,
    content: O0.a_2,
) {
    val path = uri.toString()
    val segments = buildUriSegments(uri)
    val provider = graphBuilder.g
    val navigator =
        provider.b(
            U_2.a_2.a(
                Eb.a_2::class.java,
            ),
        ) as Eb.a_2
    val destination: F_2 =
        Eb.a_2.a_3(
            navigator,
            content,
        )
    destination.C(path)
    for (segment in segments) {
        destination.m(segment)
    }
    graphBuilder.i.add(destination)
}

@Composable
fun ProvideLayoutNode(modifier: Modifier) {
    Layout(modifier = modifier, measurePolicy = N0_2.a_5)
}

fun dataStoreDelegate(
    name: String,
    corruptionHandler: Ch.m_2? = null,
): G2.d_2 {
    val dispatcher = ui.U_2.b
    // The coroutine scope combines ui.U_2.b with k8.d_2.b(), and a null corruptionHandler is
    // passed on unchanged.
    val scope = ui.E_2.a(Rg.f_2.a_2.a_3.d(dispatcher, k8.d_2.b()))
    val produceMigrations = G2.a_2.z
    val delegate = G2.d_2(name, corruptionHandler, produceMigrations, scope)
    return delegate
}

fun renderFqName(list: List<Ph.f_2>): String {
    val builder = StringBuilder()
    for (name in list) {
        // Separators go only between names, and each name passes through escapeIdentifier, so a
        // name "1b" after "a" renders as a.`1b`.
        if (builder.length > 0) {
            builder.append(".")
        }
        val escapedName: String = escapeIdentifier(name)
        builder.append(escapedName)
    }
    val string = builder.toString()
    return string
}

fun escapeIdentifier(name: Ph.f_2): String {
    val asString = name.i()
    val keywords = Rh.A_2.a
    // Backticks are added when the string is in the Rh.A_2.a set, has any char other than a
    // letter, digit or underscore, or fails isIdentifierStart; "my-name" gives `my-name`.
    val isKeyword = keywords.contains(asString)
    if (!isKeyword) {
        var onlyIdentifierChars = true
        for (ch in asString) {
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                onlyIdentifierChars = false
                break
            }
        }
        if (onlyIdentifierChars && isIdentifierStart(asString)) {
            return name.i()
        }
    }
    val escaped = name.i()
    return "`$escaped`"
}

fun isIdentifierStart(text: String): Boolean {
    return text.length != 0 && Character.isJavaIdentifierStart(text.codePointAt(0))
}

fun stripFlexiblePrefixes(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String,
): String? {
    val startsWith =
        si.p_2.s(
            lowerRendered,
            lowerPrefix,
            false,
        ) && si.p_2.s(upperRendered, upperPrefix, false)
    if (!startsWith) {
        return null
    }
    // Only the prefix lengths are cut, so the si.p_2.s checks above must pass first; foldedPrefix
    // then takes the place of the lower prefix.
    val substring = lowerRendered.substring(lowerPrefix.length)
    val substring2 = upperRendered.substring(upperPrefix.length)
    val inner1 = foldedPrefix + substring
    // Equal remainders return the folded string; remainders accepted by isNullableVariant get a
    // trailing "!"; any others give null.
    return if (substring == substring2) {
        inner1
    } else {
        val isNullableVariant = isNullableVariant(substring, substring2)
        if (isNullableVariant) {
            return "$inner1!"
        }
        null
    }
}

fun isNullableVariant(
    lower: String,
    upper: String,
): Boolean {
    val q = si.p_2.q(upper, "?", "")
    // True when lower matches si.p_2.q(upper, "?", ""), when upper is exactly "($lower)?", or when
    // upper is "$lower?" and si.p_2.l(upper, "?", false) holds; lower "T" with upper "(T)?" is
    // true.
    return if (lower != q) {
        val isNullable = !si.p_2.l(upper, "?", false) || "$lower?" != upper
        if (isNullable && "($lower)?" != upper) {
            false
        } else {
            true
        }
    } else {
        true
    }
}

class KotlinTextUtils : t7.h_2, I_2 {
    /**
     * a() casts r4_2.A.get() to v4_2 and returns its C(), while c ignores both arguments and
     * returns null.
     */
    override fun a(): Any? = (r4_2.A.get() as v4_2).C()

    override fun c(
        first: String?,
        second: String?,
    ): String? = null
}
