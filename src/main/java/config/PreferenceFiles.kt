/*
 * Holds one PreferenceFile with the fixed name given here, created once when the object is first
 * used.
 */
package config

import storage.PreferenceFile

/**
 * The preference files the app keeps; the push SDK's values (brand, channel, token, alias) live in
 * the default one.
 */
object PreferenceFiles {
    val defaultFile: PreferenceFile = PreferenceFile("jms_push")
}
