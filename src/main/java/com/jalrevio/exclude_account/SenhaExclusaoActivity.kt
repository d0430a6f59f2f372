/*
 * Runs the password step of account deletion: the typed password goes to DeleteAccountViewModel,
 * and the responses it emits drive what the screen shows. Typing turns the confirm button on, and
 * a click calls deleteAccount. Loading responses show or clear one progress dialog, errors open an
 * alert, and success logs out and opens ContaExcluidaActivity. When that screen returns RESULT_OK,
 * this one passes RESULT_OK back to its caller and finishes.
 */
package com.jalrevio.exclude_account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputEditText
import com.jalrevio.core.utils.displayAlertDialog
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.exclude_account.DeleteAccountViewModel.DeleteAccounteResponse
import com.jalrevio.exclude_account.databinding.ActivitySenhaExclusaoBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.jetbrains.anko.indeterminateProgressDialog

@AndroidEntryPoint
class SenhaExclusaoActivity : Hilt_SenhaExclusaoActivity() {

    private val viewModel: DeleteAccountViewModel by viewModels()
    private lateinit var binding: ActivitySenhaExclusaoBinding
    /**
     * Null means no progress dialog is showing, so at most one is kept open at a time.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySenhaExclusaoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        initDarkToolbar(toolbar, getString(R.string.excluir_minha_conta))
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModelResponseHandler()
        configureClicks()
        setTextChangeListeners()
    }

    private fun setTextChangeListeners() {
        binding.etPasswordDelecao.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any character enables the button, spaces included, and clearing the field
                // disables it again.
                if ((s != null && s.isNotEmpty())) {
                    binding.button.isEnabled = true
                } else {
                    binding.button.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun viewModelResponseHandler() {
        lifecycleScope.launch {
            viewModel.getResponse().collect {
                when (it) {
                    is DeleteAccounteResponse.DeleteAccountError -> {
                        // A response with a null message falls back to the generic request error
                        // text.
                        val msg = it.msg ?: getString(R.string.generic_request_error_msg)
                        displayAlertDialogMsg(msg)
                    }

                    is DeleteAccounteResponse.Loading -> loadingDialogObserver(it.isLoading)

                    is DeleteAccounteResponse.DeleteAccountSuccess -> {
                        // The session is ended before the confirmation screen opens.
                        viewModel.logout()
                        startActivityForResult(
                            Intent(
                                this@SenhaExclusaoActivity,
                                ContaExcluidaActivity::class.java
                            ), 444
                        )
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code 444 must match the request code used to start ContaExcluidaActivity, and any
        // other result, such as a cancel, leaves this screen open.
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun displayAlertDialogMsg(msg: String) {
        this.displayAlertDialog(msg)
    }

    private fun configureClicks() {
        binding.button.setOnClickListener {
            // The password is sent exactly as typed, without trimming.
            val password = findViewById<TextInputEditText>(R.id.etPasswordDelecao).text.toString()
            viewModel.deleteAccount(password)
        }
    }

    private fun loadingDialogObserver(loading: Boolean) {
        // If Loading(true) arrives with no dialog, one is shown. A Loading(false), or a second
        // Loading(true) while a dialog is up, falls to the else branch, which dismisses the dialog
        // and sets the field back to null.
        loadingDialog = if (loading && loadingDialog == null) {
            indeterminateProgressDialog(message = R.string.aguarde) {
                setCancelable(false)
            }
        } else {
            loadingDialog?.dismiss()
            null
        }
    }
}
