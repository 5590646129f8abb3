/*
 * Exposes session settings taken from the app manifest's meta-data bundle. Each setting is
 * nullable and stays null when its key is absent, so an unset entry can be told apart from false
 * or zero; updateConfigValues does nothing.
 */
package layout.alignment

import sessionsettings.SessionsConfigProvider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads optional overrides from Android manifest `<meta-data>` when [kind] is 1; otherwise it only holds the context.
 */
internal class SessionsConfigReader(context: Context, kind: Int) : SessionsConfigProvider {

    /**
     * With kind 1 and no meta-data, Bundle.EMPTY makes every getter return null. Every getter
     * casts this value to Bundle, so the getters need kind 1.
     */
    val metadata: Any = when (kind) {
        1 -> context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY
        else -> context
    }

    override val sessionsEnabled: Boolean?
        get() = (metadata as Bundle).takeIf { it.containsKey("firebase_sessions_enabled") }?.getBoolean("firebase_sessions_enabled")

    /**
     * The value is stored as whole seconds, so 1800 becomes 30 minutes.
     */
    override val sessionRestartTimeout: Duration?
        get() = (metadata as Bundle).takeIf { it.containsKey("firebase_sessions_sessions_restart_timeout") }?.getInt("firebase_sessions_sessions_restart_timeout")?.let { seconds ->
            seconds.toDuration(DurationUnit.SECONDS)
        }

    override val samplingRate: Double?
        get() = (metadata as Bundle).takeIf { it.containsKey("firebase_sessions_sampling_rate") }?.getDouble("firebase_sessions_sampling_rate")

    override suspend fun updateConfigValues() = Unit
}
