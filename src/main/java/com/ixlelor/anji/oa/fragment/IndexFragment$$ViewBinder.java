/*
 * Binds the views and click handlers of an IndexFragment's layout into the fragment's fields and
 * returns an object that undoes the binding. bind looks up each required view by id, casts it to
 * its field's type and stores it on the target; six of the views also get a click listener that
 * forwards to target.onClick. Those six clickable views are also kept in an InnerUnbinder. Its
 * unbind removes their listeners and nulls every bound field, and it can run only once.
 */
package com.ixlelor.anji.oa.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.TextureMapView;
import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.view.CoverFlow;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found, ready for the listener to be removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // absent from the layout, so a layout missing any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    unbinder.ivLeftView = view;
    // The debouncing base class suppresses rapid repeat clicks, and doClick forwards the clicked
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llButton0, "field 'llButton0' and method 'onClick'");
    target.llButton0 = finder.castView(view, R.id.llButton0, "field 'llButton0'");
    unbinder.llButton0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llButton1, "field 'llButton1' and method 'onClick'");
    target.llButton1 = finder.castView(view, R.id.llButton1, "field 'llButton1'");
    unbinder.llButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llButton2, "field 'llButton2' and method 'onClick'");
    target.llButton2 = finder.castView(view, R.id.llButton2, "field 'llButton2'");
    unbinder.llButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views get no click listener, so none of them is stored on the unbinder; only
    // their fields are set.
    view = finder.findRequiredView(source, R.id.mvMain, "field 'mvMain'");
    target.mvMain = finder.castView(view, R.id.mvMain, "field 'mvMain'");
    view = finder.findRequiredView(source, R.id.llMain, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.llMain, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.cfMain, "field 'cfMain'");
    target.cfMain = finder.castView(view, R.id.cfMain, "field 'cfMain'");
    view = finder.findRequiredView(source, R.id.vpMain, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vpMain, "field 'vpMain'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // tvAtOffice is the only clickable view bound after the non-clickable ones, so it is stored on
    // the unbinder here.
    view = finder.findRequiredView(source, R.id.tvAtOffice, "field 'tvAtOffice' and method 'onClick'");
    target.tvAtOffice = finder.castView(view, R.id.tvAtOffice, "field 'tvAtOffice'");
    unbinder.tvAtOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAtOffice, "field 'ivAtOffice'");
    target.ivAtOffice = finder.castView(view, R.id.ivAtOffice, "field 'ivAtOffice'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus the six views that received click listeners, because unbind must detach
   * those listeners from the views themselves, not only null the fields.
   */
  protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View ivRightView;

    View llButton0View;

    View llButton1View;

    View llButton2View;

    View tvAtOfficeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // a fragment twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view has its listener removed before the matching field is nulled; the
     * remaining fields are just set to null, so the fragment holds no view references afterwards.
     */
    protected void unbind(T target) {
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;

      ivRightView.setOnClickListener(null);
      target.ivRight = null;

      llButton0View.setOnClickListener(null);
      target.llButton0 = null;

      llButton1View.setOnClickListener(null);
      target.llButton1 = null;

      llButton2View.setOnClickListener(null);
      target.llButton2 = null;

      target.mvMain = null;
      target.llMain = null;
      target.cfMain = null;
      target.vpMain = null;
      target.tvDate = null;
      target.tvTime = null;
      target.tvLocation = null;
      target.tvAddress = null;

      tvAtOfficeView.setOnClickListener(null);
      target.tvAtOffice = null;
      target.ivAtOffice = null;
    }
  }
}
