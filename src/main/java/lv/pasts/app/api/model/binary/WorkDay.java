/*
 * Gson target for one weekday's schedule, filled from snake_case keys through @SerializedName plus
 * a plain weekday key.
 */
package lv.pasts.app.api.model.binary;

import com.google.gson.annotations.SerializedName;

public class WorkDay {

    @SerializedName("break_start")
    private String breakStart;
    @SerializedName("break_end")
    private String breakEnd;
    @SerializedName("day_start")
    private String dayStart;
    @SerializedName("day_end")
    private String dayEnd;
    @SerializedName("is_break_enabled")
    private boolean isBreakEnabled;
    @SerializedName("is_day_off")
    private boolean isDayOff;
    private String weekday;

    /**
     * Joins start and end with a hyphen, so "08:00" and "17:00" give "08:00-17:00"; a missing
     * value appears as the text "null".
     */
    public String getTime() {
        return dayStart + "-" + dayEnd;
    }
}
