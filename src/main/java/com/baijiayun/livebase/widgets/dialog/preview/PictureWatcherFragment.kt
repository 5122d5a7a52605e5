/*
 * Shows pictures full screen in a dialog, one per swipeable page, optionally over a whiteboard
 * image used as the background. newInstance packs the URLs, start index, page-indicator flag,
 * whiteboard URL and theme into arguments; onCreate applies the theme, and onViewCreated reads the
 * rest and wires PicturePagerAdapter into the ViewPager. The adapter loads each page's image with
 * Glide when the page is created and clears it when the page is destroyed. Tapping an image closes
 * the dialog, and with the page flag on, a close button and an "n/total" counter appear as well.
 */
package com.baijiayun.livebase.widgets.dialog.preview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.widgets.view.FullWidthImageView
import java.lang.ref.WeakReference

class PictureWatcherFragment : BaseDialogFragment() {
    companion object {
        private const val URLS = "urls"
        private const val POSITION = "position"
        private const val IS_SHOW_PAGE = "is_show_page"
        private const val WHITEBOARD_URL = "whiteboard_url"
        private const val STYLE_RES = "style_res"
        /**
         * A null whiteboardUrl is stored as null, and init reads it back as an empty string, which
         * leaves the background transparent.
         */
        fun newInstance(pictureUrls: List<String>, position: Int, isShowPage: Boolean, whiteboardUrl: String? = null, styleRes: Int = R.style.DialogTheme): PictureWatcherFragment {
            val bundle = Bundle()
            val fragment = PictureWatcherFragment()
            // The list is copied into an ArrayList because Bundle only stores string lists of that
            // type.
            bundle.putStringArrayList(URLS, ArrayList(pictureUrls))
            bundle.putInt(POSITION, position)
            bundle.putBoolean(IS_SHOW_PAGE, isShowPage)
            bundle.putString(WHITEBOARD_URL, whiteboardUrl)
            bundle.putInt(STYLE_RES, styleRes)
            fragment.arguments = bundle
            return fragment
        }
    }

    var viewPager: PreviewViewpager? = null
    /**
     * When set, this replaces the whiteboard lookup entirely; updateWhiteboardBg fills it after
     * its first successful load, so later init calls reuse the bitmap.
     */
    var defaultBackground: Drawable? = null
    private var isShowPage = false
    private var position = 0
    val pictureUrls = arrayListOf<String>()
    private var whiteboardUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without a stored style, the theme falls back to DialogTheme.
        setStyle(STYLE_NO_TITLE, arguments?.getInt(STYLE_RES, R.style.DialogTheme)
                ?: R.style.DialogTheme)
        // Back presses and outside taps do not close the dialog, so the close button or a tap on
        // the image must close it.
        setCancelable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_picture_watcher
    }

    /**
     * Only the title bar is handled here; the rest of the setup needs the created view and runs in
     * init(view).
     */
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    fun init(view: View) {
        arguments?.let {
            it.getStringArrayList(URLS)?.let { list -> pictureUrls.addAll(list); }
            position = it.getInt(POSITION)
            isShowPage = it.getBoolean(IS_SHOW_PAGE)
            whiteboardUrl = it.getString(WHITEBOARD_URL, "")
        }
        // The order is cached drawable first, then transparent when there is no whiteboard URL,
        // otherwise an asynchronous whiteboard load.
        if (defaultBackground == null) {
            if (whiteboardUrl.isEmpty()) {
                contentBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
            } else {
                updateWhiteboardBg(WeakReference(view))
            }
        } else {
            view.background = defaultBackground;
        }
        val tvPage = view.findViewById<TextView>(R.id.tv_page)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        viewPager = view.findViewById<PreviewViewpager>(R.id.picture_view_page)
        viewPager?.adapter = PicturePagerAdapter(pictureUrls)
        if (isShowPage) {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            tvPage.visibility = View.VISIBLE
            // The counter is 1-based, so a start position of 0 with three URLs shows "1/3".
            tvPage.text = "${(position + 1)}/${pictureUrls.size}"
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    tvPage.text = "${(position + 1)}/${pictureUrls.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        } else {
            tvPage.visibility = View.GONE
            ivClose.visibility = View.GONE
        }

        // This runs after the adapter is attached so the pager can jump straight to the requested
        // page.
        viewPager?.currentItem = position

    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.dimAmount = 0.85f
        windowParams.windowAnimations = R.style.BJYViewBigPicAnim

    }

    /**
     * It is an inner class so pages can reach the fragment's context and dismiss it.
     */
    inner class PicturePagerAdapter(private val urls: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return urls.size
        }

        /**
         * instantiateItem returns a ViewHolder as the page key, so the match is made against its
         * root view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as ViewHolder).rootView
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = requireContext()
            val rootView = LayoutInflater.from(context).inflate(R.layout.item_picture_watcher, container, false)
            val holder = ViewHolder(rootView)
            // Glide is asked for a version of the URL scaled by AliCloudImageUtil to the screen's
            // width and height, not the full-size original.
            Glide.with(context).load(AliCloudImageUtil.getScaledUrl(urls[position], "m_mfit", DisplayUtils.getScreenWidthPixels(context), DisplayUtils.getScreenHeightPixels(context)))
                    .into(holder.photoView)
            holder.photoView.setOnClickListener {
                // Dismissal only happens while the fragment still has a fragment manager.
                fragmentManager?.let {
                    dismissAllowingStateLoss()
                }
            }
            container.addView(holder.rootView)
            return holder
        }

        /**
         * Clearing the Glide request cancels any pending load for the recycled image view before
         * the page view leaves the container.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val holder = obj as ViewHolder
            Glide.with(requireContext()).clear(holder.photoView)
            container.removeView(holder.rootView)
        }
    }


    class ViewHolder(val rootView: View) {
        val photoView: FullWidthImageView = rootView.findViewById(R.id.item_photo_view)
    }

    /**
     * The view is held weakly, so a slow download does not keep a closed dialog's view alive; if
     * the view is gone, the bitmap is only cached.
     */
    private fun updateWhiteboardBg(weakView: WeakReference<View>) {
        Glide.with(this)
                .asBitmap()
                .load(whiteboardUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        defaultBackground = BitmapDrawable(requireContext().resources, resource)
                        weakView.get()?.background = defaultBackground
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The URL is shown as a toast only when Glide gives no error drawable.
                        errorDrawable ?: showToast(whiteboardUrl)
                    }
                })
    }

    override fun onDestroy() {
        // Removes the page-counter listener added in init(view).
        viewPager?.clearOnPageChangeListeners()
        super.onDestroy()
    }
}
