/*
 * Tests the prayer plan screen end to end. Plans are chosen in NovoPlanoDialog, stored in the
 * planos table and scheduled as repeating AlarmManager alarms, which are read back through
 * Robolectric's shadow. Helpers pick days and time in the dialog, read list rows as joined text,
 * list alarm request codes and query plan ids straight from SQLite. This lets each test compare
 * screen, database and alarms after the same action. Each request code is the plan id times 100
 * plus the day index, so an edit or a delete can be checked day by day.
 */
package com.jalrevio.scheduled_prayer

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.menu.Menu
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.flowlayout.FlowLayout
import com.jalrevio.host.Screens
import com.jalrevio.main_scroll.MainScrollActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.GregorianCalendar

/** Prayer plans kept in Room, with a weekly alarm for each chosen day. */
@RunWith(RobolectricTestRunner::class)
class PlanoOracaoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One week in milliseconds; every alarm must repeat at exactly this interval.
     */
    private val semana = AlarmManager.INTERVAL_DAY * 7

    /**
     * AndroidViewModelFactory keeps its first Application in a static, which outlives Robolectric's
     * per-test application: without this the view model of a later test reaches an older one.
     */
    @Before
    fun novaFabricaDeViewModels() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Opens the plan screen directly with a titulo extra, without going through the main menu.
     */
    private fun abrir(): Activity =
        Screens.start<Activity>(Intent(app, PlanoOracaoActivity::class.java).putExtra("titulo", "Plano de oração")).get()

    /** Picks the days and, unless null, the time (moving the picker as a user does) in the open plan dialog, then saves. */
    private fun salvar(dias: List<Int>, hora: Int?, minuto: Int = 5) {
        val dialog = Screens.dialog() as NovoPlanoDialog
        val chips = dialog.findViewById<FlowLayout>(R.id.diasSemana)!!
        // Indices are positions of the weekday chips, 0 Dom through 6 Sáb as the row texts show,
        // and each click toggles one chip, so a chip already on is turned off.
        dias.forEach { chips.getChildAt(it).findViewById<TextView>(R.id.dia).performClick() }
        // The hour is first moved to the next value so that setting it back to hora always changes
        // the picker; for example, hora 23 goes to 0 and then back to 23.
        if (hora != null) dialog.findViewById<TimePicker>(R.id.timePicker)!!.apply { this.hour = (hora + 1) % 24; this.hour = hora; this.minute = minuto }
        dialog.findViewById<Button>(R.id.btnAddPlano)!!.performClick()
    }

    private fun linhas(activity: Activity): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerPlanos)
        // isShown is false when the recycler or any parent is hidden, and then no rows are
        // reported even if children remain.
        return if (!recycler.isShown) emptyList()
        else (0 until recycler.childCount).map { Screens.texts(recycler.getChildAt(it)).joinToString(" | ") }
    }

    private fun vazio(activity: Activity) = activity.findViewById<android.view.View>(R.id.layoutEmpty).isShown

    /**
     * A getter, so each read sees the alarms scheduled at that moment.
     */
    private val alarmes get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Sorted so the comparison does not depend on the order of scheduling.
     */
    private fun codigos() = alarmes.map { shadowOf(it.operation).requestCode }.sorted()

    /**
     * Reads plan ids with raw SQL through the open helper, apart from the DAO the screen uses; use
     * closes the cursor.
     */
    private fun idsPlanos(): List<Int> = LocalDB.igrejaDatabase.openHelper.readableDatabase.query("SELECT id FROM planos").use { c ->
        generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
    }

    /**
     * Opens the options of the first row and clicks one button of the dialog it shows; the tests
     * call it only with a single plan listed.
     */
    private fun opcao(activity: Activity, botao: Int) {
        activity.findViewById<RecyclerView>(R.id.recyclerPlanos).getChildAt(0).findViewById<ImageButton>(R.id.btnOpcoes).performClick()
        Screens.dialog()!!.findViewById<Button>(botao).performClick()
    }

    @Test
    fun definesAPlanThatIsListedAndKept() {
        val nome = "Orar sempre"
        // nome fills all three name slots, so the title check holds whichever one the screen
        // shows.
        runBlocking { LocalDB.igrejaDatabase.menuDao().insertAll(listOf(Menu(6, "PLANO_ORACAO", null, nome, nome, nome, 1, null, true, null, null))) }
        val main = Screens.start<Activity>(Intent(app, MainScrollActivity::class.java)).get()
        val menu = main.findViewById<RecyclerView>(com.jalrevio.main_scroll.R.id.recyclerMenu)
        assertTrue(Screens.idleUntil { menu.childCount == 1 })
        menu.getChildAt(0).performClick()
        val activity = Screens.start<PlanoOracaoActivity>(Screens.next(main)!!).get()
        assertEquals(nome, activity.supportActionBar?.title)
        // A fresh database has no plans, so the empty layout must show first.
        assertTrue(Screens.idleUntil { vazio(activity) })

        activity.findViewById<Button>(R.id.btnDefinir).performClick()
        // Days 1 and 3 at 7 with minuto defaulting to 5 give the row "Segunda, Quarta. | 07:05".
        salvar(listOf(1, 3), 7)
        assertEquals(app.getString(R.string.plano_criacao_sucesso), ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.idleUntil { linhas(activity) == listOf("Segunda, Quarta. | 07:05") })
        assertTrue(!vazio(activity))

        // Finishing and reopening shows that the plan is read back from Room and not kept in the
        // activity.
        activity.finish()
        val reaberta = abrir()
        assertTrue(Screens.idleUntil { linhas(reaberta) == listOf("Segunda, Quarta. | 07:05") })
    }

    @Test
    fun alarmsUseRequestCodesOfPlanAndDayAndAreCancelledOnEditAndDelete() {
        val activity = abrir()
        activity.findViewById<Button>(R.id.btnDefinir).performClick()
        salvar(listOf(1, 3), 7)
        assertTrue(Screens.idleUntil { idsPlanos().size == 1 && alarmes.size == 2 })
        val id = idsPlanos().single()
        // For a plan with id 4, the codes would be 401 and 403.
        assertEquals(listOf(id * 100 + 1, id * 100 + 3), codigos())
        assertTrue(alarmes.all { it.interval == semana && it.type == AlarmManager.RTC_WAKEUP })

        assertTrue(Screens.idleUntil { linhas(activity).size == 1 })
        opcao(activity, R.id.btnEditar)
        // The dialog opens with days 1 and 3 already on, so clicking 1, 3 and 5 leaves only Sexta.
        // The only code left is then id*100+5, which shows the old alarms were cancelled.
        salvar(listOf(1, 3, 5), 7)
        assertEquals(app.getString(R.string.plano_edicao_sucesso), ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.idleUntil { codigos() == listOf(id * 100 + 5) && linhas(activity) == listOf("Sexta. | 07:05") })

        opcao(activity, R.id.btnExcluir)
        // Deleting must clear the row, every alarm of the plan and its database record.
        assertTrue(Screens.idleUntil { vazio(activity) })
        assertEquals(emptyList<Int>(), codigos())
        assertEquals(emptyList<Int>(), idsPlanos())
    }

    @Test
    fun saveWithoutDayOrTimeIsRefused() {
        val activity = abrir()
        activity.findViewById<Button>(R.id.btnDefinir).performClick()
        // With no day chosen, the save is refused with a toast and the dialog stays open.
        salvar(emptyList(), 7)
        assertEquals(app.getString(R.string.plano_dialog_text), ShadowToast.getTextOfLatestToast())
        assertTrue(Screens.dialog() is NovoPlanoDialog)
        Screens.dialog()!!.dismiss()

        activity.findViewById<Button>(R.id.btnDefinir).performClick()
        // With a day but hora null, the picker is never touched, and the same refusal toast is
        // expected.
        salvar(listOf(2), null)
        assertEquals(app.getString(R.string.plano_dialog_text), ShadowToast.getTextOfLatestToast())
        // Gives any pending save 300 ms to happen before checking that nothing reached the
        // database or AlarmManager.
        Screens.idleFor(300)
        assertEquals(emptyList<Int>(), idsPlanos())
        assertTrue(alarmes.isEmpty())
    }

    /**
     * Each day's first alarm is at the chosen time on the next such weekday; today's, whose time
     * (midnight) has passed, a week later.
     */
    @Test
    fun firstAlarmIsTheNextSuchWeekdayCountedFromToday() {
        val activity = abrir()
        activity.findViewById<Button>(R.id.btnDefinir).performClick()
        // All seven days at 00:00, a time already past today, so no first alarm may fall today.
        salvar((0..6).toList(), 0, 0)
        assertTrue(Screens.idleUntil { alarmes.size == 7 && linhas(activity).isNotEmpty() })
        assertEquals(listOf("Dom, Seg, Ter, Qua, Qui, Sex, Sáb. | 00:00"), linhas(activity))

        val hoje = Calendar.getInstance()
        // base is today's midnight in the default time zone.
        val base = GregorianCalendar(hoje.get(Calendar.YEAR), hoje.get(Calendar.MONTH), hoje.get(Calendar.DAY_OF_MONTH), 0, 0).timeInMillis
        // Calendar counts Sunday as 1, so subtracting 1 gives the same 0-based index as the chips.
        val diaHoje = hoje.get(Calendar.DAY_OF_WEEK) - 1
        val id = idsPlanos().single()
        // The days ahead are (dia - diaHoje + 6) % 7 + 1, always 1 to 7. If today is Wednesday
        // (3), Thursday gives 1, Tuesday gives (2-3+6)%7+1 = 6 and Wednesday itself gives 7.
        val esperado = (0..6).associate { dia -> id * 100 + dia to base + ((dia - diaHoje + 6) % 7 + 1) * AlarmManager.INTERVAL_DAY }
        assertEquals(esperado, alarmes.associate { shadowOf(it.operation).requestCode to it.triggerAtTime })
    }
}
