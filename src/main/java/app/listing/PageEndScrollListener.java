package app.listing;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;

import ui.home.sections.PaginationHelper;

/**
 * Asks for the next page when the list is scrolled down far enough that its last row shows, and
 * only while the screen's pagination helper says another page can be loaded. Grid layouts are
 * LinearLayoutManagers too.
 */
public abstract class PageEndScrollListener extends RecyclerView.OnScrollListener {
    private final Supplier<PaginationHelper> paginationHelper;
    private final Runnable loadNextPage;

    /** The screen's current pagination helper (read at each scroll) and its load of the next page. */
    protected PageEndScrollListener(Supplier<PaginationHelper> paginationHelper, Runnable loadNextPage) {
        this.paginationHelper = paginationHelper;
        this.loadNextPage = loadNextPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last == adapter.getItemCount() - 1 && paginationHelper.get().canLoadMore()) {
            loadNextPage.run();
        }
    }
}
