/*
 * Maps each onboarding variant to its remote config key.
 */
package app.timeentry2

/**
 * The getting-started tracker variant the remote config selects by key; None hides the tracker.
 */
enum class OnboardingVariant(val key: String) {
    None("none");

    companion object {
        /**
         * all exposes the enum's entries in declaration order.
         */
        val all = entries
    }
}
