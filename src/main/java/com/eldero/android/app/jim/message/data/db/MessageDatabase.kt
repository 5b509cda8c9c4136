/*
 * Room database holding the ChatMessage table, kept as one process-wide instance. init opens it
 * once with a context, and afterwards getInstance() with no argument returns the cached instance.
 */
package com.eldero.android.app.jim.message.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage

@Database(entities = [ChatMessage::class], version = 22)
abstract class MessageDatabase : RoomDatabase() {
    companion object {
        private const val DATABASE_NAME = "message.db"

        @Volatile private var INSTANCE: MessageDatabase? = null

        // Double-checked lazy creation; a context is needed only for the first call.
        fun getInstance(context: Context? = null): MessageDatabase =
            INSTANCE ?: synchronized(this) {
                // The second check under the lock means two racing first calls build only one
                // database. A null context with no instance falls through to the exception.
                INSTANCE ?: context?.let {
                    Room.databaseBuilder(
                        it.applicationContext,
                        MessageDatabase::class.java, DATABASE_NAME
                    ).build()
                }.also { INSTANCE = it } ?: throw IllegalStateException("Cannot get instance of database")
            }

        fun init(context: Context) {
            getInstance(context)
        }
    }

    abstract fun chatMessageDao(): ChatMessageDao
}
