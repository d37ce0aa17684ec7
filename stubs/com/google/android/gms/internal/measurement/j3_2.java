package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stand-in for play-services-measurement's internal source of configuration values (a content
 * provider to read, under the name the app's merged copy gives it): the resolver, the provider's
 * address and the columns read (key, value).
 */
public final class j3_2 {
    public static final String[] h = {"key", "value"};

    public final ContentResolver a;
    public final Uri b;

    public j3_2(ContentResolver a, Uri b) {
        this.a = a;
        this.b = b;
    }
}
