/*
 * Robolectric tests, with native graphics so bitmaps are really encoded and decoded, of the photo
 * flow on the CadastroFamiliaKids screen, which keeps its photo in cameraUtils. The add-photo
 * button checks permissions and then opens a chooser dialog whose items are, in the order these
 * tests use them, camera, gallery and remove. The first test covers the permission request with
 * both denial and grant; the second feeds in a gallery result whose image is turned by EXIF, then
 * removes the photo.
 */
package com.jalrevio.core.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.jalrevio.core.R
import com.jalrevio.host.Screens
import com.jalrevio.kids.register.CadastroFamiliaKids
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The order matters: the request is compared with assertArrayEquals.
     */
    private val permissoes = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun novasRaizes() {
        // FileProvider keeps each authority's roots for the whole process; Robolectric gives every test
        // its own external files directory, so the roots of an earlier test are dropped.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun tela() = Screens.start<CadastroFamiliaKids>(Intent(app, CadastroFamiliaKids::class.java)).get()

    /**
     * Clicks the given item of the most recent alert dialog, the photo chooser.
     */
    private fun escolher(item: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)

    /** Without permissions both are asked; denied shows the alert, granted opens the camera. */
    @Test
    fun missingPermissionsAreAskedThenDeniedOrGranted() {
        val tela = tela()
        tela.binding.fabAddPhoto.performClick()
        val pedido = shadowOf(tela).lastRequestedPermission
        assertArrayEquals(permissoes, pedido.requestedPermissions)

        val negado = IntArray(2) { PackageManager.PERMISSION_DENIED }
        // Both permissions denied: the screen shows an alert with the foto_permissao text.
        tela.onRequestPermissionsResult(pedido.requestCode, permissoes, negado)
        assertEquals(app.getString(R.string.foto_permissao), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // The grant is recorded in the shadow application before the result arrives, so any later
        // permission check also passes.
        shadowOf(app).grantPermissions(*permissoes)
        tela.onRequestPermissionsResult(pedido.requestCode, permissoes, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        escolher(0)
        val camera = Screens.next(tela)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes to a URI from the app's FileProvider authority, which needs the roots
        // cleared in setup.
        assertEquals("com.jalrevio.ieq.jardins.fileprovider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
    }

    /** A gallery photo turned by EXIF is stored upright in a new JPEG; "remove" clears it and calls back. */
    @Test
    fun galleryPhotoIsRotatedAndCompressedThenRemoved() {
        val origem = File(app.cacheDir, "deitada.jpg")
        // An 80 by 40 landscape JPEG, marked by EXIF as turned 90 degrees.
        origem.outputStream().use { Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        ExifInterface(origem.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }

        shadowOf(app).grantPermissions(*permissoes)
        val tela = tela()
        tela.binding.fabAddPhoto.performClick()
        escolher(1)
        val galeria = Screens.next(tela)!!
        assertEquals(Intent.ACTION_PICK, galeria.action)
        // Delivers the gallery pick as if the picker had returned it.
        shadowOf(tela).receiveResult(galeria, Activity.RESULT_OK, Intent().setData(Uri.fromFile(origem)))

        val foto = tela.cameraUtils.photoFile!!
        // The photo is stored in a new file, not kept as the picked one.
        assertNotEquals(origem, foto)
        val medidas = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(foto.path, medidas)
        assertEquals("image/jpeg", medidas.outMimeType)
        // Turned upright, the 80 by 40 image is stored 40 wide and 80 tall.
        assertEquals(40 to 80, medidas.outWidth to medidas.outHeight)
        assertEquals(View.VISIBLE, tela.binding.ivFamilyChoosen.visibility)

        tela.binding.fabAddPhoto.performClick()
        escolher(2)
        // Remove clears the file and swaps the views: the placeholder button is shown and the
        // chosen image is hidden.
        assertNull(tela.cameraUtils.photoFile)
        assertEquals(View.VISIBLE, tela.binding.ivImageBtn.visibility)
        assertEquals(View.INVISIBLE, tela.binding.ivFamilyChoosen.visibility)
    }
}
