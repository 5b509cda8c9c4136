/*
 * An empty service interface whose implementations provide no members.
 */
package com.eldero.android.app.jim.base.spi

interface AppSpi {

}
