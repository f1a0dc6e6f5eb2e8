/*
 * Persists the app's settings in one private SharedPreferences file, with each value under its own
 * key and a default returned when nothing has been stored. Every property and get/set pair reads
 * prefs on each access and writes through apply(). apply() updates the in-memory values at once
 * and writes to disk in the background. Nothing is cached here, so any number of instances over
 * the same file see the same values.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in SharedPreferences.
 */
class SettingsStore(context: Context) {

    /**
     * The file name is where all settings live; changing it would make every getter fall back to
     * its default.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("random_pick_settings", Context.MODE_PRIVATE)

    /** "" keeps the device locale; otherwise the tag of a catalog locale. */
    var languageTag: String
        get() = prefs.getString("language_tag", "") ?: ""
        set(value) = prefs.edit().putString("language_tag", value).apply()

    /**
     * 0 until a backup time has been stored.
     */
    var lastBackupTime: Long
        get() = prefs.getLong("last_backup_time", 0L)
        set(value) = prefs.edit().putLong("last_backup_time", value).apply()

    /**
     * Read together with count; the tests store it as a yyyy-MM-dd date and expect count to
     * restart when it changes.
     */
    var lastCountDate: String
        get() = prefs.getString("last_count_date", "") ?: ""
        set(value) = prefs.edit().putString("last_count_date", value).apply()

    /**
     * The use count for the day in lastCountDate; defaults to 0.
     */
    var count: Int
        get() = prefs.getInt("count", 0)
        set(value) = prefs.edit().putInt("count", value).apply()

    /**
     * Defaults to 2 groups.
     */
    var groupCount: Int
        get() = prefs.getInt("group_count", 2)
        set(value) = prefs.edit().putInt("group_count", value).apply()

    /**
     * Defaults to false.
     */
    var fullyAllocated: Boolean
        get() = prefs.getBoolean("fully_allocated", false)
        set(value) = prefs.edit().putBoolean("fully_allocated", value).apply()

    /**
     * Stored under "group_list_id", not a key matching the property name, so renaming the key
     * loses the saved choice.
     */
    var selectedListId: Int
        get() = prefs.getInt("group_list_id", 1)
        set(value) = prefs.edit().putInt("group_list_id", value).apply()

    /**
     * Each picker keeps its own list id; all of them default to 1.
     */
    var wheelListId: Int
        get() = prefs.getInt("wheel_list_id", 1)
        set(value) = prefs.edit().putInt("wheel_list_id", value).apply()

    /** The theme code, which is the radio position on the style page (see config.ThemeColor). */
    fun getStyleIndex(): Int = prefs.getInt("style_index", 0)

    /**
     * Any Int is stored; no range is checked here.
     */
    fun setStyleIndex(index: Int) = prefs.edit().putInt("style_index", index).apply()

    /**
     * Kept under "draw_list_id", separate from selectedListId and the other list ids.
     */
    fun getListId(): Int = prefs.getInt("draw_list_id", 1)

    fun setListId(id: Int) = prefs.edit().putInt("draw_list_id", id).apply()

    /**
     * Defaults to 1.
     */
    fun getSampleCount(): Int = prefs.getInt("sample_count", 1)

    fun setSampleCount(count: Int) = prefs.edit().putInt("sample_count", count).apply()

    /**
     * Defaults to false.
     */
    fun isRepeat(): Boolean = prefs.getBoolean("repeat", false)

    fun setRepeat(repeat: Boolean) = prefs.edit().putBoolean("repeat", repeat).apply()

    /**
     * Defaults to 1.
     */
    fun getMinNumber(): Int = prefs.getInt("min_number", 1)

    fun setMinNumber(number: Int) = prefs.edit().putInt("min_number", number).apply()

    /**
     * Defaults to 100; nothing here keeps the minimum at or below the maximum.
     */
    fun getMaxNumber(): Int = prefs.getInt("max_number", 100)

    fun setMaxNumber(number: Int) = prefs.edit().putInt("max_number", number).apply()

    fun getTargetCount(): Int = prefs.getInt("target_count", 1)

    fun setTargetCount(count: Int) = prefs.edit().putInt("target_count", count).apply()

    /**
     * Reads the same "bluffing" key that setBluffing writes.
     */
    fun isBluffingUnlocked(): Boolean = prefs.getBoolean("bluffing", false)

    fun setBluffing(bluffing: Boolean) = prefs.edit().putBoolean("bluffing", bluffing).apply()

    /**
     * Defaults to 1 die.
     */
    fun savedDiceCount(): Int = prefs.getInt("dice_count", 1)

    fun setDiceCount(count: Int) = prefs.edit().putInt("dice_count", count).apply()

    /**
     * The card, question and answer lists and list one and two each have their own key, all
     * defaulting to 1.
     */
    fun getCardListId(): Int = prefs.getInt("card_list_id", 1)

    fun setCardListId(id: Int) = prefs.edit().putInt("card_list_id", id).apply()

    fun getQuestionListId(): Int = prefs.getInt("question_list_id", 1)

    fun setQuestionListId(id: Int) = prefs.edit().putInt("question_list_id", id).apply()

    fun getAnswerListId(): Int = prefs.getInt("answer_list_id", 1)

    fun setAnswerListId(id: Int) = prefs.edit().putInt("answer_list_id", id).apply()

    fun getListOneId(): Int = prefs.getInt("list_one_id", 1)

    fun setListOneId(id: Int) = prefs.edit().putInt("list_one_id", id).apply()

    fun getListTwoId(): Int = prefs.getInt("list_two_id", 1)

    fun setListTwoId(id: Int) = prefs.edit().putInt("list_two_id", id).apply()

    /**
     * Defaults to 10.
     */
    fun loadTotalCount(): Int = prefs.getInt("total_count", 10)

    fun saveTotalCount(count: Int) = prefs.edit().putInt("total_count", count).apply()

    /**
     * Defaults to 1.
     */
    fun loadTargetNumber(): Int = prefs.getInt("target_number", 1)

    fun saveTargetNumber(number: Int) = prefs.edit().putInt("target_number", number).apply()
}
