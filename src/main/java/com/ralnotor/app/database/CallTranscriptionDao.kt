/*
 * Gives Room-generated access to call_transcriptions: the full list is a Flow that emits again
 * whenever the table changes, while the other operations are suspend functions run from
 * coroutines.
 */
package com.ralnotor.app.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CallTranscriptionDao {
    /**
     * Rows come newest-created first, by the createdAt column.
     */
    @Query("SELECT * FROM call_transcriptions ORDER BY createdAt DESC")
    fun getAllTranscriptions(): Flow<List<CallTranscription>>

    @Query("SELECT * FROM call_transcriptions WHERE id = :id")
    suspend fun getTranscriptionById(id: Long): CallTranscription?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTranscription(transcription: CallTranscription): Long

    /**
     * Update and Delete locate the row by its primary key id.
     */
    @Update
    suspend fun updateTranscription(transcription: CallTranscription)

    @Delete
    suspend fun deleteTranscription(transcription: CallTranscription)

    /**
     * Removes a row by key alone, without needing the full object; an unknown id deletes nothing.
     */
    @Query("DELETE FROM call_transcriptions WHERE id = :id")
    suspend fun deleteById(id: Long)
}
