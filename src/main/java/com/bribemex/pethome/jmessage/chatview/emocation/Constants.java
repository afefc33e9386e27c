/*
 * Defines int codes for emoticon click kinds and for image and short-video message types.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

public class Constants {
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
    //发送的消息类型
    public static int IMAGE_MESSAGE = 11;//图片
    public static int VIDEO_MESSAGE = 12;//短视频

}
