package app.account

import app.api.ApiTokenStorage
import app.api.await
import app.auth.bearer
import app.network.api.AccountApi
import app.network.api.AuthApi
import com.weltera.api.network.models.users.DeleteAccountClosingOptions
import com.weltera.api.network.models.users.DeleteAccountFeedback
import domain.values.Absent
import domain.values.Present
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
    // Both endpoints get the same feedback body, so only the route and header differ.
    val feedback =
      DeleteAccountFeedback(comments, DeleteAccountClosingOptions(closeReason, variants))

    // With a stored token the auth API is called, otherwise the account API.
    return when (val token = await(tokenStorage)) {
      is Present -> {
        // A present token is sent as a bearer header, and the close is reported through the auth
        // API.
        val authHeader = bearer(token.value)
        togglAuthApi.trackCloseAccount(authHeader, feedback)
      }
      is Absent -> {
        // With no stored token the request carries no header and goes to the account API instead.
        deleteAccountApi.closeAccount(feedback)
      }
    }
  }
}
