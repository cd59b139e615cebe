/*
 * Generated view binding for ExcelActivity. bind finds the back button, the toolbar title and the
 * XWalkView by id, stores them in the activity's fields, and routes debounced back clicks to
 * onClick. The unbinder holds the back-button view so it can remove that listener, and then it
 * nulls the three fields. A second unbind throws IllegalStateException.
 */
package com.ixlelor.anji.oa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

import org.xwalk.core.XWalkView;

public class ExcelActivity$$ViewBinder<T extends ExcelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws here with this description, so a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Kept only so that unbind can clear the click listener.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExcelActivity> implements Unbinder {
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
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolBar = null;
      target.wvMain = null;
    }
  }
}
