package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

/** Owns the sidebar panel's view. */
public class SidebarController {
    /** The panel's content; a {@link SidebarContainerView}. */
    public final View container;

    public SidebarController(Context context) {
        this.container = new SidebarContainerView(context);
    }
}
