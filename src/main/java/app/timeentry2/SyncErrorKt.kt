package app.timeentry2

import com.weltera.common.extensions.capitalize

// Only errors carrying a message yield text; quotes are stripped from it.
fun SyncError.unquotedMessage(): String? = (this as? SyncError.WithMessage)?.message?.replace("\"", "")?.capitalize(false)
