/*
 * An empty JCommonService subclass, so all of its behaviour comes from the JPush base class.
 */
package com.bribemex.pethome.jmessage.manager.server;

import cn.jpush.android.service.JCommonService;

public class JimService extends JCommonService {

}
