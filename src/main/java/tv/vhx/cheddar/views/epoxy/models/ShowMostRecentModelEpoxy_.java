/*
 * Extends ShowMostRecentModelEpoxy with the chainable setters, listener hooks and value equality
 * that Epoxy needs to diff and bind one most-recent item. Each setter calls onMutation before it
 * assigns, then returns this, so calls chain while the model is being built. addTo records the
 * model's state, and the pre- and post-bind hooks check that this state has not changed since. The
 * bind, unbind and visibility callbacks run an optional listener kept here alongside the parent's
 * handling. equals and hashCode compare the five text fields by value but the listeners only by
 * whether they are set.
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
 * A Epoxy model for the most recent item of a show.
 */
public class ShowMostRecentModelEpoxy_ extends ShowMostRecentModelEpoxy implements GeneratedModel<ShowMostRecentHolder>, ShowMostRecentModelEpoxyBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters; null means no
   * callback, and reset clears all four.
   */
  private OnModelBoundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent addTo runs first, then the model is added with debug validation so later binds
    // can compare against the state recorded here.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ShowMostRecentHolder dataBindingHolder,
      final int position) {
    // Runs before binding and fails with this message if the model's state differs from what was
    // recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ShowMostRecentHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener receives this model, the holder and the adapter position.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check comes after the listener, so a listener that changes the model during bind is
    // reported with the second message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ShowMostRecentModelEpoxy_ onBind(
      OnModelBoundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation comes before the assignment so Epoxy can reject a change to a model already added
    // to a controller; every setter below keeps this order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ShowMostRecentHolder object) {
    // Here the parent unbind runs before the unbound listener, while the two visibility hooks
    // below call their listener first and the parent after.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ShowMostRecentModelEpoxy_ onUnbind(
      OnModelUnboundListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShowMostRecentHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShowMostRecentModelEpoxy_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ShowMostRecentHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener gets this model and the holder ahead of the four visibility measures, in the
      // order they were received.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ShowMostRecentModelEpoxy_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * The five text setters store the value as given, including null, and each getter returns it
   * unchanged; all five take part in equals, hashCode and toString.
   */
  @Override
  public ShowMostRecentModelEpoxy_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return this.title;
  }

  @Override
  public ShowMostRecentModelEpoxy_ date(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  public String date() {
    return this.date;
  }

  @Override
  public ShowMostRecentModelEpoxy_ updated(String updated) {
    onMutation();
    this.updated = updated;
    return this;
  }

  public String updated() {
    return this.updated;
  }

  @Override
  public ShowMostRecentModelEpoxy_ duration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public String duration() {
    return this.duration;
  }

  @Override
  public ShowMostRecentModelEpoxy_ thumbnail(String thumbnail) {
    onMutation();
    this.thumbnail = thumbnail;
    return this;
  }

  public String thumbnail() {
    return this.thumbnail;
  }

  @Override
  public ShowMostRecentModelEpoxy_ detailsClickListener(
      OnModelClickListener<ShowMostRecentModelEpoxy_, ShowMostRecentHolder> detailsClickListener) {
    onMutation();
    // A null model click listener clears the field instead of being wrapped, so equals and
    // hashCode see no listener.
    if (detailsClickListener == null) {
      this.detailsClickListener = null;
    } else {
      // The wrapper turns the model-aware callback into the plain View.OnClickListener type that
      // the field holds.
      this.detailsClickListener = new WrappedEpoxyModelClickListener<>(detailsClickListener);
    }
    return this;
  }

  /**
   * Both overloads write the same field, so this plain listener replaces any wrapped one set
   * earlier, and the reverse.
   */
  @Override
  public ShowMostRecentModelEpoxy_ detailsClickListener(View.OnClickListener detailsClickListener) {
    onMutation();
    this.detailsClickListener = detailsClickListener;
    return this;
  }

  public View.OnClickListener detailsClickListener() {
    return this.detailsClickListener;
  }

  /**
   * The id, layout, span and visibility overrides only delegate to EpoxyModel and narrow the
   * return type, so a chain can go on to this class's own setters.
   */
  @Override
  public ShowMostRecentModelEpoxy_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ show() {
    super.show();
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ShowMostRecentModelEpoxy_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected ShowMostRecentHolder createNewHolder() {
    // Each call returns a new holder, never a shared one.
    return new ShowMostRecentHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout() has set another resource.
    return R.layout.item_show_most_recent;
  }

  @Override
  public ShowMostRecentModelEpoxy_ reset() {
    // Every listener and text field goes back to null before the parent reset, leaving the model
    // as a new instance would be.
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
    if (!(o instanceof ShowMostRecentModelEpoxy_)) return false;
    // The parent comparison runs first and covers what EpoxyModel itself compares, such as id and
    // layout.
    if (!super.equals(o)) return false;

    ShowMostRecentModelEpoxy_ that = (ShowMostRecentModelEpoxy_) o;

    // Listeners match when both are set or both are null, so replacing one listener with another
    // does not make Epoxy treat the model as changed.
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
    // Null-safe value comparison: two nulls match, and a null against a non-null does not.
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
    int _result = super.hashCode();
    // Each step is 31 times the previous result plus one part, and listener parts are 1 or 0 to
    // agree with equals; for example, if the parent gives 7 and only the bound listener is set,
    // the first two steps give 31*7+1 = 218, then 31*218+0 = 6758.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (date != null ? date.hashCode() : 0);
    _result = 31 * _result + (updated != null ? updated.hashCode() : 0);
    _result = 31 * _result + (duration != null ? duration.hashCode() : 0);
    _result = 31 * _result + (thumbnail != null ? thumbnail.hashCode() : 0);
    // The click listener also contributes only 1 or 0, matching the nullness check in equals.
    _result = 31 * _result + (detailsClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the text fields and the click listener, then appends the parent's description; the
    // four callback listeners are not shown.
    return "ShowMostRecentModelEpoxy_{" +
        "title=" + title +
        ", date=" + date +
        ", updated=" + updated +
        ", duration=" + duration +
        ", thumbnail=" + thumbnail +
        ", detailsClickListener=" + detailsClickListener +
        "}" + super.toString();
  }
}
