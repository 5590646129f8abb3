package app.startedit.wheel

import java.time.Duration

// Maximum duration (999 hours)
val MAX_DURATION: Duration = Duration.ofHours(999)
