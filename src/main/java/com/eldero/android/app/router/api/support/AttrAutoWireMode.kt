/*
 * A plain enum with no fields or methods; only the two constants carry meaning.
 */
package com.eldero.android.app.router.api.support

/**
 * How GRouter.inject treats a parameter that is present but reads as null: Default keeps the
 * field's current value, Override writes the null.
 */
enum class AttrAutoWireMode {
    Default,
    Override,
}
