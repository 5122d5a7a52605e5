package com.baijiayun.liveuiee.menu.pptmanage

import android.os.Bundle
import android.view.View

import com.baijiayun.livebase.base.BaseFragment
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuiee.R

class PPTNavigationFragment(private val liveRoom: LiveRoom, private val navigation2ManagerFragmentListener: Navigation2ManagerFragmentListener) : BaseFragment() {

    interface Navigation2ManagerFragmentListener {
        fun toNavigation()
        fun toClassFile()
        fun toCloudDisk()
        fun toHomework()
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_ppt_manager_navigation
    }

    override fun init(savedInstanceState: Bundle?) {
        `$`.id(R.id.window_course_ware_class_files_tv).clicked {
            navigation2ManagerFragmentListener.toClassFile()
        }
        `$`.id(R.id.window_course_ware_cloud_files_tv).clicked {
            navigation2ManagerFragmentListener.toCloudDisk()
        }
        `$`.id(R.id.window_course_ware_homework_tv).clicked {
            navigation2ManagerFragmentListener.toHomework()
        }

        if (!liveRoom.isOrganizationUser) {
            `$`.id(R.id.window_course_ware_cloud_files_tv).visibility(View.GONE)
        }


        if (liveRoom.partnerConfig.enableUseHomeWork != 1) {
            `$`.id(R.id.window_course_ware_homework_tv).visibility(View.GONE)
        }
    }
}
