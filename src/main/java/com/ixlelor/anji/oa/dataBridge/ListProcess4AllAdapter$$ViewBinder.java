/*
 * Fills tvTitle, tvContent, tvAccessory and ivArrow of a ListProcess4AllAdapter from a row view,
 * and clears them later. bind looks up each view by its id in the source, casts it to the field's
 * type and stores it on the target. It returns an InnerUnbinder that remembers that target. The
 * first unbind call nulls the four fields, and any later call throws IllegalStateException.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class ListProcess4AllAdapter$$ViewBinder<T extends ListProcess4AllAdapter> implements ViewBinder<T> {

    /**
     * A missing id or a view of the wrong type throws here, and the quoted field name appears in
     * the error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvAccessory, "field 'tvAccessory'");
        target.tvAccessory = finder.castView(view, R.id.tvAccessory, "field 'tvAccessory'");
        view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
        return unbinder;
    }

    /**
     * A subclass binder can override this protected step to return an unbinder that clears more
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ListProcess4AllAdapter> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The fields are cleared before target is dropped; the null target then rejects a second
         * call.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvContent = null;
            target.tvAccessory = null;
            target.ivArrow = null;
        }
    }
}
