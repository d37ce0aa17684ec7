package com.freshchat.consumer.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the Freshchat support-chat SDK. There is no chat service here: no push message is its
 * own, and the chat screen does not open.
 */
public class Freshchat {
    private static Freshchat instance;

    private String pushRegistrationToken;

    /**
     * The context is not used here, unlike the Freshchat SDK, which sets itself up from it.
     */
    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    /** No message comes from the chat service here, so none is its own. */
    public static boolean isFreshchatNotification(RemoteMessage remoteMessage) {
        return false;
    }

    /** Would show a chat message; there are none here. */
    public static void handleFcmMessage(Context context, RemoteMessage remoteMessage) {
    }

    /** Would open the chat screen; there is no chat service here. */
    public static void showConversations(Context context) {
    }

    /** The token the chat service would send its pushes to. */
    public void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }
}
