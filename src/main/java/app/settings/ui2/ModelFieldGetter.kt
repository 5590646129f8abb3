/*
 * Reads a value on demand from a source chosen by kind. Kind 0 returns a toggle row's enabled2
 * field, and any other kind creates a value through a cached database provider's delegate.
 */
package app.settings.ui2

import app.settings.model.SettingsRow
import app.sync.tracking.CachedDatabaseProvider

private class ModelFieldGetter(
    private val kind: Int,
    private val source: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A source whose type doesn't match its kind fails this cast with ClassCastException.
            val model: SettingsRow.Toggle = source as SettingsRow.Toggle

            model.enabled2
        }

        else -> {
            val provider: CachedDatabaseProvider = source as CachedDatabaseProvider

            provider.delegate.create()
        }
    }
}
