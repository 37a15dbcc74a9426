// Stand-in for Skeleton (com.ethanhua.skeleton.SkeletonScreen), which no registry serves: a placeholder
// shown in place of a view until hide().
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
