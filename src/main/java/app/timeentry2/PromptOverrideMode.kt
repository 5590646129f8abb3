/*
 * Lists the three policies for confirming before a running entry is replaced.
 */
package app.timeentry2

/**
 * Which running entries ask before another entry replaces them.
 */
enum class PromptOverrideMode {
    AllEntries,
    PomodoroOnly,
    Never,
}
