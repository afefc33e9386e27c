package com.bribemex.pethome.util.webview.event;

/**
 * EventBus message of the web pages; tag 1 closes the page.
 */
public class WebExtEvent {
    public int tag;

    public WebExtEvent(int tag) {
        this.tag = tag;
    }
}
