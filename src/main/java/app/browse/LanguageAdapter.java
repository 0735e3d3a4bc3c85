/*
 * Lists LanguageModel entries with a selected or unselected icon and keeps one choice among them.
 * Binding draws each row from its model's selected flag and records the selected model in
 * selectedLanguage. Tapping a row hands the adapter and position to LanguageItemClickListener,
 * which moves the flag and asks for a full rebind.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evranix.masterPackage.models.LanguageModel;
import com.evranix.naghamatsudanya.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<LanguageModel> languages;
    /**
     * Set only while binding a row whose model is selected and never cleared, so it holds the last
     * selected model that was bound; after a new choice it changes once that row is bound again.
     */
    public LanguageModel selectedLanguage;


    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        LanguageModel languageModel = languages.get(position);
        // The icon is set in both branches so a recycled row never keeps the other state.
        if (languageModel.getSelected()) {
            holder.selectedIcon.setImageResource(R.drawable.ic_selected);
            selectedLanguage = languageModel;
        } else {
            holder.selectedIcon.setImageResource(R.drawable.ic_select);
        }
        TextView languageNameView = holder.languageName;
        Intrinsics.checkExpressionValueIsNotNull(languageNameView, "holder.languae_name");
        languageNameView.setText(languageModel.getOrginalName());
        // The listener gets this adapter rather than the list alone, so it edits the same flags
        // this method reads.
        holder.selectLayout.setOnClickListener(new LanguageItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.language_item, parent, false);
        return new LanguageAdapter.LanguageViewHolder(view);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectedIcon;
        public final TextView languageName;
        public final RelativeLayout selectLayout;


        public LanguageViewHolder(View view) {
            super(view);
            selectedIcon = view.findViewById(R.id.selecte_icon);
            languageName = view.findViewById(R.id.languae_name);
            selectLayout = view.findViewById(R.id.select_lay);
        }
    }


    public LanguageAdapter(Context context, ArrayList<LanguageModel> languageList) {
        // A null list fails here with an exception naming languageList, instead of failing later
        // in getItemCount.
        Intrinsics.checkParameterIsNotNull(languageList, "languageList");
        this.context = context;
        this.languages = languageList;
    }

}
