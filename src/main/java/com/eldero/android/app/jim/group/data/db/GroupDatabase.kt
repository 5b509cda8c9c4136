/*
 * Room database holding the Group and GroupNameAndIcon tables, kept as one lazily built instance
 * per process. init creates it from a context, so later getInstance calls can omit the context and
 * reuse the stored instance.
 */
package com.eldero.android.app.jim.group.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon

@Database(entities = [Group::class, GroupNameAndIcon::class], version = 2, exportSchema = false)
abstract class GroupDatabase : RoomDatabase() {

    companion object {

        private const val DATABASE_NAME = "group.db"

        @Volatile
        private var INSTANCE: GroupDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second read inside synchronized stops two threads from each building one. With no
         * stored instance and a null context, nothing is built and an IllegalStateException is
         * thrown.
         */
        fun getInstance(context: Context? = null): GroupDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: context?.run {
                        // 这里传入Application的Context
                        Room.databaseBuilder(
                            applicationContext,
                            GroupDatabase::class.java,
                            DATABASE_NAME
                        )
                            .build()
                    }.also {
                        INSTANCE = it
                    } ?: throw IllegalStateException("Cannot get instance of database")
            }
        }

        fun init(context: Context) {
            getInstance(context)
        }
    }

    abstract fun groupInfoDao(): GroupInfoDao
}
