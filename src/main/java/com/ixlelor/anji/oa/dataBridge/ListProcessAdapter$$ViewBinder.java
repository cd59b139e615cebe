/*
 * Fills tvTitle, tvContent, tvAccessory and ivArrow of a ListProcessAdapter from a row view, and
 * clears them on request. bind looks up each view by its resource id in the source, casts it to
 * the field's type and assigns it to the target. It then returns an InnerUnbinder holding that
 * target. The first unbind call nulls all four fields, and any later call throws
 * IllegalStateException.
 */
package com.ixlelor.anji.oa.dataBridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixlelor.anji.oa.R;

public class ListProcessAdapter$$ViewBinder<T extends ListProcessAdapter> implements ViewBinder<T> {

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        ListProcessAdapter$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the row has no view with this id; the quoted field name is
        // the text used in that error.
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
     * A subclass binder can override this protected step to supply its own InnerUnbinder.
     */
    protected ListProcessAdapter$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ListProcessAdapter$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ListProcessAdapter> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling the fields comes first, so unbind(T) gets a live target; clearing target
         * afterwards rejects repeat calls.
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
