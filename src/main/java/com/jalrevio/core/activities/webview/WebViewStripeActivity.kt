/*
 * Loads the intent's URL in a WebView with JavaScript enabled. It closes with RESULT_OK once a
 * finished page's address contains "/concluido"; leaving earlier keeps the default canceled
 * result.
 */
package com.jalrevio.core.activities.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The card's challenge page ("url"); when it reaches its completion page the screen closes with
 * RESULT_OK.
 */
class WebViewStripeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // This is a substring test, so any finished address containing it ends the flow,
                // query string or not.
                if (url.contains("/concluido")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
