package com.bribemex.pethome.util.webview;

import android.webkit.WebChromeClient;

/**
 * Base chrome client of the web pages; WebExplorerFragment adds progress, title and file choosing.
 */
public class X5WebChromeClient extends WebChromeClient {
}
