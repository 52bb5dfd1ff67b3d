/*
 * Shows stored call transcriptions as rows in a RecyclerView. Lists arrive through ListAdapter's
 * submitList, and DiffCallback lets the adapter work out what changed by matching ids and then
 * comparing whole records. onBindViewHolder passes each item to the holder's bind, which fills the
 * row and wires its three buttons to the callbacks given to the constructor.
 */
package com.ralnotor.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnotor.app.database.CallTranscription
import com.ralnotor.app.databinding.ItemTranscriptionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each callback receives the record of the row whose button was tapped. The adapter never edits
 * its own list, so a deletion appears only after a new list is submitted.
 */
class TranscriptionAdapter(
    private val onCopyClick: (CallTranscription) -> Unit,
    private val onShareClick: (CallTranscription) -> Unit,
    private val onDeleteClick: (CallTranscription) -> Unit
) : ListAdapter<CallTranscription, TranscriptionAdapter.TranscriptionViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptionViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemTranscriptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TranscriptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TranscriptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class TranscriptionViewHolder(
        private val binding: ItemTranscriptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(transcription: CallTranscription) {
            binding.apply {
                phoneNumberText.text = transcription.phoneNumber
                
                // startTime is epoch milliseconds, and it is formatted in the device's default
                // locale and time zone.
                val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault())
                dateTimeText.text = dateFormat.format(Date(transcription.startTime))
                
                callTypeText.text = transcription.callType
                // The binding's text view shares its name with the parameter
                this.transcription.text = transcription.transcription ?: "Transcribing..."
                
                // Both branches set visibility because rows are recycled, and a stale state from a
                // previous record would otherwise carry over; a duration of 42 shows as "42s".
                transcription.duration?.let { duration ->
                    durationText.text = "${duration}s"
                    durationText.visibility = View.VISIBLE
                } ?: run {
                    durationText.visibility = View.GONE
                }
                
                // Set button click listeners
                copyButton.setOnClickListener { onCopyClick(transcription) }
                // Listeners are reset on every bind so a recycled holder's lambdas capture the
                // current record, not an earlier one.
                shareButton.setOnClickListener { onShareClick(transcription) }
                deleteButton.setOnClickListener { onDeleteClick(transcription) }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<CallTranscription>() {
        override fun areItemsTheSame(oldItem: CallTranscription, newItem: CallTranscription): Boolean {
            // Rows count as the same item when their Room primary keys match.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CallTranscription, newItem: CallTranscription): Boolean {
            // Data class equality compares every field, so any change, such as transcription text
            // being filled in, rebinds the row.
            return oldItem == newItem
        }
    }
}
