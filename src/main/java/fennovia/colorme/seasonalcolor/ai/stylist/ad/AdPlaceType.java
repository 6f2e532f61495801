/*
 * Names ad placements, each with the snake_case key that getType returns. Every key is its
 * constant's name in lowercase, so a key such as "wardrobe_edit" matches WARDROBE_EDIT.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.ad;

public enum AdPlaceType {
    SPLASH("splash"),
    HOME("home"),
    TAB_STYLE("tab_style"),
    COLOR_SCIENCE("color_science"),
    AI_EXPERT("ai_expert"),
    COLOR_ANALYSIS_MODULE("color_analysis_module"),
    COLOR_ANALYSIS_PROCESSING("color_analysis_processing"),
    MAKEUP_SELECTION("makeup_selection"),
    IMAGE_UPLOAD("image_upload"),
    COLOR_ANALYSIS_PROCESSING_PAGE("color_analysis_processing_page"),
    COLOR_ANALYSIS_RESULTS_PAGE("color_analysis_results_page"),
    AI_HEADSHOT_GENDER_SELECTION_PAGE("ai_headshot_gender_selection_page"),
    AI_HEADSHOT_TEMPLATE_LIST_PAGE("ai_headshot_template_list_page"),
    AI_HEADSHOT_TEMPLATE_DETAILS_PAGE("ai_headshot_template_details_page"),
    AI_HEADSHOT_RESULT_PAGE("ai_headshot_result_page"),
    MY_RECORD("my_record"),
    MY_RECORDS_DETAILS_PAGE("my_records_details_page"),
    FASHION_RESULT_PAGE("fashion_result_page"),
    NEW_USER("new_user"),
    GRID_TEST("grid_test"),
    COLOR_TEST("color_test"),
    FASHION_LIST("fashion_list"),
    WARDROBE_MODULE("wardrobe_module"),
    CLOTH_MATCH_EDIT("cloth_match_edit"),
    WARDROBE_EDIT("wardrobe_edit"),
    LOADING_POPUP("loading_popup");
    /**
     * The key is set once by the constructor and only read afterwards, through getType.
     */
    private String type;

    public final String getType() {
        return this.type;
    }

    AdPlaceType(String str) {
        this.type = str;
    }
}
