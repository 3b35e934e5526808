// Replacement for Skeleton (com.ethanhua.skeleton), not served from Maven: written from how the app
// calls it.
package com.ethanhua.skeleton;

import android.view.View;

/**
 * Entry point: {@code Skeleton.bind(view).load(layout)...show()}.
 */
public class Skeleton {

    public static SkeletonScreen.Builder bind(View view) {
        return new SkeletonScreen.Builder(view);
    }
}
