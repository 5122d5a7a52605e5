package com.baijiayun.liveuibase.toolbox.rollcall

/**
 * State of the room's roll call: none, running (students answer), or finished (result shown).
 */
enum class RollCallStatus {
    /**
     * None means no roll call is running; Start and End are the two phases of one roll call.
     */
    None, Start, End
}
