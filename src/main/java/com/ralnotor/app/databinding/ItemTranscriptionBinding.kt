/*
 * Inflates the transcription row layout and looks up its eight child views once, so an adapter can
 * keep them instead of searching on every bind. requireViewById throws as soon as any id is
 * missing from the layout.
 */
package com.ralnotor.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ralnotor.app.R

/** The view binding of item_transcription.xml, written by hand: Maven has no generator for it. */
class ItemTranscriptionBinding private constructor(val root: View) {
    val phoneNumberText: TextView = root.requireViewById(R.id.phoneNumberText)
    val dateTimeText: TextView = root.requireViewById(R.id.dateTimeText)
    val callTypeText: TextView = root.requireViewById(R.id.callTypeText)
    val durationText: TextView = root.requireViewById(R.id.durationText)
    val transcription: TextView = root.requireViewById(R.id.transcription)
    val copyButton: Button = root.requireViewById(R.id.copyButton)
    val shareButton: Button = root.requireViewById(R.id.shareButton)
    val deleteButton: Button = root.requireViewById(R.id.deleteButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTranscriptionBinding {
            // Passing the parent with false gives the root the parent's layout params without
            // attaching it, and the next line attaches it only when asked.
            val root = inflater.inflate(R.layout.item_transcription, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemTranscriptionBinding(root)
        }
    }
}
