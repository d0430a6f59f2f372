/*
 * A family with its id, name, image and list of kids; every field is required.
 */
package com.jalrevio.core.common

import com.jalrevio.core.commom_prefs.Imagem

data class Family(
    val id: Int,
    val name: String,
    val image: Imagem,
    val kids: List<Kid>
)
