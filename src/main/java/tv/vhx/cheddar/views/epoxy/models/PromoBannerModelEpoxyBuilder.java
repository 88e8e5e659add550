/*
 * Declares the chained setters for the promo banner Epoxy model. Every method returns the builder,
 * so calls can be strung together, and PromoBannerModelEpoxy_ implements each one by storing the
 * value and returning itself. Listener types are bound to PromoBannerModelEpoxy_ and
 * PromoBannerHolder, so callbacks receive the concrete model and holder.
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
 * Builder interface to set values on a "PromoBannerModelEpoxy_" to bind.
 */
public interface PromoBannerModelEpoxyBuilder {
  PromoBannerModelEpoxyBuilder id(long id);

  PromoBannerModelEpoxyBuilder id(long id, long idSuffix);

  PromoBannerModelEpoxyBuilder id(CharSequence key);

  PromoBannerModelEpoxyBuilder id(CharSequence key, long idSuffix);

  /**
   * The key and every suffix together form the identity, so two banners sharing a key need
   * different suffixes to stay distinct.
   */
  PromoBannerModelEpoxyBuilder id(CharSequence key, CharSequence... idSuffixes);

  PromoBannerModelEpoxyBuilder id(Number... ids);

  PromoBannerModelEpoxyBuilder layout(int layoutRes);

  PromoBannerModelEpoxyBuilder onBind(
      OnModelBoundListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener);

  PromoBannerModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener);

  PromoBannerModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener);

  PromoBannerModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener);

  PromoBannerModelEpoxyBuilder backgroundImage(String backgroundImage);

  /**
   * The typed overload lets the listener receive the model and holder; the plain overload below
   * takes a bare view listener instead.
   */
  PromoBannerModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<PromoBannerModelEpoxy_, PromoBannerHolder> detailsClickListener);

  PromoBannerModelEpoxyBuilder detailsClickListener(
      View.OnClickListener detailsClickListener);

  PromoBannerModelEpoxyBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
