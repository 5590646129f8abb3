/*
 * Groups unrelated helpers: long packing and hashing, log-level mapping, a call that passes an NDK
 * package string, a settings screen and a packet parser. SettingsScreen resolves its view model,
 * then passes the section value and a SendActionAdapter to SettingsContent, which builds the
 * scaffold. After rendering, both screen functions store a restart object on the scope returned by
 * a0().
 */
package app.sync

import app.actions.ContentRestart
import app.settings.ui.SendActionAdapter
import app.actions.ViewModelRestart
import app.settings.model.Section
import app.settings.SettingsBodyContent
import app.settings.SettingsTopBarContent
import app.settings.SettingsViewModel
import app.ui.components.AppScaffold
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * The value goes in the upper 32 bits and the low half stays zero: 3 gives 12884901888, and high
 * reads 3 back from it.
 */
fun packIntPair(value: Int): Long = (value.toLong() shl 32) or (0L and 0xFFFFFFFFL)

/**
 * Xors the two halves together, the same fold that Long.hashCode uses.
 */
inline fun hashLong(l: Long): Int = (l xor (l ushr 32)).toInt()

/**
 * The arithmetic shift keeps the sign, so the high half of packIntPair(-1) is -1.
 */
inline val Long.high: Int get() = (this shr 32).toInt()

fun SettingsScreen(
    viewModel: SettingsViewModel,
    composer: G0.k_2,
    changed: Int
) {
    var settingsViewModel = viewModel
    val restartComposer = composer.q(-1071980186)
    // Or-ing in 2 makes the test pass only when bits 0 and 3 of changed are clear: changed 0 gives
    // 2, while changed 1 gives 3.
    if (((changed or 2) and 0xb) == 2 && restartComposer.t()) {
        restartComposer.w()
    } else {
        restartComposer.u0()
        // When bit 0 is set and g0() is false, the passed view model is kept; otherwise a resolved
        // one replaces it.
        if ((changed and 1) != 0 && !restartComposer.g0()) {
            restartComposer.w()
        } else {
            // Resolves the view model from the current ViewModelStoreOwner.
            restartComposer.e(1890788296)
            val owner = M3.a_2.a(restartComposer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = H3.a_2.a(owner, restartComposer)
            restartComposer.e(1729797275)
            // Owners that are not m_2 fall back to L3.a_2.a_3.b.
            val extras = if (owner is androidx.lifecycle.m_2) owner.defaultViewModelCreationExtras else L3.a_2.a_3.b
            val created = M3.b_2.a(SettingsViewModel::class.java, owner, null, factory, extras, restartComposer)
            restartComposer.W(false)
            restartComposer.W(false)
            settingsViewModel = created as SettingsViewModel
        }
        restartComposer.X()
        SettingsContent(
            B5.x_2.b(settingsViewModel, restartComposer).value as Section,
            SendActionAdapter(settingsViewModel),
            restartComposer,
            8
        )
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        // Stores the view model that was rendered, which may differ from the argument.
        scope.d = ViewModelRestart(changed, 2, settingsViewModel)
    }
}

/**
 * WARNING maps to 5, INFO to 4 and FINE to 3.
 */
fun toSeverity(record: LogRecord): Int {
    val severity =
        if (record.level.intValue() > Level.INFO.intValue()) 5
        else if (record.level.intValue() == Level.INFO.intValue()) 4
        else 3
    return severity
}

fun addNdkIntegration(sdkInfo: io.sentry.protocol.o_2?) {
    // Any non-null sdkInfo leads to the same call; its contents are never read.
    if (sdkInfo == null) return
    io.sentry.j1_2.c().b("maven:io.sentry:sentry-android-ndk")
}

fun SettingsContent(
    settingsViewModels: Section,
    actions: SendActionAdapter,
    composer: G0.k_2,
    changed: Int
) {
    val restartComposer = composer.q(493201552)
    AppScaffold.scaffold(
        null,
        O0.c_2.b(restartComposer, 2000230987, SettingsTopBarContent(settingsViewModels, actions)),
        null,
        O0.c_2.b(restartComposer, 431866022, SettingsBodyContent(settingsViewModels, actions)),
        restartComposer,
        3120,
        5
    )
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ContentRestart(changed, 1, settingsViewModels, actions)
    }
}

fun parseTimestamp(
    packet: T3.v_2,
    position: Int,
    nalHeaderValue: Int
): Long {
    packet.F(position)
    // Every rejection returns this same sentinel.
    if (packet.a() < 5) return -9223372036854775807L
    val ccHeaderValue = packet.g()
    if ((ccHeaderValue and 0x800000) != 0) return -9223372036854775807L
    // Takes bits 8 to 20: a header of 0x001100 yields 17, which must equal nalHeaderValue.
    val nalHeader = (ccHeaderValue and 0x1FFF00) shr 8
    if (nalHeader != nalHeaderValue) return -9223372036854775807L
    val timeUs = (ccHeaderValue and 0x20) != 0
    if (timeUs && packet.u() >= 7 && packet.a() >= 7) {

        if ((packet.u() and 0x10) == 0x10) {
            // Assembles the 33-bit clock value from the next five bytes.
            val timestampData = ByteArray(6)
            packet.e(timestampData, 0, 6)

            // Masking with 0xFF stops sign extension; bytes 0, 0, 0, 1, 0x80 yield 2 or 1, which
            // is 3.
            return ((timestampData[0].toLong() and 0xFF) shl 25) or
                    ((timestampData[1].toLong() and 0xFF) shl 17) or
                    ((timestampData[2].toLong() and 0xFF) shl 9) or
                    ((timestampData[3].toLong() and 0xFF) shl 1) or
                    ((timestampData[4].toLong() and 0xFF) shr 7)
        }
    }
    return -9223372036854775807L
}
