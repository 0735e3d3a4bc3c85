/*
 * Shows previous search terms, one text item per entry inflated from previous_search_item, and
 * routes a tap to the SearchTermListener given to the constructor. Each bind sets the term's text
 * and attaches a PreviousSearchClickListener holding this adapter and the position. The term is
 * then looked up again from searchTerms when the item is clicked.
 */
package app.browse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evranix.naghamatsudanya.R;

import java.util.ArrayList;

import listeners.SearchTermListener;
import kotlin.jvm.internal.Intrinsics;

public final class PreviousSearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> searchTerms;
    public SearchTermListener listener;

    public final class PreviousSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView preSearchText;

        public PreviousSearchViewHolder(View view) {
            super(view);
            preSearchText = ((TextView) view.findViewById(R.id.preSearchTxt));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviousSearchViewHolder holder = (PreviousSearchViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView preSearchTxt = holder.preSearchText;
        Intrinsics.checkNotNullExpressionValue(preSearchTxt, "holder.preSearchTxt");
        preSearchTxt.setText(this.searchTerms.get(position));
        // Only the position is captured. If searchTerms changes and the item is not rebound, a
        // click reads whatever term is now at that index.
        holder.itemView.setOnClickListener(new PreviousSearchClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = ViewInflater.inflate(this.context, R.layout.previous_search_item, viewGroup, false, "LayoutInflater.from(cont…rch_item , parent, false)");
        return new PreviousSearchViewHolder(itemView);
    }

    public PreviousSearchAdapter(Context context, ArrayList<String> searchTxtList, SearchTermListener listener) {
        // Only the term list is checked for null; the context and listener are stored as given.
        Intrinsics.checkNotNullParameter(searchTxtList, "searchTxtList");
        this.context = context;
        this.searchTerms = searchTxtList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.searchTerms.size();
    }
}
