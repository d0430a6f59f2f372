package com.jalrevio.core.api

import com.jalrevio.app.AppModule

interface API {

    companion object {
        /**
         * The service on the same Retrofit setup that the app's module provides.
         */
        fun create(): API = AppModule.provideRetrofit().create(API::class.java)
    }
}
