// Stand-in for the support v7 RecyclerView (not served): a scrolling grid of spanCount columns that creates and
// binds a holder for every position of its adapter. It recycles nothing; on a removal the holders below move up unbound.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
	private final GridLayout grid;
	private final List<ViewHolder> holders = new ArrayList<>();
	private Adapter adapter;
	private LayoutManager layoutManager;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		grid = new GridLayout(context);
		addView(grid);
	}

	/**
	 * Ignored here; the support library uses it to skip relayouts when adapter changes keep the
	 * size.
	 */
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

	/**
	 * Creates and binds a holder for every position at once, unlike the support RecyclerView,
	 * which creates holders only for visible items and reuses them.
	 */
	void rebuild() {
		grid.removeAllViews();
		grid.setColumnCount(layoutManager.spanCount);
		holders.clear();
		for (int position = 0; position < adapter.getItemCount(); position++) {
			ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
			holder.position = position;
			adapter.onBindViewHolder(holder, position);
			holders.add(holder);
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
			params.width = 0;
			grid.addView(holder.itemView, params);
		}
	}

	void remove(int position) {
		grid.removeView(holders.remove(position).itemView);
		for (int i = position; i < holders.size(); i++) {
			holders.get(i).position = i;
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
			if (recyclerView != null) recyclerView.remove(position);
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
