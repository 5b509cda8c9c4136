package com.eldero.android.app.jim.group.ui.selector

import kotlin.random.Random

/**
 * Holds a random Int, so two instances almost never compare equal as data objects.
 */
data class RandomOffset(private val offset: Int = Random.nextInt())
