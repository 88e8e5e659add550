/*
 * Concrete Epoxy model for a section header row: it stores the header text and four optional
 * lifecycle listeners, and by default creates a HeaderHolder over the list_item_header layout.
 * Setters call onMutation before writing so the base model can object to edits after the model has
 * been added to a controller. Epoxy drives it through addTo, handlePreBind, the bind,
 * handlePostBind and later unbind, and both bind hooks check that the hashCode built from the
 * header and listener presence still matches what addTo recorded.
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
 * A Epoxy model for the section headers.
 */
public class HeaderModelEpoxy_ extends HeaderModelEpoxy implements GeneratedModel<HeaderHolder>, HeaderModelEpoxyBuilder {
  /**
   * Optional callbacks where null means none; only whether each is set, not which object it is,
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<HeaderModelEpoxy_, HeaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HeaderModelEpoxy_, HeaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<HeaderModelEpoxy_, HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<HeaderModelEpoxy_, HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo places the model in the controller, then addWithDebugValidation lets the base
    // model record the state that the later validate calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeaderHolder dataBindingHolder,
      final int position) {
    // Runs before binding and fails through the base model if the state no longer matches what
    // addTo recorded, for example after a later header call.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HeaderHolder object, int position) {
    // The bound listener runs before the check below, so a listener that edits this model is
    // caught by that same check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HeaderModelEpoxy_ onBind(
      OnModelBoundListener<HeaderModelEpoxy_, HeaderHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(HeaderHolder object) {
    // Base unbind runs first and the listener last, the reverse of the visibility hooks below,
    // which tell the listener before the base model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HeaderModelEpoxy_ onUnbind(
      OnModelUnboundListener<HeaderModelEpoxy_, HeaderHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HeaderHolder object) {
    // visibilityState is handed to the listener unchanged, then to the base model.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public HeaderModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HeaderModelEpoxy_, HeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public HeaderModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HeaderModelEpoxy_, HeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public HeaderModelEpoxy_ header(String header) {
    // onMutation must come before the write so a change to an already added model is flagged
    // rather than silently altering the shown row.
    onMutation();
    this.header = header;
    return this;
  }

  /**
   * Getter sharing the setter's name; returns null until header is set or after reset.
   */
  public String header() {
    return this.header;
  }

  @Override
  public HeaderModelEpoxy_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public HeaderModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeaderModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HeaderHolder createNewHolder() {
    return new HeaderHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.list_item_header;
  }

  @Override
  public HeaderModelEpoxy_ reset() {
    // Clears this class's listeners and header first, then lets the base model reset its own
    // state, leaving a blank model ready for reuse.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.header = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderModelEpoxy_)) return false;
    // The base comparison runs first; after it, listeners match on null versus non-null only, so
    // swapping one listener for another keeps two models equal, while the header compares by value
    // with two nulls equal.
    if (!super.equals(o)) return false;

    HeaderModelEpoxy_ that = (HeaderModelEpoxy_) o;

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
    if (header != null ? !header.equals(that.header) : that.header != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals with 31; with all listeners null and header "A", the result
    // is h*31^5 + 65, where h is the base hash and 65 is "A".hashCode(), with int overflow
    // wrapping.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (header != null ? header.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints only the header; listeners are left out and the base model's text follows the closing
    // brace.
    return "HeaderModelEpoxy_{" +
        "header=" + header +
        "}" + super.toString();
  }
}
