package app.timeentry2
