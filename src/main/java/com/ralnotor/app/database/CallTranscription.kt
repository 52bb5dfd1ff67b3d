/*
 * Stores one row of call_transcriptions per call. The default id of 0 lets Room generate the key
 * on insert, and createdAt is stamped when the object is constructed, not when it is saved.
 */
package com.ralnotor.app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "call_transcriptions")
data class CallTranscription(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val phoneNumber: String,
    val contactName: String? = null,
    val callType: String,
    val startTime: Long,
    val endTime: Long? = null,
    val duration: Long? = null,
    val transcription: String? = null,
    val isCompleted: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
