/*
 * Mutable holder for a live broadcast team's id and name; @Keep stops shrinking tools from
 * removing or renaming its members, and both fields stay null until set.
 */
package com.eldero.android.app.jim.base.data.model.deprecated;

import androidx.annotation.Keep;

/**
 * A unit a live broadcast comes from.
 */
@Keep
public class LiveTeamBean {

    private String teamId;
    private String teamName;

    public String getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
