package com.jalrevio.account

import androidx.lifecycle.ViewModel
import com.jalrevio.core.activities.conta.cadastro.UserRepository
import com.jalrevio.core.activities.eventos.EventosRepository
import javax.inject.Inject

/**
 * View model of the account screen, which this app doesn't hold; only its checked-in factory builds it.
 */
class ContaViewModel @Inject constructor(
    val userRepository: UserRepository,
    val eventosRepository: EventosRepository
) : ViewModel()
