/*
 * A Room entity for one row of the RequestBean table. It holds a text value keyed by its flag.
 */
package com.eldero.android.http.request;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached answer: the data stored under a flag.
 */
@Entity
public class RequestBean {

    @PrimaryKey
    @NonNull
    private String flag = "";

    /**
     * Nullable; a row may exist with no data.
     */
    private String data;

    @NonNull
    public String getFlag() {
        return flag;
    }

    public void setFlag(@NonNull String flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
