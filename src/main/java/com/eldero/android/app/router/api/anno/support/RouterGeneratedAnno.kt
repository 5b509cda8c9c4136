package com.eldero.android.app.router.api.anno.support

/** Marks a class generated from the router annotations. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class RouterGeneratedAnno

/** Marks a generated module class that the module registry loads. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModuleApplicationAnno
