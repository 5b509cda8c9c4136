package storage

/**
 * One SharedPreferences file of the app, by its file name.
 */
class PreferenceFile(val name: String)
