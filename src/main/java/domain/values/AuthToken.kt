package domain.values

/**
 * The stored sign-in token: a TogglAuthToken when signed in, OptionalText.Empty when there is
 * none.
 */
sealed interface AuthToken
