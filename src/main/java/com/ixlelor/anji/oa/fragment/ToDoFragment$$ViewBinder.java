package com.ixlelor.anji.oa.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.view.RefreshLayout;

public class ToDoFragment$$ViewBinder<T extends ToDoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once all four views are
    // found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvToolBar, "field 'tvToolBar'");
    target.tvToolBar = finder.castView(view, R.id.tvToolBar, "field 'tvToolBar'");
    view = finder.findRequiredView(source, R.id.svMain, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.svMain, "field 'svMain'");
    view = finder.findRequiredView(source, R.id.lvMain, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lvMain, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rlMain, "field 'rlMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ToDoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails loudly instead of
      // passing through silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment stops holding references to the old
     * views.
     */
    protected void unbind(T target) {
      target.tvToolBar = null;
      target.svMain = null;
      target.lvMain = null;
      target.rlMain = null;
    }
  }
}
