package app.account

import app.auth.bearer
import app.network.api.AccountApi
import app.network.api.AuthApi
import com.weltera.api.ApiTokenStorage
import com.weltera.api.network.models.users.DeleteAccountClosingOptions
import com.weltera.api.network.models.users.DeleteAccountFeedback
import com.weltera.models.validation.ApiToken
import java.util.ArrayList

internal class RetrofitDeleteAccountApiClient(
  private val tokenStorage: ApiTokenStorage,
  private val deleteAccountApi: AccountApi,
  private val togglAuthApi: AuthApi
) : DeleteAccountApi {

  override suspend fun deleteAccount(
    comments: String,
    closeReason: Int,
    variants: ArrayList<String>?
  ) {
    // Both endpoints get the same feedback body, so only the route and header differ. The closing
    // options carry the answers as the numbers they were given as.
    val feedback =
      DeleteAccountFeedback(comments, DeleteAccountClosingOptions(closeReason, variants.orEmpty().map(String::toInt)))

    // With a stored token the auth API is called, otherwise the account API.
    return when (val token = tokenStorage.getApiToken()) {
      is ApiToken.Valid -> {
        // A present token is sent as a bearer header, and the close is reported through the auth
        // API.
        val authHeader = bearer(token.toString())
        togglAuthApi.trackCloseAccount(authHeader, feedback)
      }
      else -> {
        // With no stored token the request carries no header and goes to the account API instead.
        deleteAccountApi.closeAccount(feedback)
      }
    }
  }
}
