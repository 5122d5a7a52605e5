/*
 * Builds the settings window: a navigation fragment lists the categories, and each callback from
 * it swaps a detail fragment into the settings container while switching the title and back
 * button. The detail fragments are camera, mic, room control, courseware, beauty and other.
 * initView must run before anything touches the fragment fields, since it creates them all with
 * the shared router view model and then shows navigation. Choosing a category goes through
 * showContainer, which records the fragment in lastFragment. The back button's toNavigation later
 * removes that fragment.
 */
package com.baijiayun.liveuibase.widgets.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.baijiayu.liveuiee.setting.Navigation2OtherFragmentListener
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseComplexWindow
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingBeautyFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingCameraFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingMicFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingNavigationFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingPPTFragment
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingRoomControlFragment

/**
 * 设置界面
 */
class SettingWindow(context: Context, fragmentManager: FragmentManager) :
    BaseComplexWindow(context, fragmentManager), Navigation2OtherFragmentListener {
    private lateinit var settingBeautyFragment: SettingBeautyFragment
    private lateinit var settingOtherFragment: SettingOtherFragment
    private lateinit var settingPPTFragment: SettingPPTFragment
    private lateinit var settingRoomControlFragment: SettingRoomControlFragment
    private lateinit var settingMicFragment: SettingMicFragment
    private lateinit var settingCameraFragment: SettingCameraFragment
    private lateinit var settingNavigationFragment: SettingNavigationFragment

    /**
     * Last detail fragment shown by showContainer and handed to removeFragment by toNavigation; it
     * is null only until the first category is chosen.
     */
    private var lastFragment: Fragment? = null
    private lateinit var clipboardManager: ClipboardManager

    override fun setExitListener() {
        getVi { id(R.id.iv_complex_window_exit).clicked(View.OnClickListener { routerListener.onDismissSetting() }) }

    }

    override fun setBackListener() {
        getVi {
            // Back returns to the category list through toNavigation, whichever detail page is
            // open.
            id(R.id.iv_complex_window_back).clicked(View.OnClickListener {
                toNavigation()
            })
        }
    }

    override fun getDefaultWindowTitle(): String = getString(R.string.bjy_base_setting_title)

    override fun onCreateContainerView(context: Context) {
        // Inflated straight into complexContainer; in LiveEE the inflated root gets the themed
        // rounded-corner background.
        LayoutInflater.from(context).inflate(R.layout.uibase_setting_fragment, complexContainer as ViewGroup?).apply {
            if (isLiveEE) {
                background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context)
            }
        }
        allowTouch = false
    }

    /**
     * Each fragment receives mRouterViewModel before it is attached. setMusicModeChangeListener
     * and showNavigationFragment read these lateinit fields, so calling either before this runs
     * throws UninitializedPropertyAccessException.
     */
    private fun initFragment() {
        settingNavigationFragment = SettingNavigationFragment(this).apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingCameraFragment = SettingCameraFragment().apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingMicFragment = SettingMicFragment().apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingRoomControlFragment = SettingRoomControlFragment().apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingPPTFragment = SettingPPTFragment().apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingBeautyFragment = SettingBeautyFragment.newInstance().apply {
            setRouterViewModel(mRouterViewModel)
        }
        settingOtherFragment = SettingOtherFragment().apply {
            setRouterViewModel(mRouterViewModel)
        }
    }

    override fun initView() {
        initFragment()
        clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Runs after initFragment because it needs settingNavigationFragment to exist.
        showNavigationFragment()

        //复制房间号
        getVi {
            // The text view shows the room id in its label; the clipboard gets the id alone.
            val roomIdTextView = id(R.id.bjy_base_setting_room_id_textview).view() as TextView
            roomIdTextView.text = context.resources.getString(
                R.string.bjy_base_setting_class_id,
                getRoomId()
            )
            id(R.id.bjy_base_setting_copy_room_id).clicked(View.OnClickListener {
                // The clip label is roomId, and its text is read again from getRoomId on each
                // click.
                val data =
                    ClipData.newPlainText("roomId", getRoomId())
                clipboardManager.setPrimaryClip(data)
                showToastMessage(context.resources.getString(R.string.bjy_base_setting_copy_class_id))
            })
        }

    }

    /**
     * Forwards to the other-settings fragment, so it only works once initView has created that
     * fragment.
     */
    fun setMusicModeChangeListener(musicModeChangeListener: SettingOtherFragment.MusicModeChangeListener) {
        settingOtherFragment.setMusicModeChangeListener(musicModeChangeListener)
    }

    /**
     * Converts the numeric room id to text, so 123 becomes "123".
     */
    private fun getRoomId() = mRouterViewModel.liveRoom.roomInfo.roomId.toString()

    override fun toNavigation() {
        // Only the LiveEE layout puts the navigation fragment back here; in other layouts the last
        // detail fragment is only removed.
        if (isLiveEE) {
            showNavigationFragment()
        }
        setBackBtnVisibility(View.GONE)
        setTitle(R.string.bjy_base_setting_title)
        removeFragment(lastFragment)
    }

    /** 摄像头 */
    override fun toCamera() {
        showContainer(settingCameraFragment, R.string.bjy_base_setting_type_camera)
    }

    /** 麦克风 */
    override fun toMic() {
        showContainer(settingMicFragment, R.string.bjy_base_setting_type_mic)
    }


    override fun toRoomControl() {
        showContainer(settingRoomControlFragment, R.string.bjy_base_setting_type_room_control)
    }


    override fun toCoursewareRelated() {
        showContainer(settingPPTFragment, R.string.bjy_base_setting_type_courseware_related)
    }


    override fun toRoomBeauty() {
        showContainer(settingBeautyFragment, R.string.bjy_base_setting_type_room_beauty)
    }


    /** 其他 */
    override fun toOther() {
        showContainer(settingOtherFragment, R.string.bjy_base_setting_type_other)
    }

    private fun showContainer(fragment: Fragment, @StringRes title: Int) {
        // LiveEE hides the category container while a detail page is open.
        if (isLiveEE) {
            getVi {
                id(R.id.bjy_base_setting_type_container).visibility(View.GONE)
            }
        }
        getVi {
            id(R.id.bjy_base_setting_container).visibility(View.VISIBLE)
        }
        showFragment(fragment)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(title)
        // Remembered so that toNavigation removes exactly this fragment.
        lastFragment = fragment
    }

    /**
     * 展示设置导航栏
     */
    private fun showNavigationFragment() {
        val ft = mFragmentManager.beginTransaction()
        // LiveEE and portrait put navigation in the same container that detail pages use, so
        // picking a category replaces it. Landscape outside LiveEE gives navigation its own
        // container, so navigation and a detail page can be shown together.
        if (isLiveEE || isPortrait) {
            ft.replace(R.id.fl_setting_container, settingNavigationFragment)
                .commit()
        } else {
            ft.replace(R.id.fl_navigation_container, settingNavigationFragment)
                .commit()
        }
    }

    override fun showFragment(fragment: Fragment?) {
        val ft = mFragmentManager.beginTransaction()
        // A null fragment fails at the !! with NullPointerException. Otherwise the replace swaps
        // out whatever occupies the settings container.
        ft.replace(R.id.fl_setting_container, fragment!!)
            .commit()
    }

    override fun removeFragment(f: Fragment?) {
        // Null means no category was opened yet, so there is nothing to remove.
        val fragment = f ?: return
        val ft = mFragmentManager.beginTransaction()
        ft.remove(fragment)
        // commitAllowingStateLoss lets the removal go through even after the host state has been
        // saved, where a plain commit would throw.
        ft.commitAllowingStateLoss()
    }

    /**
     * The base window's back and refresh buttons start hidden; showContainer and toNavigation
     * switch the back button's visibility instead.
     */
    override fun isShowBackBtn() = false
    override fun isShowRefreshBtn() = false
}
