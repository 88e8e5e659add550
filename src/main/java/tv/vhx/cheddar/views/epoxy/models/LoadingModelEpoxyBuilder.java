/*
 * Declares the chainable setters for a loading row list model: bind, unbind and visibility
 * callbacks plus the Epoxy id, layout and span options. Unlike the header and media builders it
 * has no content setters, so the row carries no data of its own; LoadingModelEpoxy_ implements it,
 * returning its own type.
 */
package tv.vhx.cheddar.views.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for the loading row Epoxy model.
 */
public interface LoadingModelEpoxyBuilder {
  LoadingModelEpoxyBuilder onBind(
      OnModelBoundListener<LoadingModelEpoxy_, LoadingHolder> listener);

  LoadingModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<LoadingModelEpoxy_, LoadingHolder> listener);

  LoadingModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingModelEpoxy_, LoadingHolder> listener);

  LoadingModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingModelEpoxy_, LoadingHolder> listener);

  /**
   * Each id overload sets the single model id that Epoxy uses to match this row between model
   * builds.
   */
  LoadingModelEpoxyBuilder id(long id);

  LoadingModelEpoxyBuilder id(long id1, long id2);

  LoadingModelEpoxyBuilder id(CharSequence key);

  LoadingModelEpoxyBuilder id(CharSequence key, long id);

  LoadingModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  LoadingModelEpoxyBuilder id(Number... ids);

  LoadingModelEpoxyBuilder layout(int layoutRes);

  LoadingModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
