/*
 * Holds four consent flags that all start unchecked, and allChecked reports whether every one has
 * been accepted.
 */
package com.jalrevio.kids.common

data class KidsConsentState(
    var jalrevioKidsTerm: Boolean = false,
    var personalDataTerm: Boolean = false,
    var dataProcessingTerm: Boolean = false,
    var imageSharingTerm: Boolean = false
) {
    fun allChecked(): Boolean {
        return jalrevioKidsTerm && personalDataTerm && dataProcessingTerm && imageSharingTerm
    }
}
