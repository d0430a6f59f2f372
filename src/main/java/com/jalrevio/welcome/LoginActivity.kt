/*
 * Logs the user in through UsuarioViewModel. A tap on botaoEntrar shows the progress bar and
 * disables the button until the callback returns. With a user, the activity closes. Otherwise it
 * shows the returned error or a generic message.
 */
package com.jalrevio.welcome

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalrevio.core.activities.conta.UsuarioViewModel
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_login.*

/**
 * Logs in with e-mail and password; success stores the user and closes with RESULT_OK.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private val usuarioViewModel: UsuarioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initDarkToolbar(toolbar, getString(R.string.login_titulo))

        botaoEntrar.setOnClickListener {
            progressLogin.visibility = View.VISIBLE
            // Disabled so a second tap cannot start another login while one is running.
            botaoEntrar.isEnabled = false
            // Only the e-mail is trimmed. The password is sent exactly as typed, spaces included.
            usuarioViewModel.login(email.text.toString().trim(), senha.text.toString()) { usuario, erro ->
                progressLogin.visibility = View.GONE
                botaoEntrar.isEnabled = true
                if (usuario != null) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // If the user and the error are both null, the generic request error is shown.
                    displayAlertDialog(erro ?: getString(R.string.generic_request_error_msg))
                }
            }
        }
    }
}
