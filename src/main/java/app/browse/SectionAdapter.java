/*
 * Fills a RecyclerView with sections, one row per section. Each row shows the section's title from
 * its cultures object and loads its first image from the API host. Clicking a row is handed to a
 * SectionClickListener together with that row's section. Each section needs non-null cultures and
 * at least one image, or binding it throws.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evranix.masterPackage.models.SectionCultures;
import com.evranix.masterPackage.models.SectionImagesItem;
import com.evranix.masterPackage.models.SectionsItem;
import com.evranix.naghamatsudanya.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.home.sections.ApiConfig;

public final class SectionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Stored by reference; getItemCount reads its size, so the list must not be null.
     */
    public List<SectionsItem> sections;

    public SectionAdapter(Context context, List<SectionsItem> sections) {
        super();
        this.context = context;
        this.sections = sections;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.drawer_menu_item, parent, false);
        // Holders are plain SectionViewHolder instances, and onBindViewHolder depends on that when
        // it casts them.
        return new SectionAdapter.SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SectionAdapter.SectionViewHolder holder = (SectionAdapter.SectionViewHolder) viewHolder;
        final SectionsItem section = this.sections.get(position);

        // For a null section, or one without cultures, the null check throws instead of leaving
        // the title blank.
        SectionCultures sectionCultures = section != null ? section.getSectionCultures() : null;
        Intrinsics.checkNotNull(sectionCultures);
        holder.menuItemTitle.setText(sectionCultures.getSectionTitle());
        RequestManager requestManager = Glide.with(this.context);
        String apiURL = ApiConfig.config.getApiURL();
        // Only the first image is used. An empty image list makes get(0) throw, and a null list
        // fails the check.
        List<SectionImagesItem> sectionImages = section.getSectionImages();
        Intrinsics.checkNotNull(sectionImages);
        SectionImagesItem firstImage = sectionImages.get(0);
        Intrinsics.checkNotNull(firstImage);
        // The image address is the API base URL with the image's media path appended.
        RequestBuilder<Drawable> request = requestManager.load(Intrinsics.stringPlus(apiURL, firstImage.getMediaPath()));
        request.thumbnail(0.1F);
        request.into(holder.menuItemImage);
        // The listener captures the section object, not the position, so a click acts on whatever
        // section was bound to this row.
        holder.itemView.setOnClickListener(new SectionClickListener(this, section));
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    /**
     * Holds the two views that each bind fills in, looked up once when the row is inflated.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView menuItemImage;
        public TextView menuItemTitle;

        public SectionViewHolder(View view) {
            super(view);
            this.menuItemImage = view.findViewById(R.id.menu_item_image);
            this.menuItemTitle = view.findViewById(R.id.menu_item_title);
        }
    }
}
