// Stand-in for the support v7 RecyclerView (not served): a scrolling list that creates and binds a
// holder for every position of its adapter, in rows of the layout manager's span count. It recycles nothing.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
	private final LinearLayout rows;
	private final List<ViewHolder> holders = new ArrayList<>();
	private Adapter adapter;
	private LayoutManager layoutManager;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.recyclerView = this;
		rebuild();
	}

	void rebuild() {
		rows.removeAllViews();
		holders.clear();
		LinearLayout row = null;
		for (int position = 0; position < adapter.getItemCount(); position++) {
			if (position % layoutManager.spanCount == 0) {
				row = new LinearLayout(getContext());
				rows.addView(row);
			}
			ViewHolder holder = adapter.onCreateViewHolder(row, 0);
			holder.position = position;
			adapter.onBindViewHolder(holder, position);
			holders.add(holder);
			row.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	void rebind(int position) {
		if (position >= 0 && position < holders.size()) {
			adapter.onBindViewHolder(holders.get(position), position);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public final void notifyDataSetChanged() {
			if (recyclerView != null) recyclerView.rebuild();
		}

		public final void notifyItemChanged(int position) {
			if (recyclerView != null) recyclerView.rebind(position);
		}

		public final void notifyItemRemoved(int position) {
			notifyDataSetChanged();
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	public abstract static class LayoutManager {
		int spanCount;
	}
}
