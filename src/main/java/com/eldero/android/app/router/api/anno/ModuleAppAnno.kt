package com.eldero.android.app.router.api.anno

/**
 * Marks a module's application class (an IComponentApplication); the module's generated class
 * lists it so the router runs its lifecycle with the host application.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModuleAppAnno
