// Stands in for com.allenliu.badgeview.BadgeFactory (BadgeView), which the registries don't serve.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {

    /** A small red dot badge. */
    public static BadgeView createDot(Context context) {
        return new BadgeView(context);
    }
}
