/*
 * Gson target for one dated schedule entry: month and day come from same-named keys, the other
 * fields from snake_case keys through @SerializedName; the class has no accessors.
 */
package lv.pasts.app.api.model.binary;

import com.google.gson.annotations.SerializedName;

public class Holiday {

    private int month;

    private int day;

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
}
