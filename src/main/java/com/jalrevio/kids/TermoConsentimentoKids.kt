/*
 * Allows the family management screen only after four consent checkboxes are ticked. Each checkbox
 * listener replaces the KidsConsentState in the LiveData with a copy that has one flag changed. An
 * observer checks allChecked on every change and enables or disables the agree button. The click
 * handler checks allChecked again before opening ManageFamilyActivity and finishing.
 */
package com.jalrevio.kids

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.common.KidsConsentState
import com.jalrevio.kids.databinding.ActivityTermoConsentimentoKidsBinding
import com.jalrevio.kids.manage.ManageFamilyActivity

class TermoConsentimentoKids : AppCompatActivity() {

    val binding by lazy {
        ActivityTermoConsentimentoKidsBinding.inflate(layoutInflater)
    }

    /**
     * Starts with a non-null KidsConsentState, and each listener only assigns a copy of it, so the
     * safe-call copies keep producing a value.
     */
    val state = MutableLiveData(KidsConsentState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, getString(R.string.kids_family_toolbar))
        binding.cbTermA.setOnCheckedChangeListener { _, isChecked ->
            state.value = state.value?.copy(
                jalrevioKidsTerm = isChecked
            )
        }

        binding.cbTermB.setOnCheckedChangeListener { _, isChecked ->
            state.value = state.value?.copy(
                personalDataTerm = isChecked
            )
        }

        binding.cbTermC.setOnCheckedChangeListener { _, isChecked ->
            state.value = state.value?.copy(
                dataProcessingTerm = isChecked
            )
        }

        binding.cbTermD.setOnCheckedChangeListener { _, isChecked ->
            state.value = state.value?.copy(
                imageSharingTerm = isChecked
            )
        }
        // LiveData delivers the initial state once the activity starts, so the button begins
        // disabled unless the default state already counts as all checked.
        state.observe(this) {
            if (state.value?.allChecked() == true) {
                enableAgreeButton(enable = true)
            } else {
                enableAgreeButton(enable = false)
            }
        }

        binding.btnTermoAgree.setOnClickListener {
            Toast.makeText(this, "teste ${state.value?.allChecked()}", Toast.LENGTH_SHORT).show()
            if(state.value?.allChecked() == true){
                startActivity(Intent(this, ManageFamilyActivity::class.java))
                finish()
            }
        }
    }

    private fun enableAgreeButton(enable: Boolean) {
        binding.btnTermoAgree.isEnabled = enable
    }
}
