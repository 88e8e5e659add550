/*
 * Declares the chained setters for the most-recent show Epoxy model, each returning the builder so
 * calls can be strung together. Alongside the id, layout, bind, unbind, visibility and span-size
 * options it takes five text values (thumbnail, title, duration, date, updated) and a details
 * click listener. Listener types are bound to ShowMostRecentModelEpoxy_ and ShowMostRecentHolder,
 * so callbacks receive the concrete model and holder.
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
 * Builder interface to set values on a "ShowMostRecentModelEpoxy_" to bind.
 */
public interface ShowMostRecentModelEpoxyBuilder {
  ShowMostRecentModelEpoxyBuilder id(long id);

  ShowMostRecentModelEpoxyBuilder id(long id, long idSuffix);

  ShowMostRecentModelEpoxyBuilder id(CharSequence key);

  ShowMostRecentModelEpoxyBuilder id(CharSequence key, long idSuffix);

  ShowMostRecentModelEpoxyBuilder id(CharSequence key, CharSequence... idSuffixes);

  ShowMostRecentModelEpoxyBuilder id(Number... ids);

  ShowMostRecentModelEpoxyBuilder layout(int layoutRes);

  ShowMostRecentModelEpoxyBuilder onBind(
      OnModelBoundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> listener);

  ShowMostRecentModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> listener);

  ShowMostRecentModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> listener);

  ShowMostRecentModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> listener);

  /**
   * All five display values are plain strings, so any formatting of duration or dates has to
   * happen before they are passed in.
   */
  ShowMostRecentModelEpoxyBuilder thumbnail(String thumbnail);

  ShowMostRecentModelEpoxyBuilder title(String title);

  ShowMostRecentModelEpoxyBuilder duration(String duration);

  ShowMostRecentModelEpoxyBuilder date(String date);

  ShowMostRecentModelEpoxyBuilder updated(String updated);

  ShowMostRecentModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> detailsClickListener);

  /**
   * A plain view listener as an alternative to the typed overload above, which also passes the
   * model and holder.
   */
  ShowMostRecentModelEpoxyBuilder detailsClickListener(
      View.OnClickListener detailsClickListener);

  ShowMostRecentModelEpoxyBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
