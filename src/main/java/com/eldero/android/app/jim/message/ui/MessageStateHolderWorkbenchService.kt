/*
 * Lazily resolves one WorkbenchSpi service shared by every MessageStateHolder.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.spi.WorkbenchSpi
import com.eldero.android.app.router.impl.service.service

internal val MessageStateHolder.workbenchService by lazy { service(WorkbenchSpi::class) }
