package com.garrilix.common.event;

/**
 * What a video is being set as. The values are also the result types of SetResultsDialogFragment.
 */
public class SettingType {
    public static final int CALL_SHOW = 0;
    public static final int WALLPAPER = 1;
    public static final int RING = 2;
}
