/*
 * Binds SearchResultActivity's five views to its fields: the fragment frame, the back icon, the
 * toolbar, the search view and the title. Taps on the back icon and the search view go to the
 * activity's onClick(View). The unbinder keeps the two clickable views so that unbind can clear
 * their listeners before nulling the fields.
 */
package com.ixlelor.anji.oa.activity;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.flFragment, "field 'flFragment'");
    target.flFragment = finder.castView(view, R.id.flFragment, "field 'flFragment'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    unbinder.ivBackView = view;
    // The tapped view is passed along so the activity's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbMain, "field 'tbMain'");
    target.tbMain = finder.castView(view, R.id.tbMain, "field 'tbMain'");
    view = finder.findRequiredView(source, R.id.svMain, "field 'svMain' and method 'onClick'");
    target.svMain = finder.castView(view, R.id.svMain, "field 'svMain'");
    unbinder.svMainView = view;
    // Taps on the search view reach the same onClick as the back icon, and the view id tells them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvToolBar, "field 'tvToolBar'");
    target.tvToolBar = finder.castView(view, R.id.tvToolBar, "field 'tvToolBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    private T target;

    /**
     * These are held apart from the target's fields so the listeners can still be removed after
     * those fields are set to null.
     */
    View ivBackView;
    View svMainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is null once the bindings have been cleared, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flFragment = null;
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tbMain = null;
      svMainView.setOnClickListener(null);
      target.svMain = null;
      target.tvToolBar = null;
    }
  }
}
