/*
 * Concrete Epoxy model for the loading row, holding no content and only four optional lifecycle
 * listeners; by default it builds a LoadingHolder over the loading_item layout. Epoxy calls addTo,
 * then handlePreBind and handlePostBind around each bind, and unbind when the view is released.
 * Because equality rests only on the base state and on which listeners are present, two loading
 * rows with the same base settings and the same set of listeners compare equal.
 */
package tv.vhx.cheddar.views.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import tv.vhx.cheddar.R;

/**
 * A Epoxy model for the loading row.
 */
public class LoadingModelEpoxy_ extends LoadingModelEpoxy implements GeneratedModel<LoadingHolder>, LoadingModelEpoxyBuilder {
  /**
   * Null means the hook is unset; each setter stores the reference it is given.
   */
  private OnModelBoundListener<LoadingModelEpoxy_, LoadingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoadingModelEpoxy_, LoadingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LoadingModelEpoxy_, LoadingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LoadingModelEpoxy_, LoadingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo so the base model records state for an added model; the bind hooks
    // below compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoadingHolder dataBindingHolder,
      final int position) {
    // Fails through the base model when a listener setter was called between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LoadingHolder object, int position) {
    // The listener is notified before validation, so an edit made inside the listener trips the
    // check on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LoadingModelEpoxy_ onBind(
      OnModelBoundListener<LoadingModelEpoxy_, LoadingHolder> onModelBoundListener_epoxyGeneratedModel) {
    // Listener setters also call onMutation, since listener presence is part of hashCode and so of
    // the recorded state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(LoadingHolder object) {
    // The base model unbinds before the listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LoadingModelEpoxy_ onUnbind(
      OnModelUnboundListener<LoadingModelEpoxy_, LoadingHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoadingHolder object) {
    // Listener first, then the base model, with the state passed through unchanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LoadingModelEpoxy_, LoadingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LoadingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LoadingModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LoadingModelEpoxy_, LoadingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected LoadingHolder createNewHolder() {
    return new LoadingHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.loading_item;
  }

  @Override
  public LoadingModelEpoxy_ reset() {
    // There are no content fields here, so reset only drops the four listeners before the base
    // model resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoadingModelEpoxy_)) return false;
    // After the base comparison, each listener counts only by being null or not; two rows with
    // different non-null bound listeners are still equal.
    if (!super.equals(o)) return false;

    LoadingModelEpoxy_ that = (LoadingModelEpoxy_) o;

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
    return true;
  }

  @Override
  public int hashCode() {
    // With all four listeners set, the result is h*923521 + 30784: each step multiplies by 31 and
    // adds 1, giving 31h+1, 961h+32, 29791h+993, then 923521h+30784.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // No fields of its own are printed; the braces stay empty and the base model's text is
    // appended.
    return "LoadingModelEpoxy_{" +
        "}" + super.toString();
  }
}
