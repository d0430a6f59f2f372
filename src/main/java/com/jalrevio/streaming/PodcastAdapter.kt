/*
 * Binds podcast rows and tracks which one is playing. A tap on a row's play button calls the play
 * or pause callback, updates tocando and ultimoTocando, and rebinds the affected rows with a
 * payload. filtrar() replaces the shown rows with those whose titles match.
 * atualizaDuracaoTotalAtual() and limparUltimoTocando() feed the adapter playback state from
 * outside.
 */
package com.jalrevio.streaming

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.core.activities.podcast.Podcast

/**
 * Rows of podcasts with play/pause, progress and share. The row of the podcast last played keeps its
 * progress bar; the one playing shows the pause button.
 */
class PodcastAdapter(
    val context: Context,
    private val podcasts: List<Podcast>,
    private val compartilhar: (Podcast) -> Unit,
    private val play: (Podcast, ProgressBar?) -> Unit,
    private val pause: (Podcast) -> Unit
) : RecyclerView.Adapter<PodcastAdapter.ViewHolder>() {

    /**
     * The rows on screen. They start as every podcast and are replaced by filtrar(), while
     * podcasts keeps the full list.
     */
    private var filtrados = podcasts
    /**
     * Null while paused. ultimoTocando survives a pause, so that row's bar keeps its progress.
     */
    private var tocando: Podcast? = null
    private var ultimoTocando: Podcast? = null
    /**
     * Zero means the duration is unknown, and onBind then leaves the bar's max as it was.
     */
    private var duracaoTotalAtual = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView = view.findViewById(R.id.podcastTitulo)
        val btnPlay: ImageButton = view.findViewById(R.id.podcastPlay)
        val progresso: ProgressBar = view.findViewById(R.id.podcastProgresso)
        val btnCompartilhar: ImageButton = view.findViewById(R.id.podcastCompartilhar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast, parent, false))

    override fun getItemCount() = filtrados.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val podcast = filtrados[position]
        holder.titulo.text = podcast.title
        // Compared by id, so the playing state follows the podcast rather than a position when
        // filtrar() changes the rows.
        val tocandoEste = podcast.id == tocando?.id
        holder.btnPlay.setImageResource(if (tocandoEste) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        holder.btnPlay.contentDescription = context.getString(if (tocandoEste) R.string.podcast_pausar else R.string.podcast_tocar)
        if (podcast.id == ultimoTocando?.id) {
            if (duracaoTotalAtual > 0) holder.progresso.max = duracaoTotalAtual
        } else {
            // A recycled holder may still show another podcast's progress, so every row except the
            // last played one is reset.
            holder.progresso.progress = 0
        }
        holder.btnPlay.setOnClickListener {
            // Looked up before tocando changes so that the previously playing row can be
            // refreshed. It is -1 when nothing plays or that podcast is filtered out.
            val anterior = filtrados.indexOfFirst { it.id == tocando?.id }
            // Example: B is tapped while A plays. anterior is A's index, play(B) runs, tocando and
            // ultimoTocando become B, and both rows rebind. Tapping B again pauses it and rebinds
            // only B.
            if (podcast.id == tocando?.id) {
                tocando = null
                pause(podcast)
            } else {
                play(podcast, holder.progresso)
                tocando = podcast
                ultimoTocando = podcast
            }
            // A payload keeps the same holders, so the bar handed to play stays on screen.
            notifyItemChanged(holder.bindingAdapterPosition, ESTADO)
            // Skipped when the tapped row was the one playing, since the call above already
            // refreshed it.
            if (anterior >= 0 && anterior != holder.bindingAdapterPosition) notifyItemChanged(anterior, ESTADO)
        }
        holder.btnCompartilhar.setOnClickListener { compartilhar(podcast) }
    }

    fun filtrar(texto: String) {
        // Filters from the full list each time, so widening the text brings rows back. Empty text
        // matches every title.
        filtrados = podcasts.filter { it.title.contains(texto, ignoreCase = true) }
        notifyDataSetChanged()
    }

    fun atualizaDuracaoTotalAtual(duracao: Int) {
        duracaoTotalAtual = duracao
    }

    /**
     * Keeps where the podcast played until now stopped, so it resumes from there; its bar is
     * reset when the rows are drawn again.
     */
    fun limparUltimoTocando(posicao: Int) {
        // When nothing was played, posicao is not stored anywhere. Zeroing duracaoTotalAtual stops
        // onBind from applying the old max to a row.
        ultimoTocando?.ultimaPosicao = posicao
        ultimoTocando = null
        duracaoTotalAtual = 0
    }

    companion object {
        private const val ESTADO = "estado"
    }
}
