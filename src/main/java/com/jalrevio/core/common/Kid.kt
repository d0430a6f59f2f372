/*
 * A child entry holding only a required name, as Family's kids list holds.
 */
package com.jalrevio.core.common

data class Kid(
    val name: String
)
