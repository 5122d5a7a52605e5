package com.baijiayun.bjyutils.text

import android.text.Spannable
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.baijiayun.bjyutils.kt.startActivityByUrl

object HyperLinkHelper {

    /**
     * Turns the web addresses in the text view's current text into clickable links that open in
     * the browser. The spans are HyperLinkSpan, so setClickListener can later add a callback to
     * them. The view's autoLinkMask is left as it is, and text set later is not linked by this
     * call.
     */
    @JvmStatic
    fun applyUrlSpan(textView: TextView) {
        // addLinks makes the view's text Spannable and sets LinkMovementMethod, so the spans
        // replaced below are the ones the view shows and taps reach them.
        if (!Linkify.addLinks(textView, Linkify.WEB_URLS)) {
            // Returns when no address was found, and existing spans are then left untouched.
            return
        }
        val text = textView.text as? Spannable ?: return
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            // Already converted spans are kept, so a second call does not drop listeners added by
            // setClickListener.
            if (span is HyperLinkSpan) {
                continue
            }
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // The same range and flags, so the new span covers the same text and behaves the same
            // way on edits.
            val flags = text.getSpanFlags(span)
            text.removeSpan(span)
            text.setSpan(HyperLinkSpan(span.url), start, end, flags)
        }
    }

    /**
     * Sets listener on every HyperLinkSpan in text; it runs before the link opens, with the tapped
     * view and the link's address. Copying a text view's text into a new SpannableString keeps the
     * same span objects, so passing such a copy reaches the links the view shows.
     */
    @JvmStatic
    fun setClickListener(text: Spanned, listener: (View, String) -> Unit) {
        for (span in text.getSpans(0, text.length, HyperLinkSpan::class.java)) {
            span.clickListener = listener
        }
    }

    class HyperLinkSpan(address: String) : URLSpan(address) {
        var clickListener: ((View, String) -> Unit)? = null

        /**
         * Addresses without a scheme, such as "www.example.com", are opened as http.
         */
        override fun onClick(widget: View) {
            // The listener runs first and cannot stop the link from opening.
            clickListener?.invoke(widget, url)
            startActivityByUrl(widget.context, url)
        }
    }
}
