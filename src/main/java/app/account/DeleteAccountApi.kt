/*
 * Declares the suspending call that submits account-closing feedback and reason.
 */
package app.account

import java.util.ArrayList

interface DeleteAccountApi {
  suspend fun deleteAccount(
    comments: String,
    closeReason: Int,
    variants: ArrayList<String>?
  )
}
