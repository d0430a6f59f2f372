/*
 * Dialog for creating or editing a prayer plan (Plano): the user toggles weekdays and picks a
 * time, then the plan is saved to the local database and one weekly repeating alarm is scheduled
 * for each chosen day. onCreate builds the weekday toggles and time picker, which fill
 * diasMarcados and horario. The add button validates both, saves on a background thread, and
 * schedules alarms through criarServicoNotificacao, which uses primeiroAlarme for the first
 * trigger. When editing, the old alarms are cancelled first by rebuilding the same request codes.
 */
package com.jalrevio.scheduled_prayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.jalrevio.core.activities.plano.Plano
import com.jalrevio.core.database.local.LocalDB
import com.jalrevio.core.utils.extensions.ano
import com.jalrevio.core.utils.extensions.diaDaSemana
import com.jalrevio.core.utils.extensions.diaDoMes
import com.jalrevio.core.utils.extensions.mes
import com.jalrevio.core.utils.flowlayout.FlowLayout

import java.util.Calendar
import java.util.GregorianCalendar

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.info

class NovoPlanoDialog(context: Context, var plano: Plano? = null) : AlertDialog(context), AnkoLogger {
    /**
     * Weekday indexes 0-6, taken from positions in listDias, so 0 is Sunday and 6 is Saturday.
     * This same list is stored as Plano.dias and is sorted before saving.
     */
    private val diasMarcados = mutableListOf<Int>()
    /**
     * Starts empty and is set only by the time-changed listener, so saving is refused until that
     * listener has run.
     */
    private var horario = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_novo_plano)
        initDiasSemana()
        initHorario()
        // The non-null assertions require these ids in dialog_novo_plano, or onCreate throws.
        findViewById<Button>(R.id.btnAddPlano)!!.setOnClickListener { btnClicked() }
        findViewById<ImageButton>(R.id.btnClose)!!.setOnClickListener { this@NovoPlanoDialog.dismiss() }
    }

    private fun initDiasSemana() {
        val listDias = listOf(
                R.string.domingo,
                R.string.segunda,
                R.string.terca,
                R.string.quarta,
                R.string.quinta,
                R.string.sexta,
                R.string.sabado)
        // When editing, the plan's stored days are preloaded so their toggles start selected and
        // stay saved unless the user deselects them.
        if (plano != null) diasMarcados.addAll(plano!!.dias)
        // The index i is both the position in listDias and the weekday value stored, so reordering
        // listDias would change which day each stored number means.
        listDias.forEachIndexed { i, element ->
            val item = layoutInflater.inflate(R.layout.item_dia_semana_plano, null)
            val diaItem = item.findViewById<TextView>(R.id.dia)
            diaItem.text = context.getString(element)
            if (diasMarcados.contains(i)) {
                diaItem.setBackgroundResource(R.drawable.bg_btn_dias_selected)
                diaItem.setTextColor(context.resources.getColor(R.color.white))
            }
            diaItem.setOnClickListener {
                // remove(i) on a MutableList<Int> removes the value i, not the element at position
                // i, which is what a toggle needs.
                if (diasMarcados.contains(i)) {
                    //Removendo da lista de dias a ser notificado
                    diasMarcados.remove(i)
                    //Setando o estilo default
                    diaItem.setBackgroundResource(R.drawable.bg_btn_dias_default)
                    diaItem.setTextColor(context.resources.getColor(R.color.gray_text_unselected))
                } else {
                    //Adicionando à lista de dias a ser notificado
                    diasMarcados.add(i)
                    //Setando estilo selected
                    diaItem.setBackgroundResource(R.drawable.bg_btn_dias_selected)
                    diaItem.setTextColor(context.resources.getColor(R.color.white))
                }
            }
            // Items are appended in list order, so the FlowLayout shows Sunday first.
            findViewById<FlowLayout>(R.id.diasSemana)!!.addView(item)
        }
    }

    private fun initHorario() {
        // Uses 24-hour mode when the hora_format string has no "a" (AM/PM) marker.
        findViewById<TimePicker>(R.id.timePicker)!!.setIs24HourView(timePickerFormat())
        // Only the minute is zero-padded, so 9 h 5 min gives "9:05" and 14 h 30 min gives "14:30".
        // criarServicoNotificacao parses this "H:mm" shape.
        findViewById<TimePicker>(R.id.timePicker)!!.setOnTimeChangedListener { _, hora, minuto -> horario = "$hora:${minuto.toString().padStart(2, '0')}" }
        val plano = this.plano
        if (plano != null) {
            plano.horario.let {
                // A stored horario without a "h:m" shape is only logged, and the picker keeps its
                // default time.
                try {
                    val h = it.split(":")[0].toInt()
                    val m = it.split(":")[1].toInt()

                    findViewById<TimePicker>(R.id.timePicker)!!.currentHour = h
                    findViewById<TimePicker>(R.id.timePicker)!!.currentMinute = m

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun btnClicked() {
        info { "btn clicked dias:$diasMarcados / horario:$horario" }
        info { "btn clicked plano editando $plano" }
        // Both a day and a time are required. Otherwise only the hint toast is shown and the
        // dialog stays open.
        if (diasMarcados.isNotEmpty() && horario.isNotEmpty()) {
            diasMarcados.sort()
            val db = LocalDB.igrejaDatabase
            val dao = db.planosDao()
            // Database work runs off the main thread. dismiss and the toast below run right away,
            // without waiting for this block.
            context.doAsync {
                if (plano == null) {
                    //adicionando novo plano
                    val p = Plano(null, diasMarcados, horario)
                    // The id returned by addPlano becomes the base of every alarm request code for
                    // this plan.
                    val idPlano = dao.addPlano(p)
                    criarServicoNotificacao(p, idPlano)
                } else {
                    // The old alarms must be cancelled before plano.dias is overwritten, because
                    // cancelAlarmsPlano walks plano.dias. In the other order, the new days would
                    // be cancelled and the old alarms would keep firing.
                    plano?.let { plano ->
                        //alterando plano existente
                        //cancelando alarmes existentes/antigos
                        cancelAlarmsPlano(plano)
                        //atualiza horario e dias do plano
                        plano.dias = diasMarcados
                        plano.horario = horario
                        //Atualiza plano com o horario e dia novos
                        dao.updatePlano(plano)
                        //Adiciona novos alarmes
                        criarServicoNotificacao(plano, plano.id?.toLong() ?: 0)
                    }
                }
            }
            dismiss()
            Toast.makeText(context,
                    if (plano == null) context.getString(R.string.plano_criacao_sucesso) else context.getString(R.string.plano_edicao_sucesso),
                    Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(context, R.string.plano_dialog_text, Toast.LENGTH_SHORT).show()
        }
    }

    private fun criarServicoNotificacao(p: Plano, id: Long) {
        val hora: Int = p.horario.split(":")[0].toInt()
        val minuto: Int = p.horario.split(":")[1].toInt()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        for (d in p.dias) {
            var pendingIntent: PendingIntent? = null

            // Request code is plano id times 100 plus the weekday index (0-6), so each plano/day
            // pair gets its own PendingIntent; id 3 and Tuesday (2) give 302. Cancelling must
            // rebuild this same number.
            //Identificador: identificador do plano 0-n * 100 + dia 0-6
            // adiciona pendingIntent nova
            val requestCode = (id.toInt() * 100) + d

            // Epoch millis of the next occurrence of weekday d at hora:minuto.
            val primAlarme = primeiroAlarme(d, hora, minuto)

            val intent = Intent(context, AlarmPlanoReceiver::class.java)
            intent.flags = PendingIntent.FLAG_UPDATE_CURRENT
            intent.putExtra("dia", d)
            intent.putExtra("idPlano", id.toInt())

            // FLAG_IMMUTABLE is only added on API 23 and later. cancelAlarmsPlano chooses its
            // flags the same way.
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE))
            } else {
                PendingIntent.getBroadcast(context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT)
            }

            //cria o alarme
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    primAlarme,
                    AlarmManager.INTERVAL_DAY * 7,
                    pendingIntent)
        }

    }

    private fun primeiroAlarme(diaEscolhido: Int, hora: Int, minuto: Int): Long {
        val hoje = Calendar.getInstance().time

        // Negative means the chosen weekday is earlier in the week. For example, chosen 1 with
        // today at 4 gives -3, which becomes 7 + (-3) = 4 days ahead.
        var diasAteAlarme =  diaEscolhido - hoje.diaDaSemana
        var calAlarme: Calendar

        // Both branches build today's date at the chosen time. When the chosen day is today and
        // that time has passed, the first alarm is a week later.
        if (diasAteAlarme >= 0) {
            calAlarme = GregorianCalendar(hoje.ano, hoje.mes, hoje.diaDoMes, hora, minuto)
        } else {
            calAlarme = GregorianCalendar(hoje.ano, hoje.mes, hoje.diaDoMes, hora, minuto)
            diasAteAlarme = 7 + diasAteAlarme
        }
        // If the chosen day is today and the time is already past or exactly now, for example
        // 07:00 chosen at 08:15, the first alarm moves to the same weekday next week.
        if (diasAteAlarme == 0 && calAlarme.timeInMillis <= hoje.time) diasAteAlarme = 7

        // Hoje no horario escolhido mais os dias ate o dia escolhido
        return calAlarme.timeInMillis + diasAteAlarme * AlarmManager.INTERVAL_DAY
    }

    private fun cancelAlarmsPlano(plano: Plano) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        plano.dias.forEach {
            // Same formula as criarServicoNotificacao (id * 100 + day). For plan 3 and day 5 this
            // gives 305. A null id gives just the day.
            val idRequest = (plano.id?.times(100) ?: 0) + it
            info {
                "cancelar plano . id ${plano.id} / dia $it / requestCode $idRequest"
            }
            // The PendingIntent is matched by request code and by the receiver class in the
            // Intent. Extras are not part of Intent matching, so only these two need to agree with
            // the creation code.
            val intent = Intent(context, AlarmPlanoReceiver::class.java)
            intent.putExtra("dia", it)
            intent.putExtra("idPlano", plano.id)

            val pendingIntent = PendingIntent.getBroadcast(context,
                    idRequest,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE) else PendingIntent.FLAG_UPDATE_CURRENT)
            // Removes the repeating alarm that was registered with the matching PendingIntent.
            alarmManager.cancel(pendingIntent)
        }
    }

    //Give 24h time format
    private fun timePickerFormat() = !context.getString(R.string.hora_format).contains("a", ignoreCase = true)
}
