/*
 * Shows a study report page in a web view inside a pad-style fragment. The report URL and number
 * come from the fragment arguments that newInstance stores. init reads them, sets up the toolbar,
 * connects a JavaScript bridge and loads the URL with extra query fields. When the page sends a
 * message with preview_blackboard_img equal to 1, the registered listener is asked to show the
 * image for the current report number. setIsShowToolbar and setIsPad only take effect if they are
 * called before init runs.
 */
package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding
import com.tencent.smtt.sdk.WebView

class StudyReportDetailFragment : BasePadFragment() {


    private var reportUrl: String? = null
    private var reportNumber: String? = null
    private var binding: FragmentLayoutWhiteStudyReportDetailBinding? = null


    companion object {
        private const val REPORT_URL = "report_url"
        private const val REPORT_NO = "report_no"

        fun newInstance(reportUrl: String?, reportNumber: String?): StudyReportDetailFragment {
            return StudyReportDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(REPORT_URL, reportUrl)
                    putString(REPORT_NO, reportNumber)
                }
            }
        }
    }

    private var isShowToolBar = false
    private var isPad = false
    /**
     * Set by updateReportUrl and reset by the first history update that follows, so history is
     * cleared only once per report swap.
     */
    private var clearHistoryOnNextPage = false
    /**
     * Name under which the JSObj bridge is exposed to scripts in the page.
     */
    private val WINDOW_NAME = "bjlapp"
    private var showBlackboardImageListener: ShowBlackboardImageListener? = null

    interface ShowBlackboardImageListener {
        fun requestImageAndShow(reportNumber: String?)
    }

    fun setIsShowToolbar(isShowToolBar: Boolean) {
        this.isShowToolBar = isShowToolBar
    }

    fun setShowImageListener(listener: ShowBlackboardImageListener) {
        showBlackboardImageListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_white_study_report_detail
    }

    override fun init(view: View) {
        reportUrl = arguments?.getString(REPORT_URL)
        reportNumber = arguments?.getString(REPORT_NO)
        binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
        binding?.run {
            if (isShowToolBar) {
                toolbarBackIv.visibility = View.VISIBLE
                toolbarBackIv.setOnClickListener { activity?.finish() }
                toolbarTitleTv.visibility = View.VISIBLE
                // On a pad the title is only centred vertically; otherwise it is centred both
                // ways.
                toolbarTitleTv.gravity = if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER
            } else {
                toolbarBackIv.visibility = View.GONE
                toolbarTitleTv.visibility = View.GONE
            }
        }
        binding?.run {
            detailWebView?.run {
                // The page asks for the blackboard image preview through the JS bridge
                enableJavaScript(JSObj {
                    // Null messages are ignored, and so are other keys or values. reportNumber is
                    // read when the message arrives, so after updateReportUrl the listener gets
                    // the new number.
                    if (it != null) {
                        LPJsonUtils.toJsonObject(it).get("preview_blackboard_img")?.let { element ->
                            if (element.asInt == 1) {
                                showBlackboardImageListener?.requestImageAndShow(reportNumber)
                            }
                        }
                    }
                }, WINDOW_NAME)
                enableCache()
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webViewClient = object : BJWebViewImpl.BJWebViewClient() {
                    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                        // The history is cleared after the super call has recorded the new page,
                        // so only the earlier pages are dropped and the current one stays.
                        super.doUpdateVisitedHistory(view, url, isReload)
                        if (clearHistoryOnNextPage) {
                            clearHistoryOnNextPage = false
                            view?.clearHistory()
                        }
                    }
                }
                loadUrl(getAppendAppFieldUrl())
            }
        }
    }

    /**
     * Adds the fields with "&", so reportUrl is expected to have a query already: "r?id=5" becomes
     * "r?id=5&is_webview=1&argType=1". Returns null when no URL is set.
     */
    private fun getAppendAppFieldUrl(): String? {
        return reportUrl?.let {
            StringBuilder(it).apply {
                append("&").append("is_webview=1").apply {
                    append("&").append("argType=").append("1")
                }
            }.toString()
        }
    }

    /**
     * Replaces the shown report in place; the history is cleared once the new report has entered
     * it, so back navigation does not return to the previous report.
     */
    fun updateReportUrl(url: String, reportNumber: String) {
        this.reportUrl = url
        this.reportNumber = reportNumber
        binding?.run {
            detailWebView?.run {
                // Set before the load so that the history update triggered by this page clears the
                // old report.
                clearHistoryOnNextPage = true
                loadUrl(getAppendAppFieldUrl())
            }
        }
    }

    fun setIsPad(isPad: Boolean) {
        this.isPad = isPad
    }

    fun canGoBack(): Boolean {
        // Returns false when the view is not bound or has no web view.
        return binding?.detailWebView?.canGoBack() ?: false
    }

    fun goBack() {
        binding?.run {
            detailWebView?.run {
                goBack()
            }
        }
    }

    override fun onDestroy() {
        binding?.run {
            detailWebView?.run {
                // The web view is destroyed before the base class teardown runs.
                destroy()
            }
        }
        super.onDestroy()
    }
}
