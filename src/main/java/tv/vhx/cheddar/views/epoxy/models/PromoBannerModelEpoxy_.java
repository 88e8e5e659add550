/*
 * Promo banner Epoxy model that keeps a background image string and a details click listener in
 * its parent's fields, adds optional bound, unbound and visibility callbacks, and supplies the
 * promo_banner_item layout and a fresh PromoBannerHolder. Each value setter calls onMutation()
 * before writing, and handlePreBind and handlePostBind check that the state has not changed since
 * the model was added or during binding. equals and hashCode compare the image by value but
 * listeners only by whether they are set, so replacing one non-null listener with another does not
 * count as a change.
 */
package tv.vhx.cheddar.views.epoxy.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import tv.vhx.cheddar.R;

public class PromoBannerModelEpoxy_ extends PromoBannerModelEpoxy implements GeneratedModel<PromoBannerHolder>, PromoBannerModelEpoxyBuilder {
  /**
   * Invoked from handlePostBind after each bind; null means no callback.
   */
  private OnModelBoundListener<PromoBannerModelEpoxy_, PromoBannerHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PromoBannerModelEpoxy_, PromoBannerHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the later state checks in handlePreBind and handlePostBind compare
    // against the model as it was when added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, final PromoBannerHolder object,
      final int position) {
    // Fails if a setter changed the model after it was added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PromoBannerHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a listener that changes the model during binding
    // is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PromoBannerModelEpoxy_ onBind(
      OnModelBoundListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener) {
    // onMutation() comes before the field write, so a model that may no longer change is flagged
    // before its state is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PromoBannerHolder object) {
    // The parent unbinds first; the unbound listener then sees the holder after that work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public PromoBannerModelEpoxy_ onUnbind(
      OnModelUnboundListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PromoBannerHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Unlike unbind, the listener here fires before the parent's own handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PromoBannerModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PromoBannerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PromoBannerModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PromoBannerModelEpoxy_, PromoBannerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() has not been called with another resource.
    return R.layout.promo_banner_item;
  }

  @Override
  public PromoBannerModelEpoxy_ backgroundImage(String backgroundImage) {
    onMutation();
    this.backgroundImage = backgroundImage;
    return this;
  }

  public String backgroundImage() {
    return backgroundImage;
  }

  @Override
  public PromoBannerModelEpoxy_ detailsClickListener(
      OnModelClickListener<PromoBannerModelEpoxy_, PromoBannerHolder> detailsClickListener) {
    onMutation();
    // Null clears the listener; otherwise the typed listener is wrapped as a View.OnClickListener
    // that forwards each click with this model and its holder.
    if (detailsClickListener == null) {
      this.detailsClickListener = null;
    } else {
      this.detailsClickListener = new WrappedEpoxyModelClickListener<>(detailsClickListener);
    }
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ detailsClickListener(View.OnClickListener detailsClickListener) {
    onMutation();
    // Shares the field with the typed overload, so whichever overload is called last wins.
    this.detailsClickListener = detailsClickListener;
    return this;
  }

  public View.OnClickListener detailsClickListener() {
    return this.detailsClickListener;
  }

  @Override
  public PromoBannerModelEpoxy_ id(long id) {
    // Each id and layout override only delegates and narrows the return type so chaining keeps the
    // concrete model type.
    super.id(id);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ id(long id, long idSuffix) {
    super.id(id, idSuffix);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ id(CharSequence key, CharSequence... idSuffixes) {
    super.id(key, idSuffixes);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ id(CharSequence key, long idSuffix) {
    super.id(key, idSuffix);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PromoBannerModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PromoBannerHolder createNewHolder() {
    // A new holder is made for each view the model must bind.
    return new PromoBannerHolder();
  }

  @Override
  public PromoBannerModelEpoxy_ reset() {
    // Clears every callback and value here before super.reset(), returning the model to its unset
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.backgroundImage = null;
    this.detailsClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromoBannerModelEpoxy_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromoBannerModelEpoxy_ that = (PromoBannerModelEpoxy_) o;
    // Listeners are compared by presence only, since listener instances cannot be compared
    // meaningfully.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The image is compared by value; two nulls count as equal, while null against any string does
    // not.
    if (backgroundImage != null ? !backgroundImage.equals(that.backgroundImage) : that.backgroundImage != null) {
      return false;
    }
    if ((detailsClickListener == null) != (that.detailsClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a set listener adds 1 and an unset one adds 0, so with only the bound
    // listener set and no image, the steps add 1, 0, 0, 0, 0, 0 after each multiply by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (backgroundImage != null ? backgroundImage.hashCode() : 0);
    result = 31 * result + (detailsClickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // The click listener is printed with its own toString, while the other callbacks are left out.
    return "PromoBannerModelEpoxy_{" +
        "backgroundImage=" + backgroundImage +
        ", detailsClickListener=" + detailsClickListener +
        "}" + super.toString();
  }
}
