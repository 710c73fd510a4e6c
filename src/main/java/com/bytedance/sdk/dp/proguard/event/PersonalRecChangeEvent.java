package com.bytedance.sdk.dp.proguard.event;

import unnamed.QueuedTask;

/**
 * The personalised-recommendation setting changed (AdConfig.getPersonalRec()).
 */
public class PersonalRecChangeEvent extends QueuedTask {
}
