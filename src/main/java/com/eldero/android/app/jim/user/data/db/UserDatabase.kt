/*
 * Builds one lazily created, process-wide Room database named user.db and exposes UserInfoDao from
 * it. getInstance uses double-checked locking on the companion object. The first call must pass a
 * Context, for example through init, or it throws IllegalStateException.
 */
package com.eldero.android.app.jim.user.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Description:联系人列表的数据库
 */
abstract class UserDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao


    //自动升级配置
    class DeleteGroupDatabaseMigration internal constructor() : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
        }
    }


    companion object {
        private const val DATABASE_NAME = "user.db"
        @Volatile
        private var INSTANCE: UserDatabase? = null

        /**
         * 获取数据库实例
         *
         * @param context  上下文
         * @return UserDatabase实例
         */
        fun getInstance(context: Context? = null): UserDatabase {
            // The fast path reads the volatile field without locking, and the second check inside
            // synchronized stops two threads from both building a database.
            return INSTANCE ?: synchronized(this) {
                // With no instance and a null context, let yields null, so the elvis throws; a
                // later call with a context can still build the database.
                INSTANCE ?: context?.let {
                    Room.databaseBuilder(
                        it.applicationContext,
                        UserDatabase::class.java,
                        DATABASE_NAME)
                        .build()
                }.also { INSTANCE = it }?:throw IllegalStateException("Cannot get instance of database")
            }
        }



        fun init(context: Context) {
            getInstance(context)
        }
    }


}
