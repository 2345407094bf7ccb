// Stand-in for Fabric: logs the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static Fabric with(Context c, Object... kits) {
        for (Object k : kits)
            Log.d("Fabric", "with " + k.getClass().getSimpleName());
        return new Fabric();
    }
}
