/*
 * Chaining interface implemented by FlashBriefingModelEpoxy_. Each method returns the builder so
 * calls can be strung together, and the implementation narrows the return type to its own class.
 * The interface covers the lifecycle listeners, the details click listener, ids, layout and span
 * size, but not show or hide.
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
 * Builder for the flash briefing Epoxy model.
 */
public interface FlashBriefingModelEpoxyBuilder {
  FlashBriefingModelEpoxyBuilder onBind(
      OnModelBoundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> listener);

  FlashBriefingModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> listener);

  FlashBriefingModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> listener);

  FlashBriefingModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> listener);

  /**
   * Takes a click listener that is given the model; the implementation wraps it to fit the plain
   * View.OnClickListener field set by the next overload.
   */
  FlashBriefingModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> listener);

  FlashBriefingModelEpoxyBuilder detailsClickListener(View.OnClickListener detailsClickListener);

  /**
   * The several id forms are each passed through to the superclass id of the same shape.
   */
  FlashBriefingModelEpoxyBuilder id(long id);

  FlashBriefingModelEpoxyBuilder id(long id1, long id2);

  FlashBriefingModelEpoxyBuilder id(CharSequence key);

  FlashBriefingModelEpoxyBuilder id(CharSequence key, long id);

  FlashBriefingModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  FlashBriefingModelEpoxyBuilder id(Number... ids);

  FlashBriefingModelEpoxyBuilder layout(int layoutRes);

  FlashBriefingModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
