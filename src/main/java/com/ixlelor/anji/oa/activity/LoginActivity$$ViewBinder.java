/*
 * Connects the login screen's four views to LoginActivity's fields and sends taps on tvGo to the
 * activity's onClick, returning an unbinder that undoes this later. bind looks up each view by id
 * in the source, casts it to the field's type and stores it. The unbinder keeps its own reference
 * to the tvGo view, so it can still detach the click listener after the activity's fields are
 * cleared.
 */
package com.ixlelor.anji.oa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing rather than returning null, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.ivMain, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.ivMain, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    unbinder.tvGoView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, then calls
    // the activity's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View tvGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivMain = null;
      target.etAccount = null;
      target.etPassword = null;
      tvGoView.setOnClickListener(null);
      target.tvGo = null;
    }
  }
}
