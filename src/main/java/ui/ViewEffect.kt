package ui

/**
 * A one-off effect for the view to carry out, sent through the app store.
 */
interface ViewEffect
