/*
 * Declares two int lookups keyed by a Context and a package name, one taking an extra boolean.
 */
package app.sdk.check;

import android.content.Context;

public interface SdkVersionChecker {

    int getVersion(Context context, String packageName);
    int getVersionWithFlag(Context context, String packageName,boolean isPromotion);
}
