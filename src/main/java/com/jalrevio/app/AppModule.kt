/*
 * Builds the app-wide Retrofit client and provides it as a singleton for dependency injection,
 * along with the two API interfaces created from it, the shared preferences object, the
 * application context and build info. Every request goes through one OkHttp client that logs
 * traffic and adds an Accept-Language header from the device locale. Both API interfaces share
 * that one Retrofit instance and base URL.
 */
package com.jalrevio.app

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrevio.core.Constants
import com.jalrevio.core.api.API
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.Prefs
import com.jalrevio.kids.manage.API_KIDS
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object AppModule {
    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        val interceptor = HttpLoggingInterceptor()
        // Headers and bodies carry passwords and tokens, so they are logged in debug builds only.
        interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Reads the default locale on each request, so a language change on the device applies to
        // the next call without rebuilding the client.
        val interceptAcceptLanguage = { chain: Interceptor.Chain ->
            val original = chain.request()
            val locale = Locale.getDefault()
            Log.d("API", "Locale ${locale.language} / ${locale.displayLanguage} / ${locale.isO3Language} / $locale")

            val request = original.newBuilder()
                .header("Accept-Language", "$locale")
                .build()

            chain.proceed(request)
        }
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so the logger records the request before
        // the Accept-Language header is set.
        okHttpClientBuilder.addInterceptor(interceptor)
            .addInterceptor(interceptAcceptLanguage)

        // Lenient parsing lets Gson accept slightly malformed JSON instead of throwing.
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        // Scalars is registered first, so String bodies and responses are handled as plain text
        // and other types fall through to Gson.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(Constants.DOMAIN_URL)
            .client(okHttpClientBuilder.build())
            .build()
    }

    @Singleton
    @Provides
    fun providePreferences() = Prefs

    @Singleton
    @Provides
    fun providesIgrejaApi(retrofit: Retrofit): API = retrofit.create(API::class.java)

    @Singleton
    @Provides
    fun provideKidsApi(retrofit: Retrofit): API_KIDS = retrofit.create(API_KIDS::class.java)

    @Singleton
    @Provides
    fun provideContext(app: Application): Context = app

    @Singleton
    @Provides
    fun provideBuildInfo() = BuildConfigInfo(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID)
}
