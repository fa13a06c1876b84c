// Stand-in for the support v7 GridLayoutManager (not served): spanCount items a row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
	public GridLayoutManager(Context context, int spanCount) {
		this.spanCount = spanCount;
	}
}
