/*
 * Declares the chainable setters that configure a category list item model before it is added to
 * an Epoxy controller. CategoryModelEpoxy_ implements it. Every method returns the builder, so
 * calls can be strung together. The listener setters take callbacks typed to CategoryModelEpoxy_
 * and CategoryHolder.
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
 * Builder for the category list item Epoxy model.
 */
public interface CategoryModelEpoxyBuilder {
  /**
   * The implementation stores each lifecycle listener and calls it only when it is non-null, so
   * passing null clears it.
   */
  CategoryModelEpoxyBuilder onBind(
      OnModelBoundListener<CategoryModelEpoxy_, CategoryHolder> listener);

  CategoryModelEpoxyBuilder onUnbind(
      OnModelUnboundListener<CategoryModelEpoxy_, CategoryHolder> listener);

  CategoryModelEpoxyBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryModelEpoxy_, CategoryHolder> listener);

  CategoryModelEpoxyBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryModelEpoxy_, CategoryHolder> listener);

  /**
   * The item's text and image values are plain strings. The implementation accepts null and
   * compares them by value in equals.
   */
  CategoryModelEpoxyBuilder title(String title);

  CategoryModelEpoxyBuilder date(String date);

  CategoryModelEpoxyBuilder updated(String updated);

  CategoryModelEpoxyBuilder duration(String duration);

  CategoryModelEpoxyBuilder thumbnail(String thumbnail);

  /**
   * Both overloads fill one click slot. The implementation wraps this model-aware listener into a
   * View.OnClickListener, so whichever overload is called last wins.
   */
  CategoryModelEpoxyBuilder detailsClickListener(
      OnModelClickListener<CategoryModelEpoxy_, CategoryHolder> listener);

  CategoryModelEpoxyBuilder detailsClickListener(View.OnClickListener detailsClickListener);

  /**
   * The id overloads give Epoxy the key its diffing uses to match an item across model rebuilds.
   */
  CategoryModelEpoxyBuilder id(long id);

  CategoryModelEpoxyBuilder id(long id1, long id2);

  CategoryModelEpoxyBuilder id(CharSequence key);

  CategoryModelEpoxyBuilder id(CharSequence key, long id);

  CategoryModelEpoxyBuilder id(CharSequence key, CharSequence... others);

  CategoryModelEpoxyBuilder id(Number... ids);

  /**
   * This overrides the default layout, which the implementation sets to grid_item.
   */
  CategoryModelEpoxyBuilder layout(int layoutRes);

  CategoryModelEpoxyBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
