/*
 * An empty ViewModel with no fields or methods beyond what ViewModel supplies.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel extends ViewModel {
}
