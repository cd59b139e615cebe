/*
 * Binds WebActivity's back button, toolbar title and Crosswalk view for ButterKnife, and routes
 * clicks on the back button to target.onClick. The unbinder keeps the back button's view so that
 * unbind can detach its listener before nulling the three fields. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.ixlelor.anji.oa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Kept so that unbind can still reach the view and remove its listener after the target's
    // fields are cleared.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolBar, "field 'tvToolBar'");
    target.tvToolBar = finder.castView(view, R.id.tvToolBar, "field 'tvToolBar'");
    view = finder.findRequiredView(source, R.id.wvMain, "field 'wvMain'");
    target.wvMain = finder.castView(view, R.id.wvMain, "field 'wvMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first: it captures target, so leaving it on the view would keep
      // the activity reachable after unbind.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolBar = null;
      target.wvMain = null;
    }
  }
}
