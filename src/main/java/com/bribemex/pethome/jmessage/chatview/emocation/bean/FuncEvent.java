/*
 * Carries one int flag, fixed when the event is built and read through getFlag.
 */
package com.bribemex.pethome.jmessage.chatview.emocation.bean;

public class FuncEvent {

    private int mFlag;

    public FuncEvent(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

}
