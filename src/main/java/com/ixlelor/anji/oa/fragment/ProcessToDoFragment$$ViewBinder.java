/*
 * Assigns ProcessToDoFragment's list view and refresh layout from a view tree and returns an
 * unbinder that nulls both fields. The target must not use them after unbind.
 */
package com.ixlelor.anji.oa.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.view.RefreshLayout;

public class ProcessToDoFragment$$ViewBinder<T extends ProcessToDoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, naming the field, rather than leave it null.
    view = finder.findRequiredView(source, R.id.lvMain, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lvMain, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rlMain, "field 'rlMain'");
    return unbinder;
  }

  /**
   * Overridable hook for subclasses that need a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProcessToDoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvMain = null;
      target.rlMain = null;
    }
  }
}
