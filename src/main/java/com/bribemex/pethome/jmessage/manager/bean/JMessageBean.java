/*
 * Holds an app key, a user name and a group id, plus nested enums naming conversation, message and
 * call kinds.
 */
package com.bribemex.pethome.jmessage.manager.bean;

public class JMessageBean {
    enum TalkType{
        单聊,
        群聊,
        聊天室,
    }
    enum MessageType{
        文字,
        语音,
        图片,
        地理位置,
        文件,
        自定义消息
    }
    enum Video{
        一对一语音通信,
        多对多语音通信,
        一对一视频通话,
        多对多视频通话,
    }
    public String appKey = "";
    public String userName;
    public String groupId;
}
