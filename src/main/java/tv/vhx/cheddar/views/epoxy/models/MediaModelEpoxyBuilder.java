/*
 * Declares the chainable setters for a media list item model: lifecycle callbacks, five text
 * fields (thumbnail, duration, title, date, updated), a details click handler, and the Epoxy id,
 * layout and span options. MediaModelEpoxy_ implements each one, returning itself so a row can be
 * configured in a single chain before it is added to a controller.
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
 * Builder for the media list item Epoxy model.
 */
public interface MediaModelEpoxyBuilder {
  MediaModelEpoxyBuilder onBind(
      OnModelBoundListener<MediaModelEpoxy_, MediaHolder> listener);

  MediaModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<MediaModelEpoxy_, MediaHolder> listener);

  MediaModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MediaModelEpoxy_, MediaHolder> listener);

  MediaModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MediaModelEpoxy_, MediaHolder> listener);

  /**
   * Content setters, each taking a String; the implementing model compares each by value in equals
   * and hashCode, so changing any of them marks the row as changed.
   */
  MediaModelEpoxyBuilder thumbnail(String thumbnail);

  MediaModelEpoxyBuilder duration(String duration);

  MediaModelEpoxyBuilder title(String title);

  MediaModelEpoxyBuilder date(String date);

  MediaModelEpoxyBuilder updated(String updated);

  /**
   * Two ways to set the details handler: this one takes a model-aware Epoxy listener, the next a
   * plain View listener; both end in the same field, and the later call wins.
   */
  MediaModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<MediaModelEpoxy_, MediaHolder> listener);

  MediaModelEpoxyBuilder detailsClickListener(View.OnClickListener detailsClickListener);

  MediaModelEpoxyBuilder id(long id);

  MediaModelEpoxyBuilder id(long id1, long id2);

  MediaModelEpoxyBuilder id(CharSequence key);

  MediaModelEpoxyBuilder id(CharSequence key, long id);

  MediaModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  MediaModelEpoxyBuilder id(Number... ids);

  MediaModelEpoxyBuilder layout(int layoutRes);

  MediaModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
