package i;

import android.content.ContentResolver;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class e_2 {
    public final d a;
    public final ArrayPool b;
    public final ContentResolver c;
    public final List d;

    /**
     * The four arguments are stored as given. The list d1 is kept by reference.
     */
    public e_2(List d1, d a, ArrayPool b, ContentResolver c) {
        this.a = a;
        this.b = b;
        this.c = c;
        d = d1;
    }
}
