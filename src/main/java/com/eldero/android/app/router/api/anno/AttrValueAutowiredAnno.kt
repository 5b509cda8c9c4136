package com.eldero.android.app.router.api.anno

/**
 * Marks a field that GRouter.inject fills from the route parameters; the key is the field name
 * unless given here.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class AttrValueAutowiredAnno(
    vararg val value: String,
)
