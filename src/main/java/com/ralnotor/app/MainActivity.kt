/*
 * Shows the stored call transcriptions in a list that follows the database. A coroutine collects
 * the DAO's list flow and hands each emission to the adapter, and it shows the empty-state view
 * only for an empty list. Row buttons copy the text to the clipboard, open a share chooser, or
 * delete the row. A deletion reaches the screen only through the next emission of that same flow.
 * Cancelling the scope in onDestroy stops the collection and any pending deletion.
 */
package com.ralnotor.app

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnotor.app.adapter.TranscriptionAdapter
import com.ralnotor.app.database.AppDatabase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainActivity : Activity() {
    /**
     * MainScope runs on the main dispatcher, so the collect block below can touch views directly.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setActionBar(requireViewById(R.id.toolbar))

        val dao = AppDatabase.getDatabase(this).callTranscriptionDao()
        // A row still being transcribed has no text, so it copies and shares nothing.
        val adapter = TranscriptionAdapter(
            onCopyClick = { item ->
                item.transcription?.let {
                    (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), it))
                }
            },
            onShareClick = { item ->
                item.transcription?.let {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it)
                    // The chooser wraps the send intent, so the user picks a target app each time,
                    // and the real intent travels in its EXTRA_INTENT.
                    startActivity(Intent.createChooser(send, getString(R.string.share)))
                }
            },
            // Room runs suspend DAO calls off the main thread.
            onDeleteClick = { item -> scope.launch { dao.deleteTranscription(item) } }
        )
        val recyclerView = requireViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        val emptyState = requireViewById<View>(R.id.emptyState)
        scope.launch {
            // Each database change emits a whole new list. The adapter works out the differences,
            // so this block only passes the list on.
            dao.getAllTranscriptions().collect { list ->
                adapter.submitList(list)
                emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Cancels before super so that no collected list reaches views of a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
}
