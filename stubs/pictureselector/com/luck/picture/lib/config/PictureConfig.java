// Stand-in for PictureSelector 2.2.x (not served in a matching version): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    /** One pick, returned at once. */
    public static final int SINGLE = 1;
    /** Several picks, returned with the done button. */
    public static final int MULTIPLE = 2;
}
