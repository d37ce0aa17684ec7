package i;

import android.content.ContentResolver;

import java.util.List;

import k.i_2;

public final class e_2 {
    public final d a;
    public final i_2 b;
    public final ContentResolver c;
    public final List d;

    static {
        new v3.e_2(3);
    }

    /**
     * The four arguments are stored as given. The list d1 is kept by reference.
     */
    public e_2(List d1, d a, i_2 b, ContentResolver c) {
        this.a = a;
        this.b = b;
        this.c = c;
        d = d1;
    }
}
