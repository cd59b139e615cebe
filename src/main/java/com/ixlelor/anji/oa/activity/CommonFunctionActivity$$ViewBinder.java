/*
 * Generated view binding for CommonFunctionActivity. bind looks up each view in the source by id,
 * casts it into the activity's matching field, and routes debounced clicks on the back button to
 * onClick. The returned unbinder keeps the back-button view. On unbind it detaches that listener
 * and nulls all five bound fields, and it can do this once only.
 */
package com.ixlelor.anji.oa.activity;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.view.RefreshLayout;

public class CommonFunctionActivity$$ViewBinder<T extends CommonFunctionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting this description, when the id is not in the layout. A
    // layout missing any of these views therefore fails here at bind time instead of later.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Stored so that unbind can clear this listener. The other views get no listener, so they need
    // no reference.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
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
   * Overridable hook. The default unbinder clears only the fields bound in this class.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonFunctionActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second unbind fail with IllegalStateException instead of touching a
     * target that was already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvToolBar = null;
      target.svMain = null;
      target.lvMain = null;
      target.rlMain = null;
    }
  }
}
