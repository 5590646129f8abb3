package mainactivity

/** The web pages the state asks to show, resolved to what opens them (app/flow/UriResolvingFlow.kt). */
typealias BrowserRequestFlow = app.flow.UriResolvingFlow
