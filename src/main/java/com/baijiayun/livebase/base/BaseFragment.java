package com.baijiayun.livebase.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;

/**
 * Fragment that inflates {@link #getLayoutId()}, offers a query {@code $} over it and calls
 * {@link #init(Bundle)} once the view exists. A presenter set with
 * {@link #setBasePresenter(BasePresenter)} is subscribed while the view lives and destroyed with
 * the fragment.
 */
public abstract class BaseFragment extends Fragment {

    protected View contentView;

    protected QueryPlus $;

    private BasePresenter basePresenter;

    /**
     * True while init runs, so a presenter set from init is subscribed once, by onViewCreated, and
     * not twice.
     */
    private boolean initializing;

    protected abstract int getLayoutId();

    /**
     * Runs from onViewCreated, before a subclass's own onViewCreated code.
     */
    protected void init(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        $ = QueryPlus.with(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializing = true;
        // finally resets the flag even if init throws, so later setBasePresenter calls subscribe
        // at once.
        try {
            init(savedInstanceState);
        } finally {
            initializing = false;
        }
        // Runs after init so a presenter set there is subscribed against a ready view.
        if (basePresenter != null) {
            basePresenter.subscribe();
        }
    }

    /**
     * A presenter set while the view exists is subscribed at once; otherwise (including when set
     * from init) when the view is created.
     */
    protected void setBasePresenter(BasePresenter presenter) {
        // A replaced presenter is destroyed; null destroys the old one and leaves none.
        if (basePresenter != null && basePresenter != presenter) {
            basePresenter.destroy();
        }
        basePresenter = presenter;
        if (presenter != null && getView() != null && !initializing) {
            presenter.subscribe();
        }
    }

    protected void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastCompat.showToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unsubscribes; the presenter is kept and subscribed again when a new view is
        // created.
        if (basePresenter != null) {
            basePresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed once, with the fragment, and then dropped.
        if (basePresenter != null) {
            basePresenter.destroy();
            basePresenter = null;
        }
    }
}
