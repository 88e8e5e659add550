/*
 * Holds the strings, click listener and optional lifecycle listeners for a category list item, and
 * hooks them into Epoxy's bind, unbind and visibility callbacks. Each setter calls onMutation
 * before assigning, so Epoxy can detect a change made after the model was added to a controller,
 * and then returns this for chaining. handlePreBind and handlePostBind check that the model was
 * not altered between addTo and the end of binding. equals and hashCode decide whether Epoxy's
 * diff treats the model as changed. They compare strings by value but listeners only by whether
 * they are set.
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
 * A Epoxy model for the category list items.
 */
public class CategoryModelEpoxy_ extends CategoryModelEpoxy implements GeneratedModel<CategoryHolder>, CategoryModelEpoxyBuilder {
  /**
   * These callbacks are null until set, each is invoked only when non-null, and reset clears all
   * four.
   */
  private OnModelBoundListener<CategoryModelEpoxy_, CategoryHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CategoryModelEpoxy_, CategoryHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CategoryModelEpoxy_, CategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CategoryModelEpoxy_, CategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Running this after the superclass add lets Epoxy record the model's state when it was added.
    // That state is the baseline the pre- and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CategoryHolder dataBindingHolder,
      final int position) {
    // This runs before the holder is bound. If the model was changed after addTo, the check
    // reports it with this message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CategoryHolder object, int position) {
    // The bound listener runs first and the state check follows, so a listener that mutates this
    // model during bind is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CategoryModelEpoxy_ onBind(
      OnModelBoundListener<CategoryModelEpoxy_, CategoryHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(CategoryHolder object) {
    // The superclass unbind runs first, so the listener is called after the holder has already
    // been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CategoryModelEpoxy_ onUnbind(
      OnModelUnboundListener<CategoryModelEpoxy_, CategoryHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CategoryHolder object) {
    // The listener is notified before the superclass handles the new state. onVisibilityChanged
    // below uses the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CategoryModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryModelEpoxy_, CategoryHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CategoryHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CategoryModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryModelEpoxy_, CategoryHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public CategoryModelEpoxy_ title(String title) {
    // Every data setter follows this pattern of onMutation, then assignment, then return this.
    // Each matching no-argument getter returns the stored value unchanged.
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public CategoryModelEpoxy_ date(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  public String date() {
    return this.date;
  }

  @Override
  public CategoryModelEpoxy_ updated(String updated) {
    onMutation();
    this.updated = updated;
    return this;
  }

  public String updated() {
    return this.updated;
  }

  @Override
  public CategoryModelEpoxy_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return this.duration;
  }

  @Override
  public CategoryModelEpoxy_ thumbnail(String thumbnail) {
    onMutation();
    this.thumbnail = thumbnail;
    return this;
  }

  public String thumbnail() {
    return this.thumbnail;
  }

  @Override
  public CategoryModelEpoxy_ detailsClickListener(
      OnModelClickListener<CategoryModelEpoxy_, CategoryHolder> detailsClickListener) {
    onMutation();
    // Null clears the slot. Otherwise the model-aware listener is wrapped so it fits the same
    // View.OnClickListener field that the other overload sets directly.
    if (detailsClickListener == null) {
      this.detailsClickListener = null;
    } else {
      this.detailsClickListener = new WrappedEpoxyModelClickListener<>(detailsClickListener);
    }
    return this;
  }

  @Override
  public CategoryModelEpoxy_ detailsClickListener(View.OnClickListener detailsClickListener) {
    onMutation();
    this.detailsClickListener = detailsClickListener;
    return this;
  }

  public View.OnClickListener detailsClickListener() {
    return this.detailsClickListener;
  }

  @Override
  public CategoryModelEpoxy_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overrides only delegate to EpoxyModel. They
    // narrow the return type to this class so a chain can continue with the category setters.
    super.id(id);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CategoryModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CategoryHolder createNewHolder() {
    // Epoxy calls this to create a fresh holder for each new view.
    return new CategoryHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used when layout(int) was not called.
    return R.layout.grid_item;
  }

  @Override
  public CategoryModelEpoxy_ reset() {
    // All of this class's fields return to null so the instance can be configured again. The
    // superclass reset runs last to clear the base state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    this.date = null;
    this.updated = null;
    this.duration = null;
    this.thumbnail = null;
    this.detailsClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CategoryModelEpoxy_)) return false;
    // The base model state is compared first, and only then this class's fields.
    if (!super.equals(o)) return false;

    CategoryModelEpoxy_ that = (CategoryModelEpoxy_) o;

    // Listeners match when both are set or both are null, whatever the instance. Replacing one
    // listener with another therefore leaves the models equal, and that change alone does not make
    // Epoxy rebind.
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
    // Strings compare by value, and two nulls count as equal.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (date != null ? !date.equals(that.date) : that.date != null) {
      return false;
    }
    if (updated != null ? !updated.equals(that.updated) : that.updated != null) {
      return false;
    }
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {
      return false;
    }
    if (thumbnail != null ? !thumbnail.equals(that.thumbnail) : that.thumbnail != null) {
      return false;
    }
    if ((detailsClickListener == null) != (that.detailsClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // This mirrors equals. A set listener adds 1 and an unset one adds 0, while each string adds
    // its hash or 0. For example, title "A" instead of null adds 65 to the title term. That term
    // is multiplied by 31 five more times, so the results differ by 65×31^5 = 1860894815, which
    // still fits in an int.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (date != null ? date.hashCode() : 0);
    _result = 31 * _result + (updated != null ? updated.hashCode() : 0);
    _result = 31 * _result + (duration != null ? duration.hashCode() : 0);
    _result = 31 * _result + (thumbnail != null ? thumbnail.hashCode() : 0);
    _result = 31 * _result + (detailsClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The data fields and the click listener are listed, but not the four lifecycle listeners, and
    // then the superclass string is appended.
    return "CategoryModelEpoxy_{" +
        "title=" + title +
        ", date=" + date +
        ", updated=" + updated +
        ", duration=" + duration +
        ", thumbnail=" + thumbnail +
        ", detailsClickListener=" + detailsClickListener +
        "}" + super.toString();
  }
}
