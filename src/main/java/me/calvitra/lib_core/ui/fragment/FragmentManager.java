/*
 * Pairs either an activity's support fragment manager or a fragment's child manager with one
 * container id. replaceFragment swaps whatever is in that container for the given fragment.
 */
package me.calvitra.lib_core.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Swaps fragments into one container of an activity or of a parent fragment.
 */
public class FragmentManager {

    private final androidx.fragment.app.FragmentManager manager;
    private final int containerId;

    public FragmentManager(FragmentActivity activity, int containerId) {
        this.manager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public FragmentManager(Fragment fragment, int containerId) {
        this.manager = fragment.getChildFragmentManager();
        this.containerId = containerId;
    }

    public void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap run after state was saved, but such a swap can be
        // lost if the activity is recreated.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
