/*
 * Builds, on demand, the single effect that deletes one time entry, combining the reducer's
 * delete-factory dependencies with the entry captured at construction.
 */
package app.bottomsheet

import com.weltera.komposable.extensions.effectOf
import app.timeentry2.TimeEntry
import com.weltera.komposable.architecture.Effect
import app.timeentry3.DeleteTimeEntryEffect
import app.timeentries.TimeEntryReducer

/**
 * Can be called as a plain function; each call builds a fresh effect.
 */
internal class DeleteTimeEntryEffectProvider(
    private val reducer: TimeEntryReducer,
    private val timeEntry: TimeEntry
) : () -> List<Effect> {
    /**
     * The delete effect is built from the reducer's factory at call time and is the only effect
     * returned.
     */
    override fun invoke(): List<Effect> {
        val factory = reducer.deleteEffectFactory
        return effectOf(DeleteTimeEntryEffect(factory.repository, factory.dispatcherProvider, timeEntry))
    }
}
