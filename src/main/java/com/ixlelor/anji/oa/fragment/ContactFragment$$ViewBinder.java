/*
 * Wires ContactFragment's four view fields from a view tree through ButterKnife and returns an
 * unbinder that clears them again. bind must run before the fragment touches those fields, and
 * unbind may run only once.
 */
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

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so each field is
    // non-null once bind returns.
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

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContactFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvToolBar = null;
      target.svMain = null;
      target.lvMain = null;
      target.rlMain = null;
    }
  }
}
