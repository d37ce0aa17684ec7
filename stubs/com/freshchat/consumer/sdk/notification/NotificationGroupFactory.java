package com.freshchat.consumer.sdk.notification;

import android.app.NotificationChannelGroup;

/**
 * Stand-in for the Freshchat support-chat SDK's notification channel group, under which chat
 * notifications would be listed.
 */
public class NotificationGroupFactory {
    public static NotificationChannelGroup createChannelGroup() {
        return new NotificationChannelGroup("freshchat", "Chat");
    }
}
