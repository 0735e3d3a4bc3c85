package app.playlist;

import app.inject.TypeCapture;
import viewmodelfactory.ListenTrackViewModelFactory;

// Subclass that carries ListenTrackViewModelFactory as its type argument.
public final class ListenTrackViewModelFactoryType extends TypeCapture<ListenTrackViewModelFactory>{

}
