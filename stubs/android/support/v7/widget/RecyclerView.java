/*
 * Stand-in for the support library's RecyclerView, which no registry here serves: a vertical,
 * scrolling list that creates and binds one holder per item of its adapter. It recycles nothing.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final LinearLayout items;

    public RecyclerView(Context context, AttributeSet attrs) {

        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    public void setAdapter(Adapter<?> adapter) {

        adapter.recyclerView = this;
        showItems(adapter);
    }

    private <VH extends ViewHolder> void showItems(Adapter<VH> adapter) {

        items.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item gets a fresh holder with viewType 0 and is bound at once, unlike the real
            // RecyclerView, which asks getItemViewType, reuses holders and lays out through a
            // LayoutManager.
            VH holder = adapter.onCreateViewHolder(items, 0);
            adapter.onBindViewHolder(holder, i);
            items.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {

            if (recyclerView != null) {
                recyclerView.showItems(this);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {

            this.itemView = itemView;
        }
    }
}
