/*
 * Covers the kids family area: registering a family with a photo, accepting the consent terms and
 * managing an existing family, all against the ChurchServer stub. Screens are opened by class
 * name. The test follows Screens.next to see what each step starts, then opens that screen itself.
 * Photos come either from a camera intent whose output Uri the test writes into, or from a gallery
 * pick pointing at a small JPEG in the cache. The families getter rereads the stub on every
 * access, so each assertion sees what the server currently holds.
 */
package com.jalrevio.kids

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.Prefs
import com.jalrevio.host.Screens
import com.jalrevio.kids.register.CadastroFamiliaKids
import com.jalrevio.main_scroll.MainScrollActivity
import com.jalrevio.stub.ChurchServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * ManageFamilyActivity is only ever named by this string, both to open it and to compare started
 * intents.
 */
private const val MANAGE = "com.jalrevio.kids.manage.ManageFamilyActivity"

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KidsFamilyTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access maps the current families array instead of a list taken when the
     * test was built.
     */
    private val families get() = ChurchServer.data.getAsJsonArray("families").map { it.asJsonObject }

    @Before
    fun setUp() {
        ChurchServer.start()
        // Church 53, later checked as the created family's church.
        Prefs.idIgreja360 = 53
        // FileProvider keeps each authority's roots for the whole process; Robolectric gives every test
        // its own external files directory, so the roots of an earlier test are dropped.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Starts an activity by class name, which also works for MANAGE.
     */
    private fun <T : Activity> open(name: String): T =
        Screens.start<T>(Intent().setClassName(app, name)).get()

    /**
     * From the main screen's kids item, a user without a family registers it with a camera
     * photo, consents and manages it.
     */
    @Test
    fun newFamilyIsRegisteredWithCameraPhotoThenConsentedAndManaged() {
        // User 2 has no family in the stub, so the manage screen sends them on to the description.
        Prefs.token = ChurchServer.newToken(2)
        // Inserts a single active KIDS menu item, so the main screen shows it at position 0.
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(Menu(7, "KIDS", null, null, "Kids", null, 7, null, true, null, null))) }
        val main = open<MainScrollActivity>(MainScrollActivity::class.java.name)
        val menu = main.findViewById<RecyclerView>(R.id.recyclerMenu)
        assertTrue(Screens.idleUntil { menu.findViewHolderForAdapterPosition(0) != null })
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val kids = Screens.next(main)!!
        assertEquals(MANAGE, kids.component!!.className)
        val manage = Screens.start<Activity>(kids).get()
        // With no family found, the manage screen finishes itself and starts DescricaoKids.
        assertTrue(Screens.idleUntil { manage.isFinishing })
        assertEquals(DescricaoKids::class.java.name, Screens.next(manage)!!.component!!.className)

        val descricao = open<DescricaoKids>(DescricaoKids::class.java.name)
        descricao.findViewById<Button>(R.id.btnRegister).performClick()
        assertEquals(CadastroFamiliaKids::class.java.name, Screens.next(descricao)!!.component!!.className)

        // Permissions are granted before the register screen opens, so the photo chooser can go on
        // to the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cadastro = open<CadastroFamiliaKids>(CadastroFamiliaKids::class.java.name)
        cadastro.binding.fabAddPhoto.performClick()
        // Item 0 of the chooser dialog leads to the camera; item 1, used in the other tests, leads
        // to the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val camera = Screens.next(cadastro)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The test acts as the camera: it writes an 800x600 JPEG into the Uri the app passed as
        // EXTRA_OUTPUT, then returns RESULT_OK with no data.
        val saida = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(saida)!!.use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(cadastro).receiveResult(camera, Activity.RESULT_OK, null)
        // photoFile now has bytes, so the Uri that was written is the app's own photo file.
        assertTrue(cadastro.cameraUtils.photoFile!!.length() > 0)
        // the photo keeps its place: the name field and the register button stay inside the window
        assertTrue(Screens.idleUntil { cadastro.binding.ivFamilyChoosen.drawable != null })
        // A view's top in the window plus its height must not exceed the decor view's height; for
        // example, top 500 and height 100 need a window at least 600 tall.
        assertTrue(listOf(cadastro.binding.etFamilyName, cadastro.binding.btnRegister).all { IntArray(2).also(it::getLocationInWindow)[1] + it.height <= cadastro.window.decorView.height })

        cadastro.binding.etFamilyName.setText("Família Costa")
        cadastro.binding.btnRegister.performClick()
        // the screen stays until the family is registered: finishing it would cancel the upload
        assertFalse(cadastro.isFinishing)
        // The screen finishes only once registration completes, and then it starts the consent
        // terms.
        assertTrue(Screens.idleUntil { cadastro.isFinishing })
        assertEquals(TermoConsentimentoKids::class.java.name, Screens.next(cadastro)!!.component!!.className)
        assertTrue(families.any { it["user"].asInt == 2 })
        // The created family carries the typed name and church 53.
        val criada = families.first { it["user"].asInt == 2 }
        assertEquals("Família Costa", criada["name"].asString)
        assertEquals(53, criada["church"].asInt)
        // The stub keeps the uploaded image under the family id in family_images, and the family's
        // image url ends with that stored file name.
        val foto = ChurchServer.data.getAsJsonObject("family_images")[criada["id"].asString].asJsonObject
        assertTrue(criada["image"].asJsonObject["url"].asString.endsWith(foto["file"].asString))

        val termo = open<TermoConsentimentoKids>(TermoConsentimentoKids::class.java.name)
        // With all four boxes ticked, agreeing starts the manage screen.
        listOf(termo.binding.cbTermA, termo.binding.cbTermB, termo.binding.cbTermC, termo.binding.cbTermD).forEach { it.isChecked = true }
        termo.binding.btnTermoAgree.performClick()
        assertEquals(MANAGE, Screens.next(termo)!!.component!!.className)

        val gestao = open<Activity>(MANAGE)
        // Once loaded, the id label reads "ID: " followed by the new family's id.
        assertTrue(Screens.idleUntil { gestao.findViewById<TextView>(R.id.tvFamilyID).text == "ID: ${criada["id"].asInt}" })
        assertEquals("Família Costa", gestao.findViewById<EditText>(R.id.etFamilyName).text.toString())
        assertTrue(Screens.idleUntil { gestao.findViewById<ImageView>(R.id.ivFamilyPhoto).drawable != null })
    }

    /** Management of a family with kids: the kids listed, a new gallery photo uploaded, materials opened. */
    @Test
    fun managementListsKidsUploadsNewPhotoAndOpensMaterials() {
        // User 1 already has family 1 with two kids in the stub.
        Prefs.token = ChurchServer.newToken(1)
        val gestao = open<Activity>(MANAGE)
        val lista = gestao.findViewById<RecyclerView>(R.id.rvManageKids)
        assertTrue(Screens.idleUntil { lista.adapter?.itemCount == 2 })
        assertEquals("Família Souza", gestao.findViewById<EditText>(R.id.etFamilyName).text.toString())
        assertTrue(Screens.idleUntil { Screens.texts(lista).containsAll(listOf("Lucas Souza", "Marina Souza")) })

        val origem = File(app.cacheDir, "galeria.jpg")
        // Writes a 30x30 JPEG into the cache; its file Uri is returned as the gallery pick.
        origem.outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        gestao.findViewById<android.view.View>(R.id.fabAddPhoto).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val galeria = Screens.next(gestao)!!
        assertEquals(Intent.ACTION_PICK, galeria.action)
        // The pick result carries the image as the intent's data, the form an ACTION_PICK result
        // takes.
        shadowOf(gestao).receiveResult(galeria, Activity.RESULT_OK, Intent().setData(Uri.fromFile(origem)))
        // Waits until family 1's image url in the stub is non-null; the ?. makes a missing url key
        // count as not yet uploaded.
        assertTrue(Screens.idleUntil { families.first { it["id"].asInt == 1 }["image"].asJsonObject["url"]?.isJsonNull == false })
        // Uploading the photo leaves the family's name unchanged.
        assertEquals("Família Souza", families.first { it["id"].asInt == 1 }["name"].asString)

        gestao.findViewById<android.view.View>(R.id.btnMateriais).performClick()
        assertEquals("com.jalrevio.kids.files.FilesActivity", Screens.next(gestao)!!.component!!.className)
    }

    /** A server failure while loading the family sends the user back to the description. */
    @Test
    fun serverFailureSendsToDescription() {
        Prefs.token = ChurchServer.newToken(1)
        // With the family path failing, loading the manage screen gets an error answer.
        ChurchServer.failing.add("/api/v1/family")
        val gestao = open<Activity>(MANAGE)
        assertTrue(Screens.idleUntil { gestao.isFinishing })
        assertEquals(DescricaoKids::class.java.name, Screens.next(gestao)!!.component!!.className)
        // The id label stays empty, so nothing from the failed load was shown.
        assertEquals("", gestao.findViewById<TextView>(R.id.tvFamilyID).text.toString())
    }

    /** An empty name, or no photo, is refused and the form stays. */
    @Test
    fun emptyNameIsRefused() {
        Prefs.token = ChurchServer.newToken(2)
        val cadastro = open<CadastroFamiliaKids>(CadastroFamiliaKids::class.java.name)
        // With both name and photo missing, only the name toast shows, so the name is checked
        // first.
        cadastro.binding.btnRegister.performClick()
        assertEquals(app.getString(R.string.cadastro_nome_empty), ShadowToast.getTextOfLatestToast())
        cadastro.binding.etFamilyName.setText("Família Costa")
        cadastro.binding.btnRegister.performClick()
        // With a name but no photo, the photo toast follows.
        assertEquals(app.getString(R.string.kids_foto_legenda), ShadowToast.getTextOfLatestToast())
        assertNull(Screens.next(cadastro))
        assertFalse(cadastro.isFinishing)
        // After 300 ms the stub still holds its single family, so neither click created one.
        Screens.idleFor(300)
        assertEquals(1, families.size)
    }

    /** A registration the server refuses, or that cannot reach it, shows the error and the form stays. */
    @Test
    fun failedRegistrationKeepsTheForm() {
        Prefs.token = ChurchServer.newToken(2)
        val origem = File(app.cacheDir, "galeria.jpg")
        origem.outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cadastro = open<CadastroFamiliaKids>(CadastroFamiliaKids::class.java.name)
        cadastro.binding.fabAddPhoto.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Picks the cache JPEG through the gallery item, so the form is complete and only the
        // server can fail.
        shadowOf(cadastro).receiveResult(Screens.next(cadastro)!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(origem)))
        cadastro.binding.etFamilyName.setText("Família Costa")
        // Runs the same attempt once with the stub refusing and once with it unreachable.
        // ShadowToast.reset clears the previous toast so the wait needs a new one, and clear
        // restores the path for the next round.
        for (falha in listOf(ChurchServer.failing, ChurchServer.offline)) {
            falha.add("/api/v1/family")
            ShadowToast.reset()
            cadastro.binding.btnRegister.performClick()
            assertTrue(Screens.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.generic_request_error_msg) })
            assertNull(Screens.next(cadastro))
            assertFalse(cadastro.isFinishing)
            falha.clear()
        }
        // Neither failed attempt added a family to the stub.
        assertEquals(1, families.size)
    }

    /** The agree button follows the four boxes: enabled only while all are ticked. */
    @Test
    fun consentNeedsAllFourTerms() {
        val termo = open<TermoConsentimentoKids>(TermoConsentimentoKids::class.java.name)
        val caixas: List<CheckBox> = listOf(termo.binding.cbTermA, termo.binding.cbTermB, termo.binding.cbTermC, termo.binding.cbTermD)
        assertFalse(termo.binding.btnTermoAgree.isEnabled)
        caixas.forEach { caixa ->
            caixas.forEach { it.isChecked = it !== caixa }
            assertFalse(termo.binding.btnTermoAgree.isEnabled)
        }
        caixas.forEach { it.isChecked = true }
        assertTrue(termo.binding.btnTermoAgree.isEnabled)
        // With box C unchecked again, clicking agree must start no screen.
        caixas[2].isChecked = false
        termo.binding.btnTermoAgree.performClick()
        assertNull(Screens.next(termo))
    }
}
