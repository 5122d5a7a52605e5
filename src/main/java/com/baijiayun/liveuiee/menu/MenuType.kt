/*
 * Holds distinct integer IDs 0 to 9 for menu entries as compile-time constants, so callers compare
 * and store them as plain Ints.
 */
package com.baijiayun.liveuiee.menu

class MenuType {
    companion object {
        const val Announcement = 0
        const val EyeCare = 1
        const val OperatePPT = 2
        const val AsCameraStatus = 3
        const val StudentHomeworkEntry = 4
        const val BonusPoints = 5
        const val DoubleTeacherClassChange = 6
        const val SwitchCdn = 7
        const val MyCourseware = 8
        const val ShowChat = 9
    }
}
