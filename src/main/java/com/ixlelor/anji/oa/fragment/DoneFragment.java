/*
 * Reuses the parent to-do list screen for approved work: it sets the inherited request action and
 * toolbar title, then delegates view creation to the parent.
 */
package com.ixlelor.anji.oa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DoneFragment extends ToDoFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parameterAction = "getApprovedWorkList";
        toolbarTitle = "已办流程";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
