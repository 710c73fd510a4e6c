package com.garrilix.show.video.service;

import android.service.notification.NotificationListenerService;

/** The call-show services. */
public class PhoneVideoService {

    /** Listens to notifications (incoming calls) once the user has allowed it. */
    public static class PhoneListenerService extends NotificationListenerService {
        private static boolean callCoreStarted;

        /** Arms the call show: from now on incoming calls are watched for. */
        public static void initSystemCallCore() {
            callCoreStarted = true;
        }

        public static boolean isCallCoreStarted() {
            return callCoreStarted;
        }
    }
}
