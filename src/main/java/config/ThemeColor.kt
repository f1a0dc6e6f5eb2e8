package config

/**
 * The theme colours. A code is the position of the colour's radio button on the style page;
 * position 0 is the default theme (AppTheme), which has no entry here.
 */
enum class ThemeColor(val code: Int) {
    DEEP_BLUE_COLOR(1),
    DEEP_GREEN_COLOR(2),
    LIME_GREEN_COLOR(3),
    DEEP_ORANGE_COLOR(4),
    DEEP_GRAY_COLOR(5)
}
