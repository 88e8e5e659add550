/*
 * Epoxy list model for a flash briefing row, bound to a FlashBriefingHolder inflated from
 * R.layout.flash_briefing_item. Unlike the featured model, it carries no content fields of its
 * own, only the details click listener and four optional lifecycle listeners. Setters call
 * onMutation before changing state and return this for chaining, and binding runs pre- and
 * post-bind checks that the model was not changed after it was added. Because equals and hashCode
 * look only at which listeners are set, two instances with matching superclass state compare equal
 * whatever listeners they hold.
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

/**
 * A Epoxy model for the flash briefing item.
 */
public class FlashBriefingModelEpoxy_ extends FlashBriefingModelEpoxy implements GeneratedModel<FlashBriefingHolder>, FlashBriefingModelEpoxyBuilder {
  /**
   * Set by onBind, onUnbind and the two onVisibility setters; a null value means no callback.
   */
  private OnModelBoundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the superclass adds the model, it is added through the debug-validation path that the
    // two bind checks below compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FlashBriefingHolder dataBindingHolder,
      final int position) {
    // Any setter called between addTo and binding is reported under this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final FlashBriefingHolder object, int position) {
    // The listener runs first and the check second, so changes the listener makes during binding
    // are caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FlashBriefingModelEpoxy_ onBind(
      OnModelBoundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(FlashBriefingHolder object) {
    // The superclass unbinds first and the listener runs afterwards; the visibility handlers below
    // reverse this and call their listener before the superclass.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FlashBriefingModelEpoxy_ onUnbind(
      OnModelUnboundListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FlashBriefingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FlashBriefingModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FlashBriefingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FlashBriefingModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ detailsClickListener(
      OnModelClickListener<FlashBriefingModelEpoxy_, FlashBriefingHolder> detailsClickListener) {
    onMutation();
    // A null listener clears the field; otherwise the model listener is wrapped to fit the
    // View.OnClickListener field.
    if (detailsClickListener == null) {
      this.detailsClickListener = null;
    } else {
      this.detailsClickListener = new WrappedEpoxyModelClickListener<>(detailsClickListener);
    }
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ detailsClickListener(View.OnClickListener detailsClickListener) {
    onMutation();
    // Replaces whatever the other overload stored, without wrapping.
    this.detailsClickListener = detailsClickListener;
    return this;
  }

  public View.OnClickListener detailsClickListener() {
    return this.detailsClickListener;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(long id) {
    // Each id overload delegates to the superclass and returns this, so chained calls keep this
    // type; none of them calls onMutation here.
    super.id(id);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ show() {
    // Show and hide delegate and return this. They are not in FlashBriefingModelEpoxyBuilder, so
    // only callers holding this class can chain them.
    super.show();
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FlashBriefingModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected FlashBriefingHolder createNewHolder() {
    return new FlashBriefingHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Default layout, used when layout(int) has not set another one.
    return R.layout.flash_briefing_item;
  }

  @Override
  public FlashBriefingModelEpoxy_ reset() {
    // Clears the listeners owned here, the only state this class adds, before the superclass
    // reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.detailsClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FlashBriefingModelEpoxy_)) return false;
    // After superclass equality, each listener is compared only by being null or not.
    if (!super.equals(o)) return false;

    FlashBriefingModelEpoxy_ that = (FlashBriefingModelEpoxy_) o;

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
    if ((detailsClickListener == null) != (that.detailsClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds five presence flags, 1 for set and 0 for unset, into the superclass hash with the
    // multiplier 31, in the same order as equals. With superclass hash S and only the details
    // listener set, the result is 31^5·S + 1, wrapping on int overflow.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (detailsClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints only the details listener, then appends the superclass string.
    return "FlashBriefingModelEpoxy_{" +
        "detailsClickListener=" + detailsClickListener +
        "}" + super.toString();
  }
}
