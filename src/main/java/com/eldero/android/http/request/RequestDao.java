/*
 * The Room access to RequestBean rows, storing them by flag and reading them back by flag.
 */
package com.eldero.android.http.request;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface RequestDao {

    /**
     * REPLACE makes a second insert with the same flag overwrite the earlier row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RequestBean bean);

    /**
     * The row stored under flag, or null.
     */
    @Query("SELECT * FROM RequestBean WHERE flag = :flag")
    RequestBean query(String flag);
}
