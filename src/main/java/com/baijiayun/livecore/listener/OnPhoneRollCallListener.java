package com.baijiayun.livecore.listener;

/**
 * Told when the teacher starts a roll call; time is the seconds left to answer.
 */
public interface OnPhoneRollCallListener {

    /**
     * time counts seconds left; answer through the given handle before it runs out.
     */
    void onRollCall(int time, RollCall rollCallListener);

    void onRollCallTimeOut();

    /**
     * Handle through which the roll call is answered.
     */
    interface RollCall {
        /**
         * Tells the teacher this user is here.
         */
        void answer();
    }
}
