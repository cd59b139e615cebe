/*
 * Fills tvTitle, tvAccessory and ivArrow of a ListNotificationAdapter from a row view, and clears
 * them on request. bind looks up each view by id in the source, casts it to the field's type and
 * returns an InnerUnbinder that keeps the target. The first unbind call nulls the three fields;
 * any later call throws IllegalStateException.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class ListNotificationAdapter$$ViewBinder<T extends ListNotificationAdapter> implements ViewBinder<T> {

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        ListNotificationAdapter$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The lookup throws when the row lacks this id, and the quoted name identifies the field
        // in that error.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvAccessory, "field 'tvAccessory'");
        target.tvAccessory = finder.castView(view, R.id.tvAccessory, "field 'tvAccessory'");
        view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
        return unbinder;
    }

    /**
     * A subclass binder can override this protected step to supply its own InnerUnbinder.
     */
    protected ListNotificationAdapter$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ListNotificationAdapter$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ListNotificationAdapter> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The fields are cleared before target is dropped; a null target is how a repeated call is
         * detected.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvAccessory = null;
            target.ivArrow = null;
        }
    }
}
