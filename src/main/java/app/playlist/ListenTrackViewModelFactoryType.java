package app.playlist;

import org.kodein.di.TypeReference;
import viewmodelfactory.ListenTrackViewModelFactory;

// Subclass that carries ListenTrackViewModelFactory as its type argument.
public final class ListenTrackViewModelFactoryType extends TypeReference<ListenTrackViewModelFactory>{

}
