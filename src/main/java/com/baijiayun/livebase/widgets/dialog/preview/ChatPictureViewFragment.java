/*
 * Shows chat images full screen in a swipeable pager, one zoomable PhotoView per page, starting at
 * a chosen index. newInstance stores the URL list, the start position and a flag that shows a
 * button for sending an image to the courseware. Each page loads its image through Glide, hides
 * the loading label on success and shows a failure text on error. A long press passes the URL to
 * Callback.save, a tap dismisses the dialog, and the courseware button passes the URL to
 * Callback.toCourseware. destroyItem cancels the page's timer, clears its Glide request and
 * removes its view.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.AliCloudImageUtil;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatPictureViewFragment extends BaseDialogFragment {
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void save(String url);

        void toCourseware(String url);
    }

    /**
     * Empty Callback so callers can override only the method they need.
     */
    public static class SimpleChatPicCallback implements Callback {
        @Override
        public void save(String url) {

        }

        @Override
        public void toCourseware(String url) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_image_preview;
    }

    @Override
    protected int getContentBackgroundColor() {
        // A transparent content background lets the dimmed window show around the image.
        return ContextCompat.getColor(contextReference, R.color.base_transparent);
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle bundle) {
        hideTitleBar();
        PreviewViewpager viewPager = (PreviewViewpager) $.id(R.id.chat_preview_viewpager).view();
        // Without arguments the adapter is null and the pager stays empty.
        viewPager.setAdapter(getArguments() != null ? new ChatPicturePagerAdapter(getArguments().getStringArrayList("url")) : null);
        // Unlike the line above, this reads the arguments without a null check; the one-argument
        // newInstance stores no "pos", so getInt returns 0 and the first image is shown.
        viewPager.setCurrentItem(getArguments().getInt("pos"));
    }

    /**
     * Each page is represented by a ViewHolder rather than by its view, so isViewFromObject
     * compares against the holder's rootView.
     */
    class ChatPicturePagerAdapter extends PagerAdapter {
        List<String> data;

        ChatPicturePagerAdapter(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null URL list gives zero pages.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            return view == ((ViewHolder) object).rootView;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Context context = container.getContext();
            View layout = LayoutInflater.from(context).inflate(R.layout.item_chat_image_preview, container, false);
            PhotoView photoView = layout.findViewById(R.id.lp_dialog_big_picture_img);
            final TextView tvLoading = layout.findViewById(R.id.lp_dialog_big_picture_loading_label);
            final ImageView imageView = layout.findViewById(R.id.picture_to_courseware_btn);
            if (getArguments() != null) {
                // The courseware button is visible only when the flag is true; the one-argument
                // newInstance never sets it, so getBoolean returns false and the button is hidden.
                imageView.setVisibility(!getArguments().getBoolean("isTeacherOrAssistant") ? View.GONE : View.VISIBLE);
            }

            final String url = data.get(position);
            // Only a lowercase ".gif" ending selects the GIF path; "a.GIF" or a URL with a query
            // string after ".gif" is loaded as a static image.
            if (url.endsWith(".gif")) {
                Glide.with(ChatPictureViewFragment.this)
                        .asGif()
                        .load(url)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                                // The activity check keeps getString from running after the
                                // fragment is detached; returning false lets Glide go on with its
                                // own failure handling.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            } else {
                Glide.with(ChatPictureViewFragment.this)
                        .load(AliCloudImageUtil.getScaledUrl(url, "m_mfit",
                                DisplayUtils.getScreenWidthPixels(context), DisplayUtils.getScreenHeightPixels(context)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                Activity activity = getActivity();
                                if (activity != null) {
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            }
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.photoView = photoView;
            viewHolder.rootView = layout;

            // Returning true consumes the long press so it is not also handled as a click.
            photoView.setOnLongClickListener(v -> {
                if (callback != null) {
                    callback.save(url);
                }
                return true;
            });

            setDismissListener(photoView);
            imageView.setOnClickListener(v -> {
                // Clicks are ignored until an image is shown; the drawable is null while loading
                // or after a failed load.
                if (photoView.getDrawable() == null) {
                    return;
                }
                // The button stays disabled for 2 seconds and is re-enabled on the main thread;
                // the timer's Disposable is kept in the holder so destroyItem can cancel it if the
                // page goes away first.
                imageView.setEnabled(false);
                if (callback != null) {
                    callback.toCourseware(url);
                }
                viewHolder.disposableOfClicked = Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> imageView.setEnabled(true));
            });
            container.addView(layout);
            return viewHolder;
        }

        private void setDismissListener(PhotoView photoView) {
            // A single tap anywhere on the photo closes the dialog; dismissAllowingStateLoss lets
            // this work even after the fragment's state has been saved.
            photoView.setOnViewTapListener((view, x, y) -> dismissAllowingStateLoss());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ViewHolder v = (ViewHolder) object;
            // Cancelling the timer and clearing the Glide request stop a late callback or load
            // from touching a page that has been removed.
            RxUtils.dispose(v.disposableOfClicked);
            Glide.with(container).clear(v.photoView);
            container.removeView(v.rootView);
        }
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        // Full-screen window with a strong 0.85 dim, centered, using the big-picture animation
        // style.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.85f;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.BJYViewBigPicAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * Per-page state kept together so destroyItem can release the view, the image request and the
     * timer of that page.
     */
    static class ViewHolder {
        View rootView;
        PhotoView photoView;
        Disposable disposableOfClicked;
    }

    /**
     * Full factory: the URL list, the index to open at, and whether to show the courseware button.
     */
    public static ChatPictureViewFragment newInstance(ArrayList<String> url, int pos, boolean isTeacherOrAssistant) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", url);
        bundle.putInt("pos", pos);
        bundle.putBoolean("isTeacherOrAssistant", isTeacherOrAssistant);
        ChatPictureViewFragment chatPictureViewFragment = new ChatPictureViewFragment();
        chatPictureViewFragment.setArguments(bundle);
        return chatPictureViewFragment;
    }

    /**
     * URL-only factory: the pager opens at index 0 and the courseware button is hidden.
     */
    public static ChatPictureViewFragment newInstance(ArrayList<String> url) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", url);
        ChatPictureViewFragment chatPictureViewFragment = new ChatPictureViewFragment();
        chatPictureViewFragment.setArguments(bundle);
        return chatPictureViewFragment;
    }

}
