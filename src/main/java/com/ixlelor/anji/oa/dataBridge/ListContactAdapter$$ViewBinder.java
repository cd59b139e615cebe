/*
 * Fills the six view fields of a ListContactAdapter from a row view, and later clears them. bind
 * looks up each view by its resource id in the source, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds the same target. The first unbind
 * call on that object sets all six fields back to null, and any later call throws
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
import com.ixlelor.anji.oa.view.CircleImageView;

public class ListContactAdapter$$ViewBinder<T extends ListContactAdapter> implements ViewBinder<T> {

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        ListContactAdapter$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is missing from source, and castView throws when the
        // view has the wrong type, for example anything but a CircleImageView here; the quoted
        // field name is the text that either error reports.
        view = finder.findRequiredView(source, R.id.civLastName, "field 'civLastName'");
        target.civLastName = finder.castView(view, R.id.civLastName, "field 'civLastName'");
        view = finder.findRequiredView(source, R.id.tvLastName, "field 'tvLastName'");
        target.tvLastName = finder.castView(view, R.id.tvLastName, "field 'tvLastName'");
        view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
        view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
        target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        return unbinder;
    }

    /**
     * A subclass binder can override this protected step to return its own InnerUnbinder subclass
     * that clears more fields.
     */
    protected ListContactAdapter$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ListContactAdapter$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ListContactAdapter> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The fields are cleared before target is dropped, so unbind(T) never receives null; a
         * null target marks this unbinder as spent.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.civLastName = null;
            target.tvLastName = null;
            target.ivCall = null;
            target.ivMessage = null;
            target.tvName = null;
            target.tvMobile = null;
        }
    }
}
