/*
 * Turns media-change events into UI state on the room view model. Extra cameras and screen shares
 * are reported only as a source-type and video-on pair in extraMediaChange. Any other source is
 * treated as the teacher's main media. It is compared with the teacherVideoOn and teacherAudioOn
 * flags, and the result sets mediaStatus, which tells the UI what changed. setTeacherMedia is then
 * called with the model.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.base.BaseViewModel

class MediaChangeObserver(private val viewModel: LiveRoomViewModel)
    : BaseViewModel.DisposingObserver<IMediaModel>() {
    override fun onNext(iMediaModel: IMediaModel) {
        // Screen shares and external cameras skip the teacher comparison and do not call
        // setTeacherMedia.
        when (iMediaModel.mediaSourceType) {
            LPConstants.MediaSourceType.ExtCamera,
            LPConstants.MediaSourceType.ExtScreenShare,
            LPConstants.MediaSourceType.MainScreenShare -> {
                viewModel.extraMediaChange.value = iMediaModel.mediaSourceType to iMediaModel.isVideoOn
            }
            else -> {
                // Some cases publish no status. For example, both tracks arrive on while both
                // teacher flags are already true, so no branch matches and mediaStatus keeps its
                // old value.
                if (iMediaModel.isVideoOn && iMediaModel.isAudioOn) {
                    if (!viewModel.teacherVideoOn && !viewModel.teacherAudioOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.VIDEO_AUDIO_ON
                    } else if (!viewModel.teacherAudioOn) {
                        // Example: video and audio both on, teacherVideoOn true and teacherAudioOn
                        // false, so only audio is new and the status is AUDIO_ON.
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.AUDIO_ON
                    } else if (!viewModel.teacherVideoOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.VIDEO_ON
                    }
                } else if (iMediaModel.isVideoOn) {
                    // Video alone is on, so if both were on before, audio must have been closed.
                    if (viewModel.teacherAudioOn && viewModel.teacherVideoOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.AUDIO_CLOSE
                    } else if (!viewModel.teacherVideoOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.VIDEO_ON
                    }
                } else if (iMediaModel.isAudioOn) {
                    // Audio alone is on, so if both were on before, video must have been closed.
                    if (viewModel.teacherAudioOn && viewModel.teacherVideoOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.VIDEO_CLOSE
                    } else if (!viewModel.teacherAudioOn) {
                        viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.AUDIO_ON
                    }
                } else {
                    viewModel.mediaStatus.value = LiveRoomViewModel.MediaStatus.VIDEO_AUDIO_CLOSE
                }
                // This comes after the comparisons, so they read the flags as they were before
                // this event.
                viewModel.setTeacherMedia(iMediaModel)
            }
        }
    }
}
