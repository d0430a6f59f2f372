/*
 * Data holder for sigla, nome and cidades whose toString returns nome or an empty string.
 */
package com.jalrevio.core.utils

data class Estado(
        val sigla: String?,
        val nome: String?,
        val cidades: List<String>?
) {
        override fun toString(): String {
                return nome ?: ""
        }
}
