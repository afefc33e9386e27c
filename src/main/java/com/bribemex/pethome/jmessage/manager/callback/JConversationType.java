/*
 * Plain enum of three conversation kinds; declaration order gives ordinals 0 to 2.
 */
package com.bribemex.pethome.jmessage.manager.callback;

/**
 * 聊天类型 单聊,群聊,聊天室
 */

public enum JConversationType {
    单聊,
    群聊,
    聊天室
}
