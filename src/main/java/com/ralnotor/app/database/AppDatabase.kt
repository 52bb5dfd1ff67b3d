/*
 * Defines the Room database holding the call_transcriptions table and hands out one shared
 * instance per process through getDatabase, from which callers obtain the DAO.
 */
package com.ralnotor.app.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [CallTranscription::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun callTranscriptionDao(): CallTranscriptionDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The volatile read is the fast path, and the second check inside the lock stops
            // racing threads from building two databases; applicationContext avoids keeping an
            // Activity alive.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "call_transcription_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
