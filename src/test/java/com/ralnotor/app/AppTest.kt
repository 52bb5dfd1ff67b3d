/*
 * Robolectric tests that run the real database, adapter and activity. The first checks the DAO
 * flow's order and its emissions across insert, update and delete. The second lays out two rows
 * and reads their texts. The third drives the activity's buttons and waits for the list to follow.
 */
package com.ralnotor.app

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnotor.app.adapter.TranscriptionAdapter
import com.ralnotor.app.database.AppDatabase
import com.ralnotor.app.database.CallTranscription
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = AppDatabase.getDatabase(app).callTranscriptionDao()
    /**
     * The base row that each test copies, with a different id, createdAt, number or text.
     */
    private val call = CallTranscription(phoneNumber = "111", callType = "INCOMING", startTime = 0, createdAt = 1)

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun View.click(id: Int) = requireViewById<View>(id).performClick()

    @Test
    fun storageListsNewestFirstAndEmitsOnEachChange() = runBlocking {
        // Unlimited capacity lets the collector send without ever suspending while the test thread
        // waits elsewhere. Each emission is reduced to its (id, text) pairs.
        val lists = Channel<List<Pair<Long, String?>>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.IO) { dao.getAllTranscriptions().collect { lists.send(it.map { r -> r.id to r.transcription }) } }
        // Drains emissions until one equals the expected rows exactly, which skips in-between
        // lists such as the one-row list after the first insert. It fails after 5 seconds.
        suspend fun await(vararg rows: Pair<Long, String?>) = withTimeout(5_000) { while (lists.receive() != rows.toList()) Unit }

        val old = call.copy(id = dao.insertTranscription(call))
        // createdAt 2 makes this row the newest, so every expected list below puts it first.
        val new = call.copy(id = dao.insertTranscription(call.copy(createdAt = 2)), createdAt = 2)
        assertTrue(old.id > 0 && new.id > old.id)
        await(new.id to null, old.id to null)
        dao.updateTranscription(old.copy(transcription = "done"))
        await(new.id to null, old.id to "done")
        assertEquals(old.copy(transcription = "done"), dao.getTranscriptionById(old.id))
        // An id past the last insert finds no row and gives null.
        assertNull(dao.getTranscriptionById(new.id + 1))
        dao.deleteTranscription(new)
        await(old.id to "done")
        dao.deleteById(old.id)
        // With no rows given, this waits for the empty list.
        await()
        // Without this the collector never ends and runBlocking would never return.
        job.cancel()
    }

    @Test
    fun rowShowsTheCall() {
        // A fixed locale and zone make start time 0 format as "Jan 01, 1970 00:00".
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        list.adapter = TranscriptionAdapter({}, {}, {}).apply { submitList(listOf(call.copy(id = 1, duration = 45), call.copy(id = 2, transcription = "hi"))) }
        // Measuring and laying out with fixed bounds makes the RecyclerView create and bind both
        // rows without a window.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val (first, second) = (0..1).map { list.getChildAt(it) }
        // The first row has no transcription, so it shows the placeholder, and duration 45 renders
        // as "45s".
        assertEquals(listOf("111", "Jan 01, 1970 00:00", "INCOMING", "45s", "Transcribing..."),
            listOf(R.id.phoneNumberText, R.id.dateTimeText, R.id.callTypeText, R.id.durationText, R.id.transcription).map { first.text(it) })
        // The second row keeps the base row's duration, and its duration view is expected to be
        // hidden.
        assertEquals(listOf(View.GONE, "hi"), listOf(second.requireViewById<View>(R.id.durationText).visibility, second.text(R.id.transcription)))
    }

    @Test
    fun screenListsCopiesSharesAndDeletes() {
        // Evaluates to the id of the last insert, the older row, which is checked to be gone after
        // its delete.
        val oldId = runBlocking {
            dao.insertTranscription(call.copy(phoneNumber = "222", transcription = "new", createdAt = 2))
            dao.insertTranscription(call.copy(transcription = "old"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val empty = activity.requireViewById<View>(R.id.emptyState)
        fun idleUntil(done: () -> Boolean) {
            // Up to 100 rounds. The sleep gives the background query time to finish, and idleFor
            // runs what it posted to the main looper. The final assert reports a timeout.
            repeat(100) { if (!done()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
            assertTrue(done())
        }
        idleUntil { list.childCount == 2 }
        // The newer row (222, createdAt 2) is listed first.
        assertEquals(listOf("222", "111", View.GONE), listOf(list.getChildAt(0).text(R.id.phoneNumberText), list.getChildAt(1).text(R.id.phoneNumberText), empty.visibility))

        list.getChildAt(0).click(R.id.copyButton)
        assertEquals("new", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        list.getChildAt(0).click(R.id.shareButton)
        // The started activity is the chooser, and the send intent is read from inside it.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "new"), listOf(chooser.action, send.action, send.getStringExtra(Intent.EXTRA_TEXT)))

        // The delete runs in a coroutine and reaches the list only through the flow, hence the
        // wait.
        list.getChildAt(1).click(R.id.deleteButton)
        idleUntil { list.childCount == 1 }
        assertNull(runBlocking { dao.getTranscriptionById(oldId) })
        list.getChildAt(0).click(R.id.deleteButton)
        // Deleting the last row empties the list and brings back the empty state.
        idleUntil { list.childCount == 0 && empty.visibility == View.VISIBLE }
    }
}
