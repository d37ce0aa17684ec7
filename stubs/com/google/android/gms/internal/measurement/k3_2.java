package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/**
 * Stand-in for an internal builder of the libraries, under the name the app's merged copy gives it:
 * kind 18 collects the scheduling configuration of datatransport (b: the clock, c: the values per
 * priority).
 */
public final class k3_2 {
    public final int kind;
    public Object b;
    public Object c = new HashMap<>();

    public k3_2(int kind) {
        this.kind = kind;
    }
}
