package com.jalrevio.core.api.response

/** An answer whose content comes under "data". */
data class ResponseData<T>(val data: T)
