/*
 * Extends ShowsModelEpoxy with chainable setters for its title, thumbnail and click listener, plus
 * the hooks Epoxy calls around binding and visibility. Every setter calls onMutation before it
 * writes and then returns this. addTo records the model's state, and the pre- and post-bind hooks
 * check that it has not changed since. equals and hashCode, which Epoxy uses to tell whether a row
 * must be rebound, compare the text fields by value and each listener only by whether it is set.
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
 * A Epoxy model for the show list items.
 */
public class ShowsModelEpoxy_ extends ShowsModelEpoxy implements GeneratedModel<ShowsHolder>, ShowsModelEpoxyBuilder {
  /**
   * Optional callbacks that run alongside the parent's bind, unbind and visibility handling; each
   * is null until its setter is called and is cleared again by reset.
   */
  private OnModelBoundListener<ShowsModelEpoxy_, ShowsHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShowsModelEpoxy_, ShowsHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShowsModelEpoxy_, ShowsHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShowsModelEpoxy_, ShowsHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after the parent addTo so the state check used at bind time starts from the model as
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ShowsHolder dataBindingHolder,
      final int position) {
    // Fails with this message if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ShowsHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener receives this model, the holder and the adapter position after the parent
      // bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the listener, so any change the listener makes to the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ShowsModelEpoxy_ onBind(
      OnModelBoundListener<ShowsModelEpoxy_, ShowsHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation runs before the write so Epoxy can refuse a change to a model already added;
    // every setter in this class follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ShowsHolder object) {
    // Parent unbind first, then the listener; the two visibility hooks call their listener before
    // the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ShowsModelEpoxy_ onUnbind(
      OnModelUnboundListener<ShowsModelEpoxy_, ShowsHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShowsHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShowsModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowsModelEpoxy_, ShowsHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ShowsHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ShowsModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowsModelEpoxy_, ShowsHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * Title and thumbnail are stored as given, null included, and are compared by value in equals.
   */
  @Override
  public ShowsModelEpoxy_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public ShowsModelEpoxy_ thumbnail(String thumbnail) {
    onMutation();
    this.thumbnail = thumbnail;
    return this;
  }

  public String thumbnail() {
    return this.thumbnail;
  }

  @Override
  public ShowsModelEpoxy_ showClickListener(
      OnModelClickListener<ShowsModelEpoxy_, ShowsHolder> showClickListener) {
    onMutation();
    // A null argument clears the listener rather than wrapping null.
    if (showClickListener == null) {
      this.showClickListener = null;
    } else {
      // Wrapped so the callback can be stored in the View.OnClickListener field.
      this.showClickListener = new WrappedEpoxyModelClickListener<>(showClickListener);
    }
    return this;
  }

  /**
   * Shares its field with the model-aware overload above, so whichever is called last wins.
   */
  @Override
  public ShowsModelEpoxy_ showClickListener(View.OnClickListener showClickListener) {
    onMutation();
    this.showClickListener = showClickListener;
    return this;
  }

  public View.OnClickListener showClickListener() {
    return this.showClickListener;
  }

  /**
   * The id, layout, span and show or hide overrides delegate to EpoxyModel and return this class
   * so chained calls keep its setters.
   */
  @Override
  public ShowsModelEpoxy_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public ShowsModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ShowsModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ShowsHolder createNewHolder() {
    // Returns a new holder on each call.
    return new ShowsHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // The layout used unless layout() has set another resource.
    return R.layout.item_shows;
  }

  @Override
  public ShowsModelEpoxy_ reset() {
    // Listeners and fields are cleared before the parent reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.thumbnail = null;
    this.showClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ShowsModelEpoxy_)) return false;
    if (!super.equals(o)) return false;

    ShowsModelEpoxy_ that = (ShowsModelEpoxy_) o;

    // Listeners compare only by nullness: two different non-null listeners still count as equal.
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
    // Two nulls are equal; a null and a non-null value are not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (thumbnail != null ? !thumbnail.equals(that.thumbnail) : that.thumbnail != null) {
      return false;
    }
    if ((showClickListener == null) != (that.showClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Hash steps follow equals: listeners add 1 or 0, and text fields add their hash or 0; for
    // example, with a parent hash of 0 and only the title set to "A" (hash 65), the steps give 0,
    // 0, 0, 0, then 65.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (thumbnail != null ? thumbnail.hashCode() : 0);
    _result = 31 * _result + (showClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The four callback listeners are left out of the description; the parent's text follows the
    // closing brace.
    return "ShowsModelEpoxy_{" +
        "title=" + title +
        ", thumbnail=" + thumbnail +
        ", showClickListener=" + showClickListener +
        "}" + super.toString();
  }
}
