/*
 * Runs the family sign-up screen: the user names the family and adds a photo, then the register
 * button hands both to CadastroFamiliaViewModel. CameraUtils takes the photo and keeps it in
 * photoFile, and its two callbacks swap between showing the chosen image and showing the
 * placeholder. Camera and permission results come back to the activity and are passed on to that
 * same CameraUtils instance, so it must be built in onCreate before any button can be pressed.
 * When the upload succeeds, the screen opens the consent screen and closes itself.
 */
package com.jalrevio.kids.register

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.Prefs
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.R
import com.jalrevio.kids.TermoConsentimentoKids
import com.jalrevio.kids.databinding.ActivityCadastroFamiliaKidsBinding
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.alert
import javax.inject.Inject

@AndroidEntryPoint
class CadastroFamiliaKids: Hilt_CadastroFamiliaKids() {

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    @Inject
    lateinit var prefs: Prefs

    val binding by lazy {
        ActivityCadastroFamiliaKidsBinding.inflate(layoutInflater)
    }

    private val viewModel: CadastroFamiliaViewModel by viewModels()

    /**
     * Assigned only in setupCamera; reading it before onCreate has run throws an
     * uninitialized-property error.
     */
    lateinit var cameraUtils: CameraUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, getString(R.string.kids_family_toolbar))

        // This must come before the two button setups, because their click listeners and the
        // result handlers all read cameraUtils.
        setupCamera()
        setupRegisterButton()
        setupAddPhotoButton()
    }

    private fun setupCamera() {
        // The authority is the application id plus ".fileprovider", so an id of com.example.app
        // gives com.example.app.fileprovider.
        cameraUtils = CameraUtils(
            this,
            "${buildConfigInfo.applicationId}.fileprovider",
            {
                // Photo available: show it in place of the placeholder
                Glide.with(this)
                    .load(cameraUtils.photoFile)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.ivFamilyChoosen)

                binding.ivFamilyChoosen.visibility = View.VISIBLE
                binding.ivImageBtn.visibility = View.INVISIBLE
                binding.tvLegenda.visibility = View.INVISIBLE
            },
            {
                // No photo: show the placeholder again
                Glide.with(this)
                    .load(ContextCompat.getDrawable(this, R.drawable.ic_no_image))
                    .into(binding.ivImageBtn)

                binding.ivFamilyChoosen.visibility = View.INVISIBLE
                binding.ivImageBtn.visibility = View.VISIBLE
                binding.tvLegenda.visibility = View.VISIBLE
            }
        )
    }

    private fun setupRegisterButton() {
        binding.btnRegister.setOnClickListener { registerClicked(binding.etFamilyName.text.toString()) }
    }

    private fun setupAddPhotoButton() {
        binding.fabAddPhoto.setOnClickListener { cameraUtils.takePicture() }
    }

    private fun registerClicked(nome: String) {
        // Only an exactly empty string is refused here; a name made only of spaces is passed on.
        if (nome.isEmpty()) {
            Toast.makeText(this, R.string.cadastro_nome_empty, Toast.LENGTH_SHORT)
                .show()
        } else {
            // This catch only sees errors thrown while the call is being made; upload failures
            // arrive later through the callback as false.
            try {
                // The `!!` throws when no photo was taken; the catch below then asks for one.
                viewModel.cadastrarFamilia(nome, cameraUtils.photoFile!!) { cadastrada ->
                    if (cadastrada) {
                        // The consent screen opens once the family is registered, so this screen
                        // stays until the upload ends.
                        startActivity(Intent(this, TermoConsentimentoKids::class.java))
                        finish()
                    } else {
                        Toast.makeText(this, R.string.generic_request_error_msg, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, R.string.kids_foto_legenda, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded with its request code unchanged, and the activity does no
        // filtering of its own.
        cameraUtils.handleCameraResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, and both results must be granted: [GRANTED, GRANTED]
        // calls escolherFoto, while [GRANTED, DENIED] or an empty array shows the permission
        // alert.
        if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            cameraUtils.escolherFoto()
        } else {
            alert(R.string.foto_permissao) {
                positiveButton(android.R.string.ok) {}
            }.show()
        }
    }
}
