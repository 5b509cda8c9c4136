/*
 * Gives the process one Room database, request.db, holding the RequestBean table and reached
 * through requestDao; getInstance builds it on the first call and returns that same object
 * afterwards.
 */
package com.eldero.android.http.request;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The request cache: one RequestBean row per flag.
 */
@Database(entities = {RequestBean.class}, version = 1, exportSchema = false)
public abstract class RequestDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "request.db";

    private static volatile RequestDatabase instance;

    public abstract RequestDao requestDao();

    public static RequestDatabase getInstance(Context context) {
        // The volatile field lets later calls skip the lock, and the second null check keeps two
        // racing first calls from building two databases; the application context keeps an
        // activity from being held.
        if (instance == null) {
            synchronized (RequestDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RequestDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
