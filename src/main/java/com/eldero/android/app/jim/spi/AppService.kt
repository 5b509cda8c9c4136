/*
 * Declares AppService as an AppSpi implementation tagged with ServiceAnno, adding no members.
 */
package com.eldero.android.app.jim.spi

import com.eldero.android.app.jim.base.spi.AppSpi
import com.eldero.android.app.router.api.anno.ServiceAnno

@ServiceAnno(AppSpi::class)
class AppService : AppSpi{
}
