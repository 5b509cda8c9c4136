/*
 * Room database whose only entity is Emoji, at schema version 1, kept as one process-wide
 * instance. The first call must pass a Context, after which getInstance() can be called without
 * one.
 */
package com.eldero.android.app.jim.im.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.eldero.android.app.jim.im.data.model.input.Emoji

@Database(
    entities = [
        Emoji::class,
    ],
    version = 1,
    exportSchema = true
)
abstract class IMDatabase : RoomDatabase() {

    companion object {

        private const val DATABASE_NAME = "im.db"

        @Volatile
        private var INSTANCE: IMDatabase? = null

        fun init(context: Context) {
            getInstance(context)
        }

        /**
         * The volatile read skips the lock once the instance exists. The second check inside the
         * lock stops two threads from each building a database. With no instance and a null
         * context, error throws IllegalStateException.
         */
        fun getInstance(context: Context? = null): IMDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: (context?.let {
                    // The application context is used so the singleton does not keep a
                    // shorter-lived context alive.
                    Room.databaseBuilder(it.applicationContext, IMDatabase::class.java, DATABASE_NAME)
                        .build().also { database -> INSTANCE = database }
                }) ?: error("Cannot get instance of database")
            }
        }
    }

    /* emoji */
    abstract fun emojiDao(): EmojiDao
}
