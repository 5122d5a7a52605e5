/*
 * Fluent helper over a root view: id looks up a child and remembers it as the current view, and
 * each later call acts on that view and returns this for chaining. Calls made before id, or after
 * an id with no match, find a null view and do nothing.
 */
package com.baijiayun.bjyutils.query;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

@Deprecated
public class Query {

    /**
     * Current target; protected so QueryPlus can set it from its cache.
     */
    protected View view;
    private final View contentView;

    Query(View contentView) {
        this.contentView = contentView;
    }

    public View contentView() {
        return contentView;
    }

    public static Query with(View contentView) {
        return new Query(contentView);
    }

    public Query id(int id) {
        view = contentView.findViewById(id);
        return this;
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T view() {
        return (T) view;
    }

    public Query image(int resId) {
        // The type check skips views of the wrong kind silently, and it also covers null.
        if (view instanceof ImageView)
            ((ImageView) view).setImageResource(resId);
        return this;
    }

    public Query visible() {
        if (view != null) view.setVisibility(View.VISIBLE);
        return this;
    }

    public Query gone() {
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    public Query invisible() {
        if (view != null) view.setVisibility(View.INVISIBLE);
        return this;
    }

    public Query clicked(View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public Query text(CharSequence text) {
        if (view instanceof TextView)
            ((TextView) view).setText(text);
        return this;
    }

    public Query text(int resId) {
        if (view instanceof TextView)
            ((TextView) view).setText(resId);
        return this;
    }

    public Query visibility(int visibility) {
        if (view != null)
            view.setVisibility(visibility);
        return this;
    }

    public Query enable(boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
        }
        return this;
    }

    /**
     * Returns void, so it must be the last call in a chain; the same holds for setSelected.
     */
    public void check(boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    public void setSelected(boolean checked) {
        if (view != null) {
            view.setSelected(checked);
        }
    }
}
