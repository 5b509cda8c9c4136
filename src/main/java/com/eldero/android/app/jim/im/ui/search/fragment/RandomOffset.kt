/*
 * Trailer item whose random default offset makes new instances almost never equal.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import kotlin.random.Random

data class RandomOffset(
    private val offset: Int = Random.nextInt()
)
