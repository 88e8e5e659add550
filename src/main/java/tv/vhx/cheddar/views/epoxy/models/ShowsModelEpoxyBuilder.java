/*
 * Declares the chainable setters for the show list item model: its bind, unbind and visibility
 * listeners, its title and thumbnail text, its click listener, and the Epoxy id, layout and span
 * settings. ShowsModelEpoxy_ implements every method by returning itself, so calls can be chained.
 */
package tv.vhx.cheddar.views.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for the show list item Epoxy model.
 */
public interface ShowsModelEpoxyBuilder {
  ShowsModelEpoxyBuilder onBind(
      OnModelBoundListener<ShowsModelEpoxy_, ShowsHolder> listener);

  ShowsModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<ShowsModelEpoxy_, ShowsHolder> listener);

  ShowsModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowsModelEpoxy_, ShowsHolder> listener);

  ShowsModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowsModelEpoxy_, ShowsHolder> listener);

  ShowsModelEpoxyBuilder title(String title);

  ShowsModelEpoxyBuilder thumbnail(String thumbnail);

  /**
   * Both forms set one click listener: this one takes a model-aware callback, and the next takes a
   * plain view listener.
   */
  ShowsModelEpoxyBuilder showClickListener(
      OnModelClickListener<ShowsModelEpoxy_, ShowsHolder> listener);

  ShowsModelEpoxyBuilder showClickListener(View.OnClickListener showClickListener);

  /**
   * The id overloads follow EpoxyModel's, from a single long up to a key combined with numbers or
   * further keys.
   */
  ShowsModelEpoxyBuilder id(long id);

  ShowsModelEpoxyBuilder id(long id1, long id2);

  ShowsModelEpoxyBuilder id(CharSequence key);

  ShowsModelEpoxyBuilder id(CharSequence key, long id);

  ShowsModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  ShowsModelEpoxyBuilder id(Number... ids);

  ShowsModelEpoxyBuilder layout(int layoutRes);

  ShowsModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
