/*
 * Maps a deployment type to the base host URL that request paths are appended to.
 */
package com.baijiayun.blive.network

object BLiveConstants {

    /**
     * deployType 0(线上)、1(预发)、其他(测试)
     */
    @JvmStatic
    fun getHostUrl(deployType: Int = 0): String {
        // Only 0 and 1 are matched, so any other value, negatives included, selects the test host.
        return when(deployType) {
            0 -> {
                //线上
                "https://api.rtc-service.example/"
            }
            1 -> {
                //预发
                "https://api-beta.rtc-service.example/"
            }
            else -> {
                //测试
                "https://api-test.rtc-service.example/"
            }
        }
    }


}
