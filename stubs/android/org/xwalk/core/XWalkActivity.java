// Stand-in for Crosswalk's XWalkActivity (a web renderer, not served): the runtime counts as ready
// at once, so onXWalkReady runs once, after the subclass's onCreate.
package org.xwalk.core;

import android.app.Activity;
import android.os.Bundle;

public abstract class XWalkActivity extends Activity {

    protected abstract void onXWalkReady();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onXWalkReady();
    }
}
