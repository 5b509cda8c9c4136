package com.eldero.android.app.router.application

/**
 * A module's application class (annotated with ModuleAppAnno).
 */
interface IComponentApplication : IApplicationLifecycle
