// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** Translate: the header slides down at its own height. Scale: the header is stretched to the pulled height. */
public enum SpinnerStyle {
    Translate, Scale
}
