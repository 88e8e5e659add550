/*
 * Declares chainable setters for a featured list item model, with the same setter set as the
 * category builder. The listener callbacks are typed to FeaturedModelEpoxy_ and FeaturedHolder
 * instead. Every method returns this builder type, so configuration calls can be chained.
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
 * Builder for the featured list item Epoxy model.
 */
public interface FeaturedModelEpoxyBuilder {
  /**
   * Because these lifecycle listeners are typed to FeaturedModelEpoxy_ and FeaturedHolder, a
   * callback written for the category model does not fit here.
   */
  FeaturedModelEpoxyBuilder onBind(
      OnModelBoundListener<FeaturedModelEpoxy_, FeaturedHolder> listener);

  FeaturedModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<FeaturedModelEpoxy_, FeaturedHolder> listener);

  FeaturedModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FeaturedModelEpoxy_, FeaturedHolder> listener);

  FeaturedModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FeaturedModelEpoxy_, FeaturedHolder> listener);

  /**
   * The item's title, date, updated, duration and thumbnail values are all passed as plain
   * strings.
   */
  FeaturedModelEpoxyBuilder title(String title);

  FeaturedModelEpoxyBuilder date(String date);

  FeaturedModelEpoxyBuilder updated(String updated);

  FeaturedModelEpoxyBuilder duration(String duration);

  FeaturedModelEpoxyBuilder thumbnail(String thumbnail);

  /**
   * Both overloads set one click action. This one takes an Epoxy listener that receives the model
   * and holder, and the next one takes a plain View.OnClickListener.
   */
  FeaturedModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<FeaturedModelEpoxy_, FeaturedHolder> listener);

  FeaturedModelEpoxyBuilder detailsClickListener(View.OnClickListener detailsClickListener);

  /**
   * The id overloads give Epoxy the key its diffing uses to match this item across rebuilds.
   */
  FeaturedModelEpoxyBuilder id(long id);

  FeaturedModelEpoxyBuilder id(long id1, long id2);

  FeaturedModelEpoxyBuilder id(CharSequence key);

  FeaturedModelEpoxyBuilder id(CharSequence key, long id);

  FeaturedModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  FeaturedModelEpoxyBuilder id(Number... ids);

  /**
   * layout and spanSizeOverride return this builder type so the chain can continue.
   */
  FeaturedModelEpoxyBuilder layout(int layoutRes);

  FeaturedModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
