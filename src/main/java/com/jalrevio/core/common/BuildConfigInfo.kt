/*
 * Pairs an app's version name with its application id; both are required.
 */
package com.jalrevio.core.common

data class BuildConfigInfo(
    val versionName: String,
    val applicationId: String
)
