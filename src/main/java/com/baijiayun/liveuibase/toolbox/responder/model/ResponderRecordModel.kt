package com.baijiayun.liveuibase.toolbox.responder.model

import com.baijiayun.livebase.models.imodels.IUserModel

/**
 * One round of the answer race: who won it ([winner] null when nobody answered) and when it
 * started (epoch millis).
 */
data class ResponderRecordModel(val winner: IUserModel?, val startTime: Long, val durationSeconds: Int)
