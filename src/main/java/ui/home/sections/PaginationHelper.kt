package ui.home.sections

import androidx.fragment.app.FragmentManager
import app.playlist.LoadingDialogFragment

/**
 * Paging state of one list screen. Pages hold PAGE_SIZE items.
 *
 * A load starts with startLoading(): it shows the loading dialog and marks a load as running. It
 * does not rewind: the screens call it before every page, the first one and each "view more" or
 * scroll load alike. A loaded page ends with onPageLoaded(count): it hides the dialog, moves to the
 * next page and records whether a full page came back (hasMore).
 */
class PaginationHelper(
    private val loadingDialog: LoadingDialogFragment,
    private val fragmentManager: FragmentManager
) {
    /** The 1-based page the next request asks for. */
    var currentPage: Int = 1
        private set

    /** How many items the loaded pages held; the offset of the next page. */
    var offset: Int = 0
        private set

    /** False once a page came back with fewer than PAGE_SIZE items. */
    var hasMore: Boolean = true
        private set

    /** True between the start of a load and its loaded page. */
    var isLoading: Boolean = false
        private set

    /** How many items the list holds once the next page is in (requests by count use this). */
    val limit: Int get() = offset + PAGE_SIZE

    /** True from showing the loading dialog until it is dismissed (its commit may still be pending). */
    private var dialogShown = false

    fun startLoading() {
        isLoading = true
        if (!dialogShown && !loadingDialog.isAdded) {
            dialogShown = true
            loadingDialog.show(fragmentManager, TAG)
        }
    }

    fun onPageLoaded(count: Int) {
        isLoading = false
        if (dialogShown || loadingDialog.isAdded) {
            dialogShown = false
            loadingDialog.dismissAllowingStateLoss()
        }
        offset += count
        currentPage++
        hasMore = count >= PAGE_SIZE
    }

    /** Whether another page may be requested now. */
    fun canLoadMore(): Boolean = hasMore && !isLoading

    companion object {
        const val PAGE_SIZE = 10
        private const val TAG = "pagination_loading"
    }
}
