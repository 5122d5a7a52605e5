/*
 * Shows a popup panel of network details: the device brand and model, its IP address, and the up
 * and down loss rates and audio and video bitrates. A StatusBarPresenter that uses this window as
 * its view pushes each reading through the StatusBarContract.View callbacks. Each callback writes
 * a formatted value into the inflated layout and tints the matching icon by quality. The presenter
 * is subscribed during construction and is only destroyed by onDestroy(), so the owner has to call
 * that when the window is discarded. The class name, class time and worst-quality callbacks are
 * accepted but do nothing here.
 */
package com.baijiayun.groupclassui.window.status

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.NetworkUtils
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow
import java.util.Locale

class NetworkPopuwindow(context: Context?, router: IRouter) : BaseAutoArrangePopupWindow(context), StatusBarContract.View {
    /**
     * Inflated once, on first access; every callback looks up its views in this same layout, so
     * later updates land in the view that was handed to createView.
     */
    private val container by lazy {
        View.inflate(context, R.layout.bjy_group_network_window, null)
    }
    /**
     * Built lazily with this window as its view; it is first touched in initView, which runs from
     * init.
     */
    private val presenter by lazy {
        StatusBarPresenter(this, context)
    }

    init {
        initView(router)
    }

    /**
     * Connects the presenter, styles the container and fills in the fixed device fields before
     * handing the container to the base window through createView.
     */
    private fun initView(router: IRouter) {
        presenter.setRouter(router)
        presenter.subscribe()

        setDirectionMode(1)
        // Rounded background with a stroke of width 1; the fill comes from the theme's brand
        // container color attribute.
        container?.background = DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke_10))
                .strokeWidth(1)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
                .build()

        // 设备信息
        container.findViewById<TextView>(R.id.window_network_device_type_value).text = Build.BRAND + " " + Build.MODEL

        // Read only once, at construction, so the IP shown does not follow later network changes.
        container.findViewById<TextView>(R.id.window_network_device_ip_value).text = NetworkUtils.getIPAddress(context)

        createView(container as View, false)
    }

    /**
     * Tears down the presenter that was subscribed in initView.
     */
    fun onDestroy() {
        presenter.destroy()
    }

    /**
     * Always places the popup relative to the anchor through the base class's directional show.
     */
    override fun show(anchor: View) {
        showWithViewOfDirection(anchor, -2)
    }

    /**
     * The presenter is built internally, so one passed in is ignored; these status-bar text
     * callbacks have nothing to show in this window.
     */
    override fun setPresenter(presenter: StatusBarContract.Presenter) {}

    override fun showClassName(className: String) {}

    override fun showClassTime(classTime: String) {}

    override fun showResetStatusBarText() {}

    /**
     * A value of -1 or below means unknown: the text becomes "- -" and the icon gets the unknown
     * tint. Otherwise the rate is printed with two decimals and a percent sign, so 0.456 becomes
     * "0.46%", and the icon is tinted by quality.
     */
    override fun showDownLinkLossRate(downLossRate: Double, downLinkNetStatus: LPConstants.MediaNetworkQuality) {
        if (downLossRate <= -1) {
            container.findViewById<TextView>(R.id.window_network_loss_rate_down_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_loss_rate_down_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            // Locale.CHINA keeps the decimal separator a dot, whatever the device locale is.
            container.findViewById<TextView>(R.id.window_network_loss_rate_down_link_value).text =
                    String.format(Locale.CHINA, "%.2f", downLossRate) + "%"

            container.findViewById<AppCompatImageView>(R.id.window_network_loss_rate_down_link_icon).apply {
                updateNetworkStatusIcon(this, downLinkNetStatus)
            }
        }
    }

    /**
     * Follows the same rule as the down-link loss rate, applied to the up-link row.
     */
    override fun showUpLinkLossRate(upLossRate: Double, upLinkNetStatus: LPConstants.MediaNetworkQuality) {
        if (upLossRate <= -1) {
            container.findViewById<TextView>(R.id.window_network_loss_rate_up_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_loss_rate_up_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            container.findViewById<TextView>(R.id.window_network_loss_rate_up_link_value).text =
                    String.format(Locale.CHINA, "%.2f", upLossRate) + "%"

            container.findViewById<AppCompatImageView>(R.id.window_network_loss_rate_up_link_icon).apply {
                updateNetworkStatusIcon(this, upLinkNetStatus)
            }
        }
    }

    /**
     * Bitrate rows use the same -1 sentinel; known values get two decimals plus "kbps", so 512.0
     * shows as "512.00kbps".
     */
    override fun showUpVideoBitrate(videoBitrate: Double, videoNetWorkQuality: LPConstants.MediaNetworkQuality) {
        if (videoBitrate <= -1) {
            container.findViewById<TextView>(R.id.window_network_video_up_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_video_up_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            container.findViewById<TextView>(R.id.window_network_video_up_link_value).text =
                    String.format(Locale.CHINA, "%.2f", videoBitrate) + "kbps"
            container.findViewById<AppCompatImageView>(R.id.window_network_video_up_link_icon).apply {
                updateNetworkStatusIcon(this, videoNetWorkQuality)
            }
        }
    }


    /**
     * Up-link audio row, with the same sentinel and kbps formatting as the video bitrate rows.
     */
    override fun showUpAudioBitrate(audioBitrate: Double, audioNetWorkQuality: LPConstants.MediaNetworkQuality) {
        if (audioBitrate <= -1) {
            container.findViewById<TextView>(R.id.window_network_audio_up_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_audio_up_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            container.findViewById<TextView>(R.id.window_network_audio_up_link_value).text =
                    String.format(Locale.CHINA, "%.2f", audioBitrate) + "kbps"
            container.findViewById<AppCompatImageView>(R.id.window_network_audio_up_link_icon).apply {
                updateNetworkStatusIcon(this, audioNetWorkQuality)
            }
        }

    }

    /**
     * Down-link video row, filled in the same way as its up-link counterpart.
     */
    override fun showDownVideoBitrate(videoBitrate: Double, videoNetWorkQuality: LPConstants.MediaNetworkQuality) {
        if (videoBitrate <= -1) {
            container.findViewById<TextView>(R.id.window_network_video_down_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_video_down_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            container.findViewById<TextView>(R.id.window_network_video_down_link_value).text =
                    String.format(Locale.CHINA, "%.2f", videoBitrate) + "kbps"
            container.findViewById<AppCompatImageView>(R.id.window_network_video_down_link_icon).apply {
                updateNetworkStatusIcon(this, videoNetWorkQuality)
            }
        }
    }

    /**
     * Down-link audio row, filled in the same way as its up-link counterpart.
     */
    override fun showDownAudioBitrate(audioBitrate: Double, audioNetWorkQuality: LPConstants.MediaNetworkQuality) {
        if (audioBitrate <= -1) {
            container.findViewById<TextView>(R.id.window_network_audio_down_link_value).text = "- -"
            container.findViewById<AppCompatImageView>(R.id.window_network_audio_down_link_icon).setColorFilter(
                ContextCompat.getColor(context, R.color.bjysc_net_unknown))
        } else {
            container.findViewById<TextView>(R.id.window_network_audio_down_link_value).text =
                    String.format(Locale.CHINA, "%.2f", audioBitrate) + "kbps"
            container.findViewById<AppCompatImageView>(R.id.window_network_audio_down_link_icon).apply {
                updateNetworkStatusIcon(this, audioNetWorkQuality)
            }
        }
    }

    /**
     * The overall worst quality is not shown here; each row's icon carries its own quality
     * instead.
     */
    override fun updateWorstNetworkQuality(quality1: LPConstants.MediaNetworkQuality?, quality2: LPConstants.MediaNetworkQuality?) {}

    /**
     * Only TERRIBLE gets its own tint; EXCELLENT, GOOD and BAD all share the unknown color. A
     * quality not matched by these branches leaves the icon's current filter as it is.
     */
    private fun updateNetworkStatusIcon(netWorkIcon: AppCompatImageView, netStatus: LPConstants.MediaNetworkQuality) {
        when (netStatus) {
            LPConstants.MediaNetworkQuality.EXCELLENT -> {
                netWorkIcon.setColorFilter(ContextCompat.getColor(context, R.color.bjysc_net_unknown))
            }
            LPConstants.MediaNetworkQuality.GOOD -> {
                netWorkIcon.setColorFilter(ContextCompat.getColor(context, R.color.bjysc_net_unknown))
            }
            LPConstants.MediaNetworkQuality.BAD -> {
                netWorkIcon.setColorFilter(ContextCompat.getColor(context, R.color.bjysc_net_unknown))
            }
            LPConstants.MediaNetworkQuality.TERRIBLE -> {
                netWorkIcon.setColorFilter(ContextCompat.getColor(context, R.color.bjysc_net_terrible))
            }
        }
    }

    /**
     * Empty override; this window puts nothing in a view-data map.
     */
    override fun initViewDataHashMap() {
    }
}
