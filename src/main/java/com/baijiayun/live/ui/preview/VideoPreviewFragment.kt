/*
 * Shows a pre-class camera preview screen with buttons to start the class and to open the beauty
 * and camera setting dialogs. In onViewCreated, throttled click streams and other subscriptions
 * are wired up, and each is disposed at ON_DESTROY. Each emission of the speak queue's
 * active-users stream asks for camera permission. If permission is granted, the shared
 * shouldAttachVideo flag is set to true and the recorder starts its local preview into the camera
 * view. The observer of that flag shows or hides the camera view, and the binding is usable only
 * between onViewCreated and onDestroyView.
 */
package com.baijiayun.live.ui.preview

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.databinding.BjyFragmentVideoPreviewBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.PermissionTipBuilderFactory
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VideoPreviewFragment : BasePadFragment() {
    private var _binding: BjyFragmentVideoPreviewBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so any callback touching the
     * views must run within that span.
     */
    private val binding: BjyFragmentVideoPreviewBinding get() = _binding!!

    companion object {
        fun newInstance(): VideoPreviewFragment {
            return VideoPreviewFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.bjy_fragment_video_preview

    /**
     * Built lazily on the first click, and the same instance is passed to showDialogFragment on
     * every later click.
     */
    private val settingBeautyDialogFragment: SettingBeautyDialogFragment by lazy {
        SettingBeautyDialogFragment.newInstance()
    }

    private val settingCameraDialogFragment: SettingCameraDialogFragment by lazy {
        SettingCameraDialogFragment.newInstance()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = BjyFragmentVideoPreviewBinding.bind(view)
        // Consume all touches so they don't reach views underneath
        view.setOnTouchListener { v, event -> true }
        // throttleFirst keeps only the first click in each one-second window, so three taps within
        // half a second send a single requestClassStart.
        RxUtils.clicks(binding.startClassBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    routerViewModel.liveRoom.requestClassStart()
                }
        RxUtils.clicks(binding.beautyTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    showDialogFragment(settingBeautyDialogFragment)
                }

        RxUtils.clicks(binding.cameraSettingTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    showDialogFragment(settingCameraDialogFragment)
                }
        // Scoped to viewLifecycleOwner, unlike the click streams, which are scoped to the fragment
        // itself. Every emission reruns the permission request and preview start, whatever value
        // it carries.
        routerViewModel.liveRoom.speakQueueVM.observableOfActiveUsers
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    startLocalPreView()
                }
        // Setting the flag true in startLocalPreview makes the camera view visible here; false
        // hides it with GONE so it takes no space.
        routerViewModel.shouldAttachVideo.observe(this) {
            binding.cameraView.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding.beautyTv.visibility = View.VISIBLE
    }

    private fun startLocalPreView() {
        // Emits true only when CAMERA is granted, and the tips view built for that permission is
        // passed along with the request.
        AppPermissions.newPermissions(activity)
                .request(
                        PermissionTipBuilderFactory.createPermissionTipsView(
                                context,
                                Manifest.permission.CAMERA
                        ),
                        Manifest.permission.CAMERA
                )
                .`as`<ObservableSubscribeProxy<Boolean>>(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                )
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        // The flag is set before the preview starts, so the camera view is made
                        // visible when the recorder attaches to it.
                        routerViewModel.shouldAttachVideo.value = true
                        routerViewModel.liveRoom.recorder.startLocalPreview(binding.cameraView)
                    } else {
                        // On denial the preview is not started and the flag is left unchanged;
                        // only a long toast is shown.
                        Toast.makeText(
                                this.context,
                                context?.resources?.getString(R.string.live_no_camera_mic_permission),
                                Toast.LENGTH_LONG
                        ).show()
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, and the binding getter
        // throws after this point.
        _binding = null
    }
}
