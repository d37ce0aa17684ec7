package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stand-in for play-services-measurement's internal source of configuration values (a content
 * provider to read): the resolver, the provider's address and the columns read (key, value).
 */
public final class ConfigurationContentSource {
    public static final String[] COLUMNS = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigurationContentSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
