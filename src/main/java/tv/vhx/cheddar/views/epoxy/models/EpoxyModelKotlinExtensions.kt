/*
 * Kotlin DSL helpers that let a ModelCollector, such as an EpoxyController, build models in a
 * block: each one creates the generated model, runs the initializer on it through its builder
 * interface, then adds it to the collector. Because the initializer finishes before add, the id
 * and every attribute must be set inside the block.
 */
package tv.vhx.cheddar.views.epoxy.models

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.categoryModel(modelInitializer: CategoryModelEpoxyBuilder.() -> Unit) {
    add(CategoryModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.promoBannerModel(modelInitializer: PromoBannerModelEpoxyBuilder.() -> Unit) {
    add(PromoBannerModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.showMostRecentModel(modelInitializer: ShowMostRecentModelEpoxyBuilder.() -> Unit) {
    add(ShowMostRecentModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.headerModel(modelInitializer: HeaderModelEpoxyBuilder.() -> Unit) {
    add(HeaderModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.flashBriefingModel(modelInitializer: FlashBriefingModelEpoxyBuilder.() -> Unit) {
    add(FlashBriefingModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.featuredModel(modelInitializer: FeaturedModelEpoxyBuilder.() -> Unit) {
    add(FeaturedModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.mediaModel(modelInitializer: MediaModelEpoxyBuilder.() -> Unit) {
    add(MediaModelEpoxy_().apply(modelInitializer))
}

fun ModelCollector.showsModel(modelInitializer: ShowsModelEpoxyBuilder.() -> Unit) {
    add(ShowsModelEpoxy_().apply(modelInitializer))
}

/**
 * This always adds the loader, so any condition must be checked before calling it.
 */
fun ModelCollector.loadingModel(modelInitializer: LoadingModelEpoxyBuilder.() -> Unit) {
    add(LoadingModelEpoxy_().apply(modelInitializer))
}
