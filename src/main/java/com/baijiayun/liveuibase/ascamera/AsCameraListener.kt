package com.baijiayun.liveuibase.ascamera

/**
 * Implemented by the activity that uses this device as a camera for a room: the error screen
 * hands its buttons back here.
 */
interface AsCameraListener {
    /** Whether the room is reconnecting (rather than entering for the first time). */
    val isReconnect: Boolean

    /** Enters the room again; [checkUnique] asks the server to refuse a second login. */
    fun reEnterRoom(checkUnique: Boolean, reconnect: Boolean)

    /**
     * Called by the error screen to close itself.
     */
    fun dismissErrorDlg()
}
