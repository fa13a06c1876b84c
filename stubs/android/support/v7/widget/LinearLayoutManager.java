// Stand-in for the support v7 LinearLayoutManager (not served): one item a row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        spanCount = 1;
    }
}
