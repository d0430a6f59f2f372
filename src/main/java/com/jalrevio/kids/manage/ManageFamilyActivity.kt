/*
 * Shows and edits the family screen: on creation it subscribes to the view model's loading
 * LiveData and trigger flow, then asks the view model for the family. A success trigger fills the
 * photo, name, ID and kid list and stores the family; an error trigger opens DescricaoKids and
 * closes this screen. Photo capture goes through CameraUtils, which setupCamera must build before
 * the add-photo button, activity results or permission results reach it. A new photo is shown at
 * once but sent to the view model only after a family has been stored.
 */
package com.jalrevio.kids.manage

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalrevio.core.commom_prefs.Imagem
import com.jalrevio.core.common.BuildConfigInfo
import com.jalrevio.core.common.Family
import com.jalrevio.core.common.Kid
import com.jalrevio.core.utils.CameraUtils
import com.jalrevio.core.utils.extensions.initDarkToolbar
import com.jalrevio.kids.DescricaoKids
import com.jalrevio.kids.R
import com.jalrevio.kids.databinding.ActivityManageFamilyBinding
import com.jalrevio.kids.files.FilesActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.alert
import org.jetbrains.anko.indeterminateProgressDialog

private const val TAG = "familyManager"

@AndroidEntryPoint
@SuppressLint("LogNotTimber")
internal class ManageFamilyActivity : Hilt_ManageFamilyActivity() {

    /**
     * Progress dialog now on screen, or null when none; loadingDialogObserver uses it to avoid
     * stacking dialogs.
     */
    private var dialog: AlertDialog? = null

    private val binding: ActivityManageFamilyBinding by lazy {
        ActivityManageFamilyBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    private val viewModel by viewModels<ManageFamilyViewModel>()
    private var family: Family? = null
    /**
     * Not injected but assigned in setupCamera, so any use before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraUtils: CameraUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDarkToolbar(binding.toolbar, getString(R.string.tv_Familia_Toolbar))
        // Observers are registered before getFamilyData starts the request that feeds them.
        initListeners()
        getFamilyData()
        setupCamera()
        setupAddPhotoButton()
        binding.ilMaterials.btnMateriais.setOnClickListener {
            startActivity(Intent(this, FilesActivity::class.java))
        }

        // The pencil icon makes the name field focusable in touch mode, then simulates a click on
        // it.
        binding.ivEditName.setOnClickListener {
            binding.etFamilyName.isFocusable = true
            binding.etFamilyName.isFocusableInTouchMode = true
            binding.etFamilyName.performClick()

        }

        binding.etFamilyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit to the name turns off the field's clickability.
            override fun afterTextChanged(s: Editable?) {
                binding.etFamilyName.isClickable = false
            }
        })

    }

    private fun setupCamera() {
        cameraUtils = CameraUtils(
            activity = this,
            authorityFileProvider = "${buildConfigInfo.applicationId}.fileprovider",
            onUpdateFoto = {
                Glide.with(this)
                    .load(cameraUtils.photoFile)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.ivFamilyPhoto)

                family?.let {
                    // Skipped while no family has loaded, so a photo taken before the first
                    // success is displayed but not saved.
                    viewModel.updateFamilyImage(it, cameraUtils.photoFile)
                }

            },
            onDeletaFotoSuccess = {
            }
        )
    }

    private fun setupAddPhotoButton() {
        binding.fabAddPhoto.setOnClickListener {
            cameraUtils.takePicture()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraUtils.handleCameraResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Exactly two results, both granted, are required; any other size, including an empty
        // array from a cancelled request, shows the permission alert instead of opening the photo
        // chooser.
        if (grantResults.size == 2
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            cameraUtils.escolherFoto()
        } else {
            alert(message = R.string.foto_permissao) { positiveButton(android.R.string.ok) {} }
                .show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getFamilyData() {
        viewModel.getFamily()
    }

    private fun initListeners() {
        viewModel.loading.observe(this) { loadingDialogObserver(it) }

        // Collection pauses while the activity is below STARTED and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.triggers.collect { familyResponse ->
                if (familyResponse is ManageFamilyViewModel.FamilyResponse.OnGetFamilySucess) {
                    onFamilyResponseSuccess(familyResponse.family)
                } else if (familyResponse == ManageFamilyViewModel.FamilyResponse.OnGetFamilyError) {
                    onFamilyResponseError()
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onFamilyResponseError() {
        startActivity(Intent(this, DescricaoKids::class.java))
        finish()
    }

    @VisibleForTesting
    internal fun onFamilyResponseSuccess(familyResponse: Family?) {
        // The double-bang throws NullPointerException if the family is null.
        updatePhoto(familyResponse!!.image)
        binding.etFamilyName.setText(familyResponse.name)
        binding.tvFamilyID.text = "ID: ${familyResponse.id}"
        setUpRecyclerView(familyResponse.kids)
        // Stored only after the UI is filled; from here on new photos are forwarded to the view
        // model.
        family = familyResponse
        Log.d(TAG, "familyManager: ${familyResponse?.name}")
    }

    private fun loadingDialogObserver(loading: Boolean) {
        // Example: true with no dialog creates one; true while one exists falls to the else branch
        // and dismisses it; false dismisses and clears any dialog.
        if (loading && dialog == null) {
            dialog = indeterminateProgressDialog(R.string.aguarde) {
                setCancelable(false)
            }
        } else {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun setUpRecyclerView(lista: List<Kid>) {
        val manager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rvManageKids.layoutManager = manager
        // Each call builds a fresh adapter over the given list; the item callback does nothing.
        binding.rvManageKids.adapter = ManageAdapter(this, lista) { }
    }

    private fun updatePhoto(imagem: Imagem) {
        // The catch only covers exceptions thrown while starting the request; failures during the
        // asynchronous load are handled inside Glide.
        try {
            Glide.with(this)
                .load(imagem.url)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.ivFamilyPhoto)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
