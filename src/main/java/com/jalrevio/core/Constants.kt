package com.jalrevio.core

import com.jalrevio.app.BuildConfig

/**
 * DOMAIN_URL is read once, when the object is first used. A later change to the property is not
 * seen.
 */
object Constants {
    /**
     * The church platform's server. The build's domain, unless the system property
     * "jalrevio.domain" names another one (a local server, for example).
     */
    val DOMAIN_URL: String = System.getProperty("jalrevio.domain") ?: BuildConfig.domain
}
