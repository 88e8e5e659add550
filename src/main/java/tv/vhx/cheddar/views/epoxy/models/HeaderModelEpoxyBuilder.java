/*
 * Declares the chainable setters for a section header list model: bind, unbind and visibility
 * callbacks, the header text, and the Epoxy id, layout and span options. Each setter returns the
 * builder so calls can be strung together, and HeaderModelEpoxy_ implements it with return types
 * of its own class.
 */
package tv.vhx.cheddar.views.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for the section header Epoxy model.
 */
public interface HeaderModelEpoxyBuilder {
  HeaderModelEpoxyBuilder onBind(
      OnModelBoundListener<HeaderModelEpoxy_, HeaderHolder> listener);

  HeaderModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<HeaderModelEpoxy_, HeaderHolder> listener);

  HeaderModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HeaderModelEpoxy_, HeaderHolder> listener);

  HeaderModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HeaderModelEpoxy_, HeaderHolder> listener);

  /**
   * Sets the header text; the implementing model compares it by value in equals and hashCode, so a
   * new value marks the row as changed.
   */
  HeaderModelEpoxyBuilder header(String header);

  HeaderModelEpoxyBuilder id(long id);

  /**
   * The id overloads all end in the single model id, whether built from numbers or char sequences.
   */
  HeaderModelEpoxyBuilder id(long id1, long id2);

  HeaderModelEpoxyBuilder id(CharSequence key);

  HeaderModelEpoxyBuilder id(CharSequence key, long id);

  HeaderModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  HeaderModelEpoxyBuilder id(Number... ids);

  HeaderModelEpoxyBuilder layout(int layoutRes);

  HeaderModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
