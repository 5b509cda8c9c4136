/*
 * Room database holding the Channel table, exposed as a lazily built singleton for the whole
 * process. init must first be called with a Context, after which getInstance() works with no
 * arguments. channelDao() is the entry point for queries.
 */
package com.eldero.android.app.jim.main.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.eldero.android.app.jim.main.data.model.db.Channel

@Database(
    entities = [Channel::class],
    version = 1,
    exportSchema = true,
)
abstract class MainDatabase : RoomDatabase() {

    abstract fun channelDao(): ChannelDao

    companion object {

        private const val DATABASE_NAME = "main.db"

        @Volatile
        private var INSTANCE: MainDatabase? = null

        fun getInstance(context: Context? = null): MainDatabase {

            // Double-checked locking: the volatile read skips the lock once the database is built.
            // With no instance and a null context, error() throws IllegalStateException.
            return INSTANCE ?: synchronized(this) {

                INSTANCE ?: context?.let {

                    Room.databaseBuilder(
                        context.applicationContext,
                        MainDatabase::class.java,
                        DATABASE_NAME
                    ).build()

                }.also { INSTANCE = it } ?: error("Cannot get instance of database")
            }
        }

        fun init(context: Context) {

            getInstance(context)
        }
    }
}
