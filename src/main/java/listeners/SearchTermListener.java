package listeners;

/** An earlier search term was tapped in PreviousSearchAdapter. */
public interface SearchTermListener {
    void onSearchTermSelected(String term);
}
