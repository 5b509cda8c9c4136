/*
 * Room database, schema version 1, holding the WorkbenchShortcutItem table and giving access to
 * its DAO. One instance is kept in a volatile field and built lazily under a lock; init supplies
 * the context so later getInstance calls can omit it.
 */
package com.eldero.android.app.jim.workbench.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem

@Database(
    entities = [WorkbenchShortcutItem::class],
    version = 1,
    exportSchema = true
)
abstract class WorkbenchDatabase : RoomDatabase() {

    abstract fun workbenchShortcutDao(): WorkbenchShortcutDao

    companion object {
        private const val DATABASE_NAME = "workbench.db"

        @Volatile
        private var INSTANCE: WorkbenchDatabase? = null

        fun init(context: Context) {
            getInstance(context)
        }

        /**
         * The volatile read skips the lock once set, and the repeated check inside stops two
         * racing threads from building two databases. A null context with no instance makes
         * createDatabase return null, so error() throws IllegalStateException.
         */
        fun getInstance(
            context: Context? = null
        ): WorkbenchDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: createDatabase(context)?.also {
                INSTANCE = it
            } ?: error("Cannot get instance of database")

        }

        /**
         * Uses applicationContext, so the singleton keeps no Activity alive.
         */
        private fun createDatabase(context: Context?) = context?.let {
            Room.databaseBuilder(
                it.applicationContext,
                WorkbenchDatabase::class.java, DATABASE_NAME
            ).build()
        }
    }
}
