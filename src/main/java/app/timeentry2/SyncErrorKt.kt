package app.timeentry2

import app.util.capitalizeFirst

// Only errors carrying a message yield text; quotes are stripped from it.
fun SyncError2.unquotedMessage(): String? = (this as? SyncError2.WithMessage)?.message?.replace("\"", "")?.capitalizeFirst(false)
