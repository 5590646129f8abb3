package reports.ui
