/*
 * Shows approved processes with ProcessToDoFragment's list logic. The action and title are set
 * first, because the parent's first onCreateView already sends a request that uses
 * parameterAction.
 */
package com.ixlelor.anji.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ProcessDoneFragment extends ProcessToDoFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parameterAction = "getApprovedWorkList";
        toolbarTitle = "已办流程";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
