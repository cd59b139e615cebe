/*
 * Binds SettingFragment's six views and routes clicks on tvClean and tvGo to its onClick. The
 * returned unbinder detaches those click listeners and nulls every field, keeping the two
 * clickable views itself so it can reach them during unbind.
 */
package com.ixlelor.anji.oa.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tvDepartment, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvClean, "field 'tvClean' and method 'onClick'");
    target.tvClean = finder.castView(view, R.id.tvClean, "field 'tvClean'");
    unbinder.tvCleanView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself on
    // the next frame, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    unbinder.tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can clear the listener that bind set on this view.
     */
    View tvCleanView;

    View tvGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed; the target is dropped afterwards, and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivIcon = null;
      target.tvName = null;
      target.tvDepartment = null;
      target.tvVersion = null;
      // Listeners are removed before the fields are nulled, so a late click cannot reach a
      // fragment whose views are cleared.
      tvCleanView.setOnClickListener(null);
      target.tvClean = null;
      tvGoView.setOnClickListener(null);
      target.tvGo = null;
    }
  }
}
