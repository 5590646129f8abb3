/*
 * A suspend lambda that resolves a string to a PromptRunningTimeEntryOverrideMode through valueOf.
 */
package sync.processing

import app.timeentry2.PromptRunningTimeEntryOverrideMode

private object PromptModeValueOfRef {
    val instance: suspend (String) -> PromptRunningTimeEntryOverrideMode = PromptRunningTimeEntryOverrideMode::valueOf
}
