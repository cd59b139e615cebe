// Stand-in for the JPush SDK's JPushInterface (push service, not served): it only remembers the
// alias the app registers and reports success to the callback.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {
    /**
     * The alias last set, null before any.
     */
    public static String alias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) callback.gotResult(0, alias, Collections.<String>emptySet());
    }
}
