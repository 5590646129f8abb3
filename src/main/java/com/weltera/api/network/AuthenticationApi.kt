/*
 * Declares the Retrofit endpoints for signing in, signing up, resetting a password, enabling SSO
 * and looking up SAML settings. Each suspend call returns the decoded body, and Retrofit throws if
 * the HTTP response fails.
 */
package com.weltera.api.network

import com.weltera.api.models.PullApiUser
import com.weltera.api.network.models.sso.SamlConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AuthenticationApi {
    /**
     * Differs from login only by the fixed app_name query written into the path string.
     */
    @GET("me?app_name=toggl_mobile")
    suspend fun authenticateWithGoogle(
        @Header("Authorization") authHeader: String
    ): PullApiUser

    @GET("me/logged")
    suspend fun logged(
        @Header("Authorization") authHeader: String
    ): PullApiUser

    @GET("me")
    suspend fun login(
        @Header("Authorization") authHeader: String
    ): PullApiUser

    @POST("signup")
    suspend fun signUp(
        @Body signUpData: SignUpBody
    ): PullApiUser

    @POST("signup?app_name=toggl_mobile")
    suspend fun signUpWithGoogle(
        @Body googleSignUpData: GoogleSignUpBody
    ): PullApiUser

    /**
     * The response body is decoded as a plain String, not as a user model.
     */
    @POST("me/lost_passwords")
    suspend fun resetPassword(
        @Body passwordForgottenData: ResetPasswordBody
    ): String

    @POST("me/enable_sso")
    suspend fun enableSso(
        @Body confirmationCode: SsoLinkParameters
    )

    /**
     * The client=mobile query is fixed in the path, and the email is added after it as a further
     * query parameter.
     */
    @GET("auth/saml2/login?client=mobile")
    suspend fun getSamlConfig(
        @Query("email") email: String
    ): SamlConfig
}
