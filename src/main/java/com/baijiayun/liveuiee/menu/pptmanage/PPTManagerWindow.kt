package com.baijiayun.liveuiee.menu.pptmanage

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import com.baijiayun.liveuibase.base.BaseComplexWindow
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.widgets.courseware.models.TabState
import com.baijiayun.liveuiee.R

class PPTManagerWindow(context: Context, fragmentManager: FragmentManager) : BaseComplexWindow(context, fragmentManager),
        PPTNavigationFragment.Navigation2ManagerFragmentListener {

    var mIsRoot = true

    private lateinit var pptManageFragment: PPTManageFragment
    var pptNavigationFragment: PPTNavigationFragment? = null

    override fun onCreateContainerView(context: Context) {

    }

    override fun setExitListener() {
        `$`.id(R.id.iv_complex_window_exit).clicked {
            mRouterViewModel.actionShowPPTManager.value = false
        }
    }

    override fun setBackListener() {
        `$`.id(R.id.iv_complex_window_back).clicked {
            if(pptManageFragment.tabState == TabState.CloudFile){
                //说明在云文件
                if (mIsRoot) {
                    //跳到导航
                    toNavigation()
                } else {
                    //跳到上一级
                    pptManageFragment.back2ParentDir()
                }
            } else {
                toNavigation()
            }
        }
    }

    override fun setRefreshListener() {
        `$`.id(R.id.iv_complex_window_refresh).clicked {
            pptManageFragment.onRefreshDocList()
        }
    }

    override fun getDefaultWindowTitle(): String = getString(R.string.base_course_manage_class_tab)

    override fun isShowRefreshBtn(): Boolean = true

    override fun isShowBackBtn(): Boolean = false

    override fun initView() {
        pptManageFragment = PPTManageFragment()
        if (!mRouterViewModel.liveRoom.isTeacherOrAssistant) {
            pptManageFragment.tabState = TabState.HomeworkFile
            showFragment(pptManageFragment)
            setTitle(R.string.base_course_manage_homework_tab)
        } else {
            if (mRouterViewModel.liveRoom.isOrganizationUser || mRouterViewModel.liveRoom.partnerConfig.enableUseHomeWork == 1) {
                toNavigation()
            } else {
                pptManageFragment.tabState = TabState.DocFile
                showFragment(pptManageFragment)
            }
        }
    }

    override fun toNavigation() {
        if (pptNavigationFragment == null)
            pptNavigationFragment = PPTNavigationFragment(mRouterViewModel.liveRoom, this)
        showFragment(pptNavigationFragment!!)
        setRefreshBtnVisibility(View.GONE)
        setBackBtnVisibility(View.GONE)
        setTitle(getString(R.string.live_pptmanager_navigation_title))
    }

    override fun toClassFile() {
        pptManageFragment.tabState = TabState.DocFile
        showFragment(pptManageFragment)
        setRefreshBtnVisibility(View.VISIBLE)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(R.string.base_course_manage_class_tab)
    }

    override fun toCloudDisk() {
        pptManageFragment.tabState = TabState.CloudFile
        pptManageFragment.setCloudTitleChangeListener { title, isCloudRoot ->
            mIsRoot = isCloudRoot
            if (isCloudRoot) {
                setTitle(R.string.base_course_manage_cloud_tab)
            } else {
                setTitle(title)
            }
        }
        showFragment(pptManageFragment)
        setRefreshBtnVisibility(View.VISIBLE)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(R.string.base_course_manage_cloud_tab)
    }

    override fun toHomework() {
        pptManageFragment.tabState = TabState.HomeworkFile
        showFragment(pptManageFragment)
        setRefreshBtnVisibility(View.VISIBLE)
        setBackBtnVisibility(View.VISIBLE)
        setTitle(R.string.base_course_manage_homework_tab)
    }

    fun onUpload(uploadPath: MutableMap<BaseUIConstant.UploadType, String>) {
        pptManageFragment.onUpload(uploadPath)
    }

}
