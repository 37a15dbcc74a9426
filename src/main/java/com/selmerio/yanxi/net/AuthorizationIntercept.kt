package com.selmerio.yanxi.net

import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.userPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the logged-in user's token ("Authorization: <tokenType> <accessToken>").
 * Without a token, or when the request already carries the header, it goes out unchanged.
 */
class AuthorizationIntercept private constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val preferences = app.application.userPreferences
        val token = preferences.accessToken
        if (token.isEmpty() || request.header(HEADER) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder()
                .header(HEADER, "${preferences.tokenType} $token")
                .build())
    }

    companion object {
        const val HEADER = "Authorization"

        private val sharedInstance by lazy { AuthorizationIntercept() }

        @JvmStatic
        fun getInstance(): AuthorizationIntercept = sharedInstance
    }
}
