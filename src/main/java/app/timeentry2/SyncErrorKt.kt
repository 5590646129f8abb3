package app.timeentry2

import app.util.capitalizeFirst

// Only errors carrying a message yield text; quotes are stripped from it.
fun SyncError.unquotedMessage(): String? = (this as? SyncError.WithMessage)?.message?.replace("\"", "")?.capitalizeFirst(false)
