/*
 * Base for the app's fragments: onAttach stores the host activity in cx, which subclasses then use
 * as their Context.
 */
package com.ixlelor.anji.oa.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected Context cx;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        cx = activity;
    }
}
