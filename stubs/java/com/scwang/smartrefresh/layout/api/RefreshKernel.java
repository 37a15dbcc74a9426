// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel), which no registry
// serves: the handle a header gets (onInitialized) to act on its SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    /** Moves the content (and header) to spinner pixels at once. */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Animates the content (and header) to endSpinner pixels. */
    RefreshKernel animSpinner(int endSpinner);

    /** Paints the area behind the header with backgroundColor. */
    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);

    /** Measures the header again (its height changed). */
    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);
}
