/*
 * Holds the app's theme settings as one object with a boxed field per configuration key, each
 * field tagged with its key name by @ConfigKey, and turns those values into things screens can
 * use. Any field may be null, so each getter applies its own rule. Most booleans read false when
 * absent. Sizes either pass through LabelUtils.dpToPx or fall back to 0. Colors are parsed by
 * LabelUtils, often falling back to another getter such as getTextColor, getAppColor or
 * getMenuBackgroundColor. A few getters also read the device type or current settings, and no
 * getter writes a field, so calls can be made in any order.
 */
package app.config2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.prinorix.app.App;

import app.startup.AppUtils;
import app.config.ConfigurationLoader;
import app.ui.handlers.LabelUtils;

/**
 * The fields are private and no method here assigns them, so each getter sees whatever the fields
 * hold when it is called. Many keys come in phone, tablet and TV variants, each in its own field,
 * such as table_row_poster_height with its _tablet and _tv forms. Fields read as a float or an int
 * are returned as configured, converted with dpToPx, or replaced by a default; each getter below
 * decides which.
 */
public final class ThemeConfig extends ReflectiveConfig {

    /**
     * Static, so the Gson output of toString leaves it out.
     */
    private static final int TV_TABLE_HEIGHT_PADDING = 3;

    /**
     * Raw background string. getAppBackground returns it as is, getBannerGradientColorOrBackground
     * uses it when banner_gradient_color is null, and getBackgroundColor parses it as a color.
     */
    @ConfigKey("app_background")
    private String appBackground;

    @ConfigKey("app_banner_details_font")
    private String appBannerDetailsFont;

    @ConfigKey("app_banner_font")
    private String appBannerFont;

    @ConfigKey("app_banner_font_color")
    private String appBannerFontColor;

    @ConfigKey("app_banner_font_size")
    private String appBannerFontSize;

    /**
     * Parsed by getAppColor, which is the fallback in several other getters: the menu indicator,
     * nav stripe and post status attribute colors, and the message options background at 0.6
     * alpha.
     */
    @ConfigKey("app_color")
    private String appColor;

    @ConfigKey("app_error_font")
    private String appErrorFont;

    @ConfigKey("app_error_font_color")
    private String appErrorFontColor;

    @ConfigKey("app_error_font_size")
    private String appErrorFontSize;

    @ConfigKey("app_gradient_color_1")
    private String appGradientColor1;

    @ConfigKey("app_gradient_color_2")
    private String appGradientColor2;

    /**
     * getAppPagerTitleFontSizePx prefers this key over app_secondary_font_size.
     * getAppPagerTitleFontSize returns it raw, and the value may be null.
     */
    @ConfigKey("app_pager_title_font_size")
    private String appPagerTitleFontSize;

    /**
     * Also the font that getMenuCellFontOrPrimary returns when menu_cell_font is null.
     */
    @ConfigKey("app_primary_font")
    private String appPrimaryFont;

    @ConfigKey("app_primary_font_color")
    private String appPrimaryFontColor;

    @ConfigKey("app_primary_font_size")
    private String appPrimaryFontSize;

    @ConfigKey("app_primary_italic_font")
    private String appPrimaryItalicFont;

    @ConfigKey("app_secondary_color")
    private String appSecondaryColor;

    @ConfigKey("app_secondary_font")
    private String appSecondaryFont;

    @ConfigKey("app_secondary_font_color")
    private String appSecondaryFontColor;

    /**
     * Kept as a string. When app_pager_title_font_size is absent, getAppPagerTitleFontSizePx runs
     * it through Integer.parseInt, so it must then hold a whole number such as "14".
     */
    @ConfigKey("app_secondary_font_size")
    private String appSecondaryFontSize;

    @ConfigKey("app_secondary_italic_font")
    private String appSecondaryItalicFont;

    @ConfigKey("app_vary_scheme_color")
    private Boolean appVarySchemeColor;

    @ConfigKey("app_vary_stripe_color")
    private Boolean appVaryStripeColor;

    @ConfigKey("assets_use_light_style")
    private Boolean assetUseLightStyle;

    @ConfigKey("assets_background_color")
    private String assetsBackgroundColor;

    @ConfigKey("assets_group_background_color")
    private String assetsGroupBackgroundColor;

    @ConfigKey("assets_header_color")
    private String assetsHeaderColor;

    @ConfigKey("assets_show_details")
    private Boolean assetsShowDetails;

    @ConfigKey("assets_text_color")
    private String assetsTextColor;

    @ConfigKey("avatar_thumb_width")
    private String avatarThumbWidth;

    @ConfigKey("banner_background_color")
    private String bannerBackgroundColor;

    @ConfigKey("banner_details_opacity_disabled")
    private Boolean bannerDetailsOpacityDisabled;

    @ConfigKey("banner_enabled")
    private Boolean bannerEnabled;

    @ConfigKey("banner_gradient_allow_background")
    private Boolean bannerGradientAllowBackground;

    @ConfigKey("banner_gradient_color")
    private String bannerGradientColor;

    @ConfigKey("banner_gradient_enabled")
    private Boolean bannerGradientEnabled;

    /**
     * getBannerHeight returns this as a plain float with no dpToPx call, unlike most size keys
     * here, and gives 0 when it is absent.
     */
    @ConfigKey("banner_height")
    private Float bannerHeight;

    @ConfigKey("banner_logo_height")
    private Integer bannerLogoHeight;

    @ConfigKey("buffering_indicator_enabled")
    private Boolean bufferingIndicatorEnabled;

    @ConfigKey("button_disabled_lower_gradient")
    private String buttonDisabledLowerGradient;

    @ConfigKey("button_disabled_upper_gradient")
    private String buttonDisabledUpperGradient;

    @ConfigKey("button_enabled_lower_gradient")
    private String buttonEnabledLowerGradient;

    @ConfigKey("button_enabled_upper_gradient")
    private String buttonEnabledUpperGradient;

    @ConfigKey("button_text_shadow_enabled")
    private Boolean buttonTextShadowEnabled;

    /**
     * One of the only two boolean keys whose getter defaults to true when the key is absent. The
     * other is post_reactions_bar_enabled.
     */
    @ConfigKey("category_color_strip_enabled")
    private Boolean categoryColorStripeEnabled;

    @ConfigKey("category_spacing")
    private Integer categorySpacing;

    @ConfigKey("character_thumb_width")
    private Integer characterThumbWidth;

    @ConfigKey("collection_cell_details_enabled")
    private Boolean collectionCellDetailsEnabled;

    /**
     * The phone value. On a tablet, getCollectionItemsPerRowPoster reads the _tablet field
     * instead, and that getter does not read the _tv field.
     */
    @ConfigKey("collection_items_per_row_poster")
    private Float collectionItemsPerRowPoster;

    @ConfigKey("collection_items_per_row_poster_tablet")
    private Float collectionItemsPerRowPosterTablet;

    @ConfigKey("collection_items_per_row_poster_tv")
    private Float collectionItemsPerRowPosterTv;

    @ConfigKey("collection_items_per_row_square")
    private Float collectionItemsPerRowSquare;

    @ConfigKey("collection_items_per_row_square_tablet")
    private Float collectionItemsPerRowSquareTablet;

    @ConfigKey("collection_items_per_row_square_tv")
    private Float collectionItemsPerRowSquareTv;

    @ConfigKey("collection_items_per_row_standard")
    private Float collectionItemsPerRowStandard;

    @ConfigKey("collection_items_per_row_standard_tablet")
    private Float collectionItemsPerRowStandardTablet;

    @ConfigKey("collection_items_per_row_standard_tv")
    private Float collectionItemsPerRowStandardTv;

    @ConfigKey("collection_items_per_row_widescreen")
    private Float collectionItemsPerRowWidescreen;

    @ConfigKey("collection_items_per_row_widescreen_tablet")
    private Float collectionItemsPerRowWidescreenTablet;

    @ConfigKey("collection_items_per_row_widescreen_tv")
    private Float collectionItemsPerRowWidescreenTv;

    @ConfigKey("collection_margin")
    private Float collectionMargin;

    @ConfigKey("content_border_color")
    private String contentBorderColor;

    @ConfigKey("content_border_enabled")
    private Boolean contentBorderEnabled;

    @ConfigKey("content_border_thickness")
    private Float contentBorderThickness;

    @ConfigKey("content_detail_view_all_border_enabled")
    private Boolean contentDetailViewAllBorderEnabled;

    @ConfigKey("content_detail_as_view_all_enabled")
    private Boolean contentDetailsAsViewAllEnabled;

    @ConfigKey("content_details_disable_progress_bar")
    private Boolean contentDetailsDisableProgressBar;

    @ConfigKey("content_details_disable_subtitle")
    private Boolean contentDetailsDisableSubtitle;

    @ConfigKey("content_header_background_color")
    private String contentHeaderBackgroundColor;

    /**
     * The integer thumb keys (radius, slider radius, slider width and width) are returned as
     * configured, with no dpToPx call, and read as 0 when absent.
     */
    @ConfigKey("content_thumb_radius")
    private Integer contentThumbRadius;

    @ConfigKey("content_thumb_slider_radius")
    private Integer contentThumbSliderRadius;

    @ConfigKey("content_thumb_slider_width")
    private Integer contentThumbSliderWidth;

    @ConfigKey("content_thumb_width")
    private Integer contentThumbWidth;

    @ConfigKey("cues_help_overlay_show_count")
    private Integer cuesHelpOverlayShowCount;

    @ConfigKey("disable_assets_stripes")
    private Boolean disableAssetsStripes;

    @ConfigKey("disable_content_image_shadows")
    private Boolean disableContentImageShadows;

    @ConfigKey("disable_feature_next_previous")
    private Boolean disableFeatureNextPrevious;

    @ConfigKey("disable_finish_view_suggestions")
    private Boolean disableFinishViewSuggestions;

    @ConfigKey("disable_watermark")
    private Boolean disableWaterMark;

    /**
     * getDividerHeight converts this value. getNavStripeHeight also calls getDividerHeight as the
     * fallback for its own key.
     */
    @ConfigKey("divider_height")
    private Float dividerHeight;

    @ConfigKey("downloads_icon_enabled")
    private Boolean downloadsIconEnabled;

    /**
     * When this key is absent, getEdgeMargin returns the literal 1, not a converted value.
     * getPostSpacing falls back to getEdgeMargin.
     */
    @ConfigKey("edge_margin")
    private Float edgeMargin;

    @ConfigKey("elements_corner_radius_ratio")
    private Float elementsCornerRadiusRatio;

    @ConfigKey("emphasized_text_underline_thickness")
    private Integer emphasizedTextUnderlineThickness;

    @ConfigKey("empty_controller_indicator_color")
    private String emptyControllerIndicatorColor;

    @ConfigKey("enable_quick_post")
    private Boolean enableQuickPost;

    @ConfigKey("epg_cell_divider_enabled")
    private Boolean epgCellDividerEnabled;

    @ConfigKey("epg_row_divider_enabled")
    private Boolean epgRowDividerEnabled;

    @ConfigKey("feature_button_ratio")
    private Float featureButtonRatio;

    /**
     * When set and not empty, this must be six hex digits once '#' is removed.
     * getFeedCellPackageDetailsColor throws for any other length and replaces the alpha with its
     * own.
     */
    @ConfigKey("feed_cell_package_details_color")
    private String feedCellPackageDetailsColor;

    @ConfigKey("feed_cell_package_details_font_color")
    private String feedCellPackageDetailsFontColor;

    @ConfigKey("feed_cell_package_details_text_color")
    private String feedCellPackageDetailsTextColor;

    @ConfigKey("filter_cell_height_tablet")
    private Float filterCelHeightTablet;

    @ConfigKey("filter_cell_height")
    private Float filterCellHeight;

    @ConfigKey("focus_border_color")
    private String focusBorderColor;

    @ConfigKey("focus_border_thickness")
    private Float focusBorderThickness;

    @ConfigKey("force_uppercase_row_titles")
    private Boolean forceUppercaseRowTitles;

    @ConfigKey("force_widescreen_assets_thumbnails")
    private Boolean forceWideScreenAssetsThumbnails;

    @ConfigKey("form_row_button_height")
    private Float formRowButtonHeight;

    @ConfigKey("form_row_field_height")
    private Float formRowFieldHeight;

    @ConfigKey("form_row_text_height")
    private Float formRowTextHeight;

    @ConfigKey("form_row_textview_height")
    private Float formRowTextViewHeight;

    @ConfigKey("gamification_state_overlay_enabled")
    private Boolean gamificationStateOverlayEnabled;

    @ConfigKey("general_show_details")
    private Boolean generalShowDetails;

    @ConfigKey("general_show_minimal_details")
    private Boolean generalShowMinimalDetails;

    @ConfigKey("home_item_details_color")
    private String homeItemDetailsColor;

    @ConfigKey("home_row_title_color")
    private String homeRowTitleColor;

    @ConfigKey("home_row_title_font")
    private String homeRowTitleFont;

    @ConfigKey("home_row_title_font_size")
    private String homeRowTitleFontSize;

    @ConfigKey("inline_text_background_color")
    private String inlineTextBackgroundColor;

    @ConfigKey("inline_text_font")
    private String inlineTextFont;

    @ConfigKey("inline_text_font_color")
    private String inlineTextFontColor;

    @ConfigKey("inline_text_font_size")
    private String inlineTextFontSize;

    @ConfigKey("inline_text_row_height_factor")
    private Float inlineTextRowHeightFactor;

    @ConfigKey("italic_content_fonts_enabled")
    private Boolean italicContentFontsEnabled;

    @ConfigKey("landscape_header_height_factor")
    private Float landscapeHeaderHeightFactor;

    @ConfigKey("leaderboard_show_level")
    private Boolean leaderboardShowLevel;

    @ConfigKey("leaderboard_show_rank")
    private Boolean leaderboardShowRank;

    @ConfigKey("linear_use_light_style")
    private Boolean linearUseLightStyle;

    @ConfigKey("login_icon_enabled")
    private Boolean loginIconEnabled;

    @ConfigKey("lower_button_bar_inset")
    private Float lowerButtonBarInset;

    @ConfigKey("menu_account_cell_background_color")
    private String menuAccountCellBackGroundColor;

    @ConfigKey("menu_account_row_height")
    private Float menuAccountRowHeight;

    /**
     * getStatsBackgroundColor uses this key through getMenuBackgroundColor when
     * stats_background_color is missing.
     */
    @ConfigKey("menu_background_color")
    private String menuBackgroundColor;

    @ConfigKey("menu_cell_background_color")
    private String menuCellBackgroundColor;

    @ConfigKey("menu_cell_font")
    private String menuCellFont;

    @ConfigKey("menu_cell_font_size")
    private String menuCellFontSize;

    /**
     * getMenuCellTextColor returns this raw, and getMenuCellTextColorStream wraps it.
     * getMessageTextColor reaches this key through getMenuCellTextColorStream.
     */
    @ConfigKey("menu_cell_text_color")
    private String menuCellTextColor;

    @ConfigKey("menu_indicator_color")
    private String menuIndicatorColor;

    @ConfigKey("menu_row_height")
    private Float menuRowHeight;

    @ConfigKey("menu_section_divider_color")
    private String menuSectionDividerColor;

    @ConfigKey("menu_section_divider_height")
    private Float menuSectionDividerHeight;

    @ConfigKey("menu_section_icons_enabled")
    private Boolean menuSectionIconsEnabled;

    @ConfigKey("menu_section_title_color")
    private String menuSectionTitleColor;

    @ConfigKey("menu_title_enabled")
    private Boolean menuTitleEnabled;

    @ConfigKey("menu_title_font_size")
    private String menuTitleFontSize;

    @ConfigKey("menu_width")
    private Float menuWidth;

    @ConfigKey("message_header_background_color")
    private String messageHeaderBackgroundColor;

    @ConfigKey("message_options_background_color")
    private String messageOptionsBackgroundColor;

    @ConfigKey("message_text_color")
    private String messageTextColor;

    @ConfigKey("nav_background")
    private String navBackground;

    @ConfigKey("nav_background_height")
    private Float navBackgroundHeight;

    @ConfigKey("nav_controller_background_color")
    private String navControllerBackgroundColor;

    @ConfigKey("nav_logo_alignment")
    private String navLogoAlignment;

    @ConfigKey("nav_stripe_color")
    private String navStripeColor;

    @ConfigKey("nav_stripe_enabled")
    private Boolean navStripeEnabled;

    @ConfigKey("nav_stripe_height")
    private Float navStripeHeight;

    @ConfigKey("nav_tint")
    private String navTint;

    @ConfigKey("nav_title_alignment")
    private String navTitleAlignment;

    @ConfigKey("nav_title_color")
    private String navTitleColor;

    @ConfigKey("nav_title_font")
    private String navTitleFont;

    @ConfigKey("nav_title_font_size")
    private String navTitleFontSize;

    @ConfigKey("news_type_icons_enabled")
    private Boolean newsTypeIconEnabled;

    @ConfigKey("overlay_text_background_color")
    private String overlayTextBackgroundColor;

    @ConfigKey("overlay_text_font")
    private String overlayTextFont;

    @ConfigKey("overlay_text_font_color")
    private String overlayTextFontColor;

    @ConfigKey("overlay_text_font_size")
    private String overlayTextFontSize;

    @ConfigKey("pager_control_enabled")
    private Boolean pagerControlEnabled;

    @ConfigKey("pager_force_uppercase_titles")
    private Boolean pagerForceUppercaseTitles;

    @ConfigKey("pager_header_arrows_enabled")
    private Boolean pagerHeaderArrowEnabled;

    /**
     * Only getPagerTitleBackgroundColor reads this field. No separate key exists for the pager
     * title background color.
     */
    @ConfigKey("pager_header_background_color")
    private String pagerHeaderBackgroundColor;

    @ConfigKey("pager_header_color")
    private String pagerHeaderColor;

    @ConfigKey("pager_header_dimmed_text_color")
    private String pagerHeaderDimmedTextColor;

    @ConfigKey("pager_header_divider_color")
    private String pagerHeaderDividerColor;

    @ConfigKey("pager_header_divider_height")
    private Integer pagerHeaderDividerHeight;

    @ConfigKey("pager_header_highlight_bar_enabled")
    private Boolean pagerHeaderHighlightBarEnabled;

    @ConfigKey("pager_header_shadow_color")
    private String pagerHeaderShadowColor;

    @ConfigKey("pager_header_text_color")
    private String pagerHeaderTextColor;

    @ConfigKey("player_hide_controls")
    private Boolean playerHideControls;

    @ConfigKey("post_background_color")
    private String postBackgroundColor;

    @ConfigKey("post_reactions_bar_enabled")
    private Boolean postReactionsBarEnabled;

    @ConfigKey("post_spacing")
    private Integer postSpacing;

    @ConfigKey("post_status_attribute_color")
    private String postStatusAttributeColor;

    @ConfigKey("product_offering_terms_font_factor")
    private Float productOfferingTermsFontFactor;

    @ConfigKey("product_option_background_color")
    private String productOptionBackgroundColor;

    @ConfigKey("product_text_color")
    private String productTextColor;

    @ConfigKey("round_corners")
    private Boolean roundCorners;

    @ConfigKey("row_title_margin")
    private Integer rowTitleMargin;

    @ConfigKey("search_bar_background_color")
    private String searchBarBackgroundColor;

    @ConfigKey("search_disable_static_back")
    private Boolean searchDisableStaticBack;

    @ConfigKey("section_column_layout_spacing")
    private Float sectionColumnLayoutSpacing;

    @ConfigKey("section_header_font")
    private String sectionHeaderFont;

    @ConfigKey("section_header_font_color")
    private String sectionHeaderFontColor;

    @ConfigKey("section_header_font_size")
    private String sectionHeaderFontSize;

    @ConfigKey("section_header_logo_height")
    private Integer sectionHeaderLogoHeight;

    @ConfigKey("section_header_shadow_color")
    private String sectionHeaderShadowColor;

    @ConfigKey("section_header_shadow_disabled")
    private Boolean sectionHeaderShadowDisabled;

    @ConfigKey("section_pager_title_min_columns")
    private Integer sectionPagerTitleMinColumns;

    @ConfigKey("section_title_inset")
    private Float sectionTitleInset;

    @ConfigKey("section_title_margin")
    private Float sectionTitleMargin;

    @ConfigKey("shadow_color")
    private String shadowColor;

    @ConfigKey("shadow_offset")
    private Float shadowOffset;

    @ConfigKey("shadow_opacity")
    private Float shadowOpacity;

    @ConfigKey("shadow_radius")
    private Integer shadowRadius;

    @ConfigKey("show_ad_count")
    private Boolean showAdCount;

    @ConfigKey("show_language")
    private Boolean showLanguage;

    @ConfigKey("show_playlist_overlay")
    private Boolean showPlaylistOverlay;

    @ConfigKey("show_results_poll_state_overlay")
    private Boolean showResultsPollStateOverlay;

    @ConfigKey("show_season_episode_num")
    private Boolean showSeasonEpisodeNum;

    @ConfigKey("show_userlist_overlay")
    private Boolean showUserlistOverlay;

    @ConfigKey("slider_as_table_scale_factor")
    private Float sliderAsTableScaleFactor;

    @ConfigKey("slider_title_overlay_color")
    private String sliderTitleOverlayColor;

    @ConfigKey("slider_title_overlay_enabled")
    private Boolean sliderTitleOverlayEnabled;

    @ConfigKey("slider_width_tablet")
    private Integer sliderWidthTablet;

    @ConfigKey("split_view_detail_width")
    private Float splitViewDetailWidth;

    @ConfigKey("split_view_master_width")
    private Float splitViewMasterWidth;

    @ConfigKey("stats_background_color")
    private String statsBackgroundColor;

    @ConfigKey("stats_dividers_enabled")
    private Boolean statsDividersEnabled;

    @ConfigKey("stats_header_level_name_disabled")
    private Boolean statsHeaderLevelNameDisabled;

    @ConfigKey("stats_header_progress_details_enabled")
    private Boolean statsHeaderProgressDetailsEnabled;

    @ConfigKey("tab_back_extension")
    private Float tabBackExtension;

    @ConfigKey("tab_back_extension_tablet")
    private Float tabBackExtensionTablet;

    @ConfigKey("tab_background")
    private String tabBackground;

    @ConfigKey("tab_height")
    private Integer tabHeight;

    @ConfigKey("tab_hide_title")
    private Boolean tabHideTitle;

    @ConfigKey("tab_stripe_enabled")
    private Boolean tabStripeEnabled;

    @ConfigKey("tab_tint")
    private String tabTint;

    @ConfigKey("tab_use_overlay")
    private Boolean tabUseOverlay;

    @ConfigKey("table_row_margin")
    private Float tableRowMargin;

    /**
     * Table row heights come in poster, square, standard and widescreen styles, each with phone,
     * tablet and TV fields. Getters exist here only for the phone and tablet variants; they
     * convert with dpToPx and return 0 when the key is absent.
     */
    @ConfigKey("table_row_poster_height")
    private Float tableRowPosterHeight;

    @ConfigKey("table_row_poster_height_tablet")
    private Float tableRowPosterHeightTablet;

    @ConfigKey("table_row_poster_height_tv")
    private Float tableRowPosterHeightTv;

    @ConfigKey("table_row_square_height")
    private Float tableRowSquareHeight;

    @ConfigKey("table_row_square_height_tablet")
    private Float tableRowSquareHeightTablet;

    @ConfigKey("table_row_square_height_tv")
    private Float tableRowSquareHeightTv;

    @ConfigKey("table_row_standard_height")
    private Float tableRowStandardHeight;

    @ConfigKey("table_row_standard_height_tablet")
    private Float tableRowStandardHeightTablet;

    @ConfigKey("table_row_standard_height_tv")
    private Float tableRowStandardHeightTv;

    @ConfigKey("table_row_widescreen_height")
    private Float tableRowWideScreenHeight;

    @ConfigKey("table_row_widescreen_height_tablet")
    private Float tableRowWideScreenHeightTablet;

    @ConfigKey("table_row_widescreen_height_tv")
    private Float tableRowWideScreenHeightTv;

    /**
     * The base text color, parsed by getTextColor. Many getters fall back to it: assets text,
     * empty controller indicator, home row title and item details, and pager header text. Three
     * use it with reduced alpha: post background at 0.1, feed package details at 0.1 and dimmed
     * pager text at 0.5.
     */
    @ConfigKey("text_color")
    private String textColor;

    @ConfigKey("text_color_light_style")
    private String textColorLightStyle;

    @ConfigKey("tv_assets_footer_height")
    private Integer tvAssetsFooterHeight;

    @ConfigKey("tv_dark_blur_enabled")
    private Boolean tvDarkBlurEnabled;

    @ConfigKey("tv_footer_color")
    private String tvFooterColor;

    @ConfigKey("tv_footer_divider_color")
    private String tvFooterDividerColor;

    @ConfigKey("tv_footer_height")
    private Float tvFooterHeight;

    @ConfigKey("tv_header_color")
    private String tvHeaderColor;

    @ConfigKey("tv_header_divider_color")
    private String tvHeaderDividerColor;

    @ConfigKey("tv_header_height")
    private Float tvHeaderHeight;

    @ConfigKey("tv_header_top_margin")
    private Float tvHeaderTopMargin;

    @ConfigKey("tv_profile_overlay_width")
    private Integer tvProfileOverlayWidth;

    @ConfigKey("tv_side_menu_active_width")
    private Integer tvSideMenuActiveWidth;

    @ConfigKey("tv_side_menu_enabled")
    private Boolean tvSideMenuEnabled;

    @ConfigKey("tv_side_menu_icon_width")
    private Float tvSideMenuIconWidth;

    @ConfigKey("tv_side_menu_inset")
    private Integer tvSideMenuInset;

    @ConfigKey("tv_side_menu_spacing")
    private Integer tvSideMenuSpacing;

    @ConfigKey("tv_side_menu_width")
    private Integer tvSideMenuWidth;

    /**
     * getUserImagePercentRadius returns 50 when this key is absent, not 0.
     */
    @ConfigKey("user_image_percent_radius")
    private Float userImagePercentRadius;

    @ConfigKey("video_detailed_pause_overlay_enabled")
    private Boolean videoDetailedPauseOverlayEnabled;

    @ConfigKey("video_pause_overlay_background_color")
    private String videoPauseOverlayBackgroundColor;

    @ConfigKey("video_show_pause_overlay_on_load")
    private Boolean videoShowPauseOverlayOnLoad;

    @ConfigKey("video_small_back_button_enabled")
    private Boolean videoSmallBackButtonEnabled;

    // Image and video sizes asked of the server, per device type.
    @ConfigKey("image_scale")
    private Float imageScale;

    @ConfigKey("image_size")
    private Integer phoneImageSize;

    @ConfigKey("image_size_tablet")
    private Integer tabletImageSize;

    @ConfigKey("video_quality")
    private Integer phoneVideoQuality;

    @ConfigKey("video_quality_tablet")
    private Integer tabletVideoQuality;

    // Values read by single screens: playback details, next episode, product offering, forms,
    // the pager titles, markup cards, grids and the main screen's header.
    @ConfigKey("auto_play")
    private Boolean autoPlay;

    @ConfigKey("bold_font_enabled")
    private Boolean boldFontEnabled;

    @ConfigKey("bottom_margin")
    private Float bottomMargin;

    @ConfigKey("button_corner_radius")
    private Float buttonCornerRadius;

    @ConfigKey("divider_color")
    private String dividerColor;

    @ConfigKey("featured_background_color")
    private String featuredBackgroundColor;

    @ConfigKey("featured_foreground_color")
    private String featuredForegroundColor;

    @ConfigKey("featured_text_style")
    private String featuredTextStyle;

    @ConfigKey("field_corner_radius")
    private Integer fieldCornerRadius;

    @ConfigKey("hide_dividers")
    private Boolean hideDividers;

    @ConfigKey("horizontal_padding")
    private Float horizontalPadding;

    @ConfigKey("image_height")
    private Float imageHeight;

    @ConfigKey("image_margin")
    private Float imageMargin;

    @ConfigKey("image_margin_enabled")
    private Boolean imageMarginEnabled;

    @ConfigKey("inline_divider_enabled")
    private Boolean inlineDividerEnabled;

    @ConfigKey("label_color")
    private String labelColor;

    @ConfigKey("markup_background_color")
    private String markupBackgroundColor;

    @ConfigKey("markup_divider")
    private Boolean markupDivider;

    @ConfigKey("milestone_background_color")
    private String milestoneBackgroundColor;

    @ConfigKey("onboarding_required")
    private Boolean onboardingRequired;

    @ConfigKey("pager_title_background_enabled")
    private Boolean pagerTitleBackgroundEnabled;

    @ConfigKey("pager_title_padding")
    private Float pagerTitlePadding;

    @ConfigKey("pager_title_spacing")
    private Float pagerTitleSpacing;

    @ConfigKey("progress_color")
    private String progressColor;

    @ConfigKey("recent_watch_override")
    private Boolean recentWatchOverride;

    @ConfigKey("ripple_enabled")
    private Boolean rippleEnabled;

    @ConfigKey("secondary_text_size")
    private Float secondaryTextSize;

    @ConfigKey("section_header_shadow_base_height")
    private Float sectionHeaderShadowBaseHeight;

    @ConfigKey("section_header_shadow_image")
    private String sectionHeaderShadowImage;

    @ConfigKey("section_header_shadow_percent")
    private Float sectionHeaderShadowPercent;

    @ConfigKey("section_spacing")
    private Float sectionSpacing;

    @ConfigKey("section_tabs_enabled")
    private Boolean sectionTabsEnabled;

    @ConfigKey("show_description")
    private Boolean showDescription;

    @ConfigKey("show_header")
    private Boolean showHeader;

    @ConfigKey("suggested_count")
    private Integer suggestedCount;

    @ConfigKey("text_max_size")
    private Integer textMaxSize;

    @ConfigKey("title_background_color")
    private String titleBackgroundColor;

    @ConfigKey("title_height")
    private Float titleHeight;

    @ConfigKey("title_size_factor")
    private Integer titleSizeFactor;

    @ConfigKey("top_margin")
    private Float topMargin;

    @ConfigKey("video_header_offset")
    private Float videoHeaderOffset;

    @ConfigKey("white_background")
    private Boolean whiteBackground;

    /**
     * The size getters below return null for an absent key, so callers pick their own default.
     */
    public Float getImageScale() {
        return imageScale;
    }

    public Integer getPhoneImageSize() {
        return phoneImageSize;
    }

    public Integer getTabletImageSize() {
        return tabletImageSize;
    }

    public Integer getPhoneVideoQuality() {
        return phoneVideoQuality;
    }

    public Integer getTabletVideoQuality() {
        return tabletVideoQuality;
    }

    public String getAppSecondaryFontColor() {
        return appSecondaryFontColor;
    }

    /**
     * Absent gives 2 rather than the 0 most float getters use, and a set value is returned
     * unscaled.
     */
    public float getInlineTextRowHeightFactor() {
        return inlineTextRowHeightFactor != null ? inlineTextRowHeightFactor : 2;
    }

    /**
     * Returns 0 when the key is absent. A set value is passed through LabelUtils.dpToPx, and the
     * getter's result is a float.
     */
    public float getShadowOffset() {
        return shadowOffset != null ? LabelUtils.dpToPx(shadowOffset) : 0;
    }

    /**
     * True only when general_show_details is true and isUserPrefEnabled() is false, so turning
     * that setting on hides general details whatever the config says. isUserPrefEnabled is
     * evaluated first and reads settings again on each call, even when the key is absent.
     */
    public boolean shouldShowGeneralDetails() {
        return (!isUserPrefEnabled() && generalShowDetails != null && generalShowDetails);
    }

    /**
     * Defaults to 0.4 when landscape_header_height_factor is absent. The value is a plain factor
     * with no unit conversion.
     */
    public float getLandscapeHeaderHeightFactor() {
        return landscapeHeaderHeightFactor != null ? landscapeHeaderHeightFactor : 0.4f;
    }

    public float getShadowOpacity() {
        return shadowOpacity != null ? shadowOpacity : 0;
    }

    /**
     * Uses the same gate as shouldShowGeneralDetails, applied to general_show_minimal_details.
     * Neither method checks the other, so both can return true at once.
     */
    public boolean shouldShowMinimalDetails() {
        return (!isUserPrefEnabled() && generalShowMinimalDetails != null && generalShowMinimalDetails);
    }

    public String getAppSecondaryFontSize() {
        return appSecondaryFontSize;
    }

    public int getMenuAccountCellBackgroundColor() {
        return LabelUtils.parseColor(menuAccountCellBackGroundColor);
    }

    public int getShadowRadius() {
        return shadowRadius != null ? shadowRadius : 0;
    }

    public boolean isItalicContentFontsEnabled() {
        return (italicContentFontsEnabled != null && italicContentFontsEnabled);
    }

    public String getAppSecondaryItalicFont() {
        return appSecondaryItalicFont;
    }

    public int getMenuAccountRowHeight() {
        return menuAccountRowHeight != null ? LabelUtils.dpToPx(menuAccountRowHeight) : 0;
    }

    public float getSliderAsTableScaleFactor() {
        return sliderAsTableScaleFactor != null ? sliderAsTableScaleFactor : 0;
    }

    public boolean isLeaderboardShowLevel() {
        return leaderboardShowLevel != null && leaderboardShowLevel;
    }

    public int getAssetsBackgroundColor() {
        return LabelUtils.parseColor(assetsBackgroundColor);
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as unset, so either one returns the
     * fixed fallback color int. Any other string is parsed. getStatsBackgroundColor relies on this
     * method for its own fallback.
     */
    public int getMenuBackgroundColor() {
        return TextUtils.isEmpty(menuBackgroundColor) ? -2013265920 : LabelUtils.parseColor(menuBackgroundColor);
    }

    public int getSliderTitleOverlayColor() {
        return LabelUtils.parseColor(sliderTitleOverlayColor);
    }

    public boolean isLeaderboardShowRank() {
        return leaderboardShowRank != null && leaderboardShowRank;
    }

    public int getAssetsGroupBackgroundColor() {
        return LabelUtils.parseColor(assetsGroupBackgroundColor);
    }

    public int getMenuCellBackgroundColor() {
        return LabelUtils.parseColor(menuCellBackgroundColor);
    }

    public int getSliderWidthTablet() {
        return sliderWidthTablet != null ? LabelUtils.dpToPx(sliderWidthTablet) : 0;
    }

    /**
     * Reads current settings through ConfigurationLoader.observeSettings, maps them with
     * AppConfig::isLinearEnabledInCountry and ends the chain with Boolean.FALSE. Nothing is
     * cached, so every caller, including the two detail-visibility checks, reads the settings
     * again. The method is final in a final class.
     */
    public final boolean isUserPrefEnabled() {
        return ConfigurationLoader.observeSettings()
            .e(AppConfig::isLinearEnabledInCountry)
            .i(Boolean.FALSE);
    }

    public int getAssetsHeaderColor() {
        return LabelUtils.parseColor(assetsHeaderColor);
    }

    /**
     * Only null falls back to app_primary_font. An empty menu_cell_font string is returned as it
     * is.
     */
    public String getMenuCellFontOrPrimary() {
        return menuCellFont != null ? menuCellFont : appPrimaryFont;
    }

    /**
     * getMenuBackgroundColor() is an argument, so it runs even when stats_background_color is set.
     * When neither key is set, the result is that method's fixed fallback color.
     */
    public int getStatsBackgroundColor() {
        return LabelUtils.parseColorOrDefault(statsBackgroundColor, getMenuBackgroundColor());
    }

    public boolean isLinearUseLightStyle() {
        return (linearUseLightStyle != null && linearUseLightStyle);
    }

    /**
     * Only a null assets_text_color falls back to text_color; an empty string is still chosen.
     * Whichever string is chosen is then parsed once by LabelUtils.parseColor.
     */
    public int getAssetsTextColor() {
        return LabelUtils.parseColor(assetsTextColor != null ? assetsTextColor : textColor);
    }

    public String getMenuCellFontSize() {
        return menuCellFontSize;
    }

    /**
     * Returned as a plain float with no dpToPx call, unlike getTvHeaderTopMargin and
     * getTvFooterHeight, which return converted ints.
     */
    public float getTvHeaderHeight() {
        return tvHeaderHeight != null ? tvHeaderHeight : 0;
    }

    public boolean isLoginIconEnabled() {
        return loginIconEnabled != null && loginIconEnabled;
    }

    /**
     * The context argument is not read. The method returns banner_gradient_color when it is
     * non-null, otherwise the raw app_background string, which may itself be null.
     */
    public String getBannerGradientColorOrBackground(Context context) {
        return bannerGradientColor == null ? appBackground : bannerGradientColor;
    }

    public String getMenuCellTextColor() {
        return menuCellTextColor;
    }

    public int getTvHeaderTopMargin() {
        return tvHeaderTopMargin != null ? LabelUtils.dpToPx(tvHeaderTopMargin) : 0;
    }

    public boolean isMenuTitleEnabled() {
        return menuTitleEnabled != null && menuTitleEnabled;
    }

    /**
     * Returns the configured float unconverted, or 0 when banner_height is absent.
     */
    public float getBannerHeight() {
        Integer counter = AppUtils.counter;
        return bannerHeight != null ? bannerHeight : 0;
    }

    /**
     * getAppColor() is an argument of the chain, so app_color is parsed on every call, even when
     * menu_indicator_color is set.
     */
    public int getMenuIndicatorColor() {
        return h.a.s.g(menuIndicatorColor)
            .e(LabelUtils::parseColor)
            .i(getAppColor());
    }

    public int getTvProfileOverlayWidth() {
        return tvProfileOverlayWidth != null ? LabelUtils.dpToPx(tvProfileOverlayWidth) : 0;
    }

    public boolean isNavStripeEnabled() {
        return navStripeEnabled != null && navStripeEnabled;
    }

    /**
     * Branches on null before the chain. A set bannerLogoHeight is wrapped by h.a.s.g and mapped
     * through Integer::new, and an absent one is replaced by h.a.s.f(7).
     */
    public h.a.s<Integer> getBannerLogoHeight() {
        return bannerLogoHeight != null ? h.a.s.g(bannerLogoHeight).e(Integer::new) : h.a.s.f(7);
    }

    public int getMenuRowHeight() {
        return menuRowHeight != null ? LabelUtils.dpToPx(menuRowHeight) : 0;
    }

    public int getTabHeight() {
        return tabHeight != null ? LabelUtils.dpToPx(tabHeight) : 0;
    }

    public boolean isNewsTypeIconEnabled() {
        return (newsTypeIconEnabled != null && newsTypeIconEnabled);
    }

    public int getButtonDisabledLowerGradient() {
        return LabelUtils.parseColor(buttonDisabledLowerGradient);
    }

    public int getMenuSectionDividerColor() {
        return LabelUtils.parseColor(menuSectionDividerColor);
    }

    public int getTableRowPosterHeight() {
        return tableRowPosterHeight != null ? LabelUtils.dpToPx(tableRowPosterHeight) : 0;
    }

    public boolean isPagerForceUppercaseTitles() {
        return pagerForceUppercaseTitles != null && pagerForceUppercaseTitles;
    }

    public int getButtonDisabledUpperGradient() {
        return LabelUtils.parseColor(buttonDisabledUpperGradient);
    }

    public int getMenuSectionDividerHeight() {
        return menuSectionDividerHeight != null ? LabelUtils.dpToPx(menuSectionDividerHeight) : 0;
    }

    public int getTableRowPosterHeightTablet() {
        return tableRowPosterHeightTablet != null ? LabelUtils.dpToPx(tableRowPosterHeightTablet) : 0;
    }

    public boolean isPagerHeaderArrowEnabled() {
        Integer counter = AppUtils.counter;
        return pagerHeaderArrowEnabled != null && pagerHeaderArrowEnabled;
    }

    public int getButtonEnabledLowerGradient() {
        return LabelUtils.parseColor(buttonEnabledLowerGradient);
    }

    public boolean isMenuSectionIconsEnabled() {
        return (menuSectionIconsEnabled != null && menuSectionIconsEnabled);
    }

    public int getTableRowSquareHeight() {
        return tableRowSquareHeight != null ? LabelUtils.dpToPx(tableRowSquareHeight) : 0;
    }

    public boolean isPagerHeaderHighlightBarEnabled() {
        return pagerHeaderHighlightBarEnabled != null && pagerHeaderHighlightBarEnabled;
    }

    public int getButtonEnabledUpperGradient() {
        return LabelUtils.parseColor(buttonEnabledUpperGradient);
    }

    public int getMenuSectionTitleColor() {
        return LabelUtils.parseColor(menuSectionTitleColor);
    }

    public int getTableRowSquareHeightTablet() {
        return tableRowSquareHeightTablet != null ? LabelUtils.dpToPx(tableRowSquareHeightTablet) : 0;
    }

    /**
     * Defaults to true when post_reactions_bar_enabled is absent, unlike most boolean getters in
     * this class.
     */
    public boolean isPostReactionsBarEnabled() {
        return postReactionsBarEnabled != null ? postReactionsBarEnabled : true;
    }

    /**
     * Asks App.instance for the device info on each call. On a tablet only the _tablet field
     * counts, and a missing one gives 0 rather than the phone value. For example, a phone value of
     * 3.0 with no tablet key gives 3.0 on a phone and 0 on a tablet.
     */
    public float getCollectionItemsPerRowPoster() {
        return App.instance.appComponent.getDeviceInfo().isTablet()
                ? collectionItemsPerRowPosterTablet != null ? collectionItemsPerRowPosterTablet : 0
                : collectionItemsPerRowPoster != null ? collectionItemsPerRowPoster : 0;
    }

    public String getMenuTitleFontSize() {
        return menuTitleFontSize;
    }

    public int getTableRowStandardHeight() {
        return tableRowStandardHeight != null ? LabelUtils.dpToPx(tableRowStandardHeight) : 0;
    }

    public boolean isRoundCorners() {
        return roundCorners != null && roundCorners;
    }

    /**
     * Same tablet split as getCollectionItemsPerRowPoster, applied to the square keys. A tablet
     * with no _tablet value gets 0.
     */
    public float getCollectionItemsPerRowSquare() {
        return App.instance.appComponent.getDeviceInfo().isTablet()
                ? collectionItemsPerRowSquareTablet != null ? collectionItemsPerRowSquareTablet : 0
                : collectionItemsPerRowSquare != null ? collectionItemsPerRowSquare : 0;
    }

    /**
     * Passes -1 as the fallback to parseColorOrDefault. getSearchBarBackgroundColor and
     * getProductOptionBackgroundColor end with the same literal.
     */
    public int getMessageHeaderBackgroundColor() {
        return LabelUtils.parseColorOrDefault(messageHeaderBackgroundColor, -1);
    }

    public int getTableRowStandardHeightTablet() {
        return tableRowStandardHeightTablet != null ? LabelUtils.dpToPx(tableRowStandardHeightTablet) : 0;
    }

    public boolean isSectionHeaderShadowDisabled() {
        return sectionHeaderShadowDisabled != null && sectionHeaderShadowDisabled;
    }

    public int getTableRowWideScreenHeight() {
        return tableRowWideScreenHeight != null ? LabelUtils.dpToPx(tableRowWideScreenHeight) : 0;
    }

    public boolean isShowAdCount() {
        return showAdCount != null && showAdCount;
    }

    /**
     * Same tablet split as getCollectionItemsPerRowPoster, applied to the standard keys.
     */
    public float getCollectionItemsPerRowStandard() {
        return App.instance.appComponent.getDeviceInfo().isTablet()
                ? collectionItemsPerRowStandardTablet != null ? collectionItemsPerRowStandardTablet : 0
                : collectionItemsPerRowStandard != null ? collectionItemsPerRowStandard : 0;
    }

    public int getTableRowWideScreenHeightTablet() {
        return tableRowWideScreenHeightTablet != null ? LabelUtils.dpToPx(tableRowWideScreenHeightTablet) : 0;
    }

    /**
     * Same tablet split as getCollectionItemsPerRowPoster, applied to the widescreen keys.
     */
    public float getCollectionItemsPerRowWidescreen() {
        return App.instance.appComponent.getDeviceInfo().isTablet()
                ? collectionItemsPerRowWidescreenTablet != null ? collectionItemsPerRowWidescreenTablet : 0
                : collectionItemsPerRowWidescreen != null ? collectionItemsPerRowWidescreen : 0;
    }

    /**
     * The fallback is getAppColor() passed through LabelUtils.withAlpha at 0.6. Both calls run on
     * every call, even when message_options_background_color is set.
     */
    public int getMessageOptionsBackgroundColor() {
        return LabelUtils.parseColorOrDefault(messageOptionsBackgroundColor, LabelUtils.withAlpha(getAppColor(), 0.6f));
    }

    public boolean isShowLanguage() {
        return showLanguage != null && showLanguage;
    }

    public int getCollectionMargin() {
        return collectionMargin != null ? LabelUtils.dpToPx(collectionMargin) : 0;
    }

    /**
     * The chain starts from message_text_color, reaches menu_cell_text_color through
     * getMenuCellTextColorStream, maps with LabelUtils::parseColor and ends with 0. This is the
     * only getter here that brings in the menu cell text color.
     */
    public int getMessageTextColor() {
        return h.a.s.g(messageTextColor)
            .h(this::getMenuCellTextColorStream)
            .e(LabelUtils::parseColor)
            .i(0);
    }

    public int getTextColor() {
        return LabelUtils.parseColor(textColor);
    }

    public boolean isShowPlaylistOverlay() {
        return showPlaylistOverlay != null && showPlaylistOverlay;
    }

    public int getContentBorderColor() {
        return LabelUtils.parseColor(contentBorderColor);
    }

    public String getNavBackground() {
        return navBackground;
    }

    public int getTextColorLightStyle() {
        return LabelUtils.parseColor(textColorLightStyle);
    }

    public boolean isShowSeasonEpisodeNum() {
        return showSeasonEpisodeNum != null && showSeasonEpisodeNum;
    }

    public int getContentBorderThickness() {
        return contentBorderThickness != null ? LabelUtils.dpToPx(contentBorderThickness) : 0;
    }

    public int getNavBackgroundHeight() {
        return navBackgroundHeight != null ? LabelUtils.dpToPx(navBackgroundHeight) : 0;
    }

    /**
     * The unparsed text_color string, for callers that need the string itself rather than the int
     * from getTextColor.
     */
    public String getTextColorRaw() {
        return textColor;
    }

    public boolean isShowUserlistOverlay() {
        return showUserlistOverlay != null && showUserlistOverlay;
    }

    public String getNavLogoAlignment() {
        return navLogoAlignment;
    }

    public int getTvFooterColor() {
        return LabelUtils.parseColor(tvFooterColor);
    }

    public boolean isSliderTitleOverlayEnabled() {
        return sliderTitleOverlayEnabled != null && sliderTitleOverlayEnabled;
    }

    public int getContentHeaderBackgroundColor() {
        return LabelUtils.parseColor(contentHeaderBackgroundColor);
    }

    /**
     * A null or empty nav_stripe_color falls back to getAppColor(). Because this is a ternary,
     * app_color is parsed only on that branch.
     */
    public int getNavStripeColor() {
        return TextUtils.isEmpty(navStripeColor) ? getAppColor() : LabelUtils.parseColor(navStripeColor);
    }

    public int getTvFooterHeight() {
        return tvFooterHeight != null ? LabelUtils.dpToPx(tvFooterHeight) : 0;
    }

    public boolean isStatsDividersEnabled() {
        return statsDividersEnabled != null && statsDividersEnabled;
    }

    /**
     * Returned as configured, without dpToPx, and 0 when the key is absent.
     */
    public int getContentThumbRadius() {
        return contentThumbRadius != null ? contentThumbRadius : 0;
    }

    /**
     * getDividerHeight() is an argument of the chain, so divider_height is read and converted on
     * every call, even when nav_stripe_height is set. The set value itself passes through
     * LabelUtils::dpToPx.
     */
    public int getNavStripeHeight() {
        return h.a.s.g(navStripeHeight)
            .e(LabelUtils::dpToPx)
            .i(getDividerHeight());
    }

    public String getTvHeaderColor() {
        return tvHeaderColor;
    }

    public boolean isStatsHeaderLevelNameDisabled() {
        return statsHeaderLevelNameDisabled != null && statsHeaderLevelNameDisabled;
    }

    public int getContentThumbSliderRadius() {
        return contentThumbSliderRadius != null ? contentThumbSliderRadius : 0;
    }

    public int getNavTint() {
        return LabelUtils.parseColor(navTint);
    }

    public int getTvHeaderDividerColor() {
        return LabelUtils.parseColor(tvHeaderDividerColor);
    }

    public boolean shouldShowStatsHeaderProgressDetails() {
        return statsHeaderProgressDetailsEnabled != null && statsHeaderProgressDetailsEnabled;
    }

    public int getContentThumbSliderWidth() {
        return contentThumbSliderWidth != null ? contentThumbSliderWidth : 0;
    }

    public String getNavTitleAlignment() {
        return navTitleAlignment;
    }

    /**
     * Defaults to 50 when user_image_percent_radius is absent and is returned as a plain float.
     */
    public float getUserImagePercentRadius() {
        return userImagePercentRadius != null ? userImagePercentRadius : 50;
    }

    public boolean isTvSideMenuEnabled() {
        return tvSideMenuEnabled != null && tvSideMenuEnabled;
    }

    public int getContentThumbWidth() {
        return contentThumbWidth != null ? contentThumbWidth : 0;
    }

    public String getNavTitleColor() {
        return navTitleColor;
    }

    /**
     * The tab bar's background (a colour, an image URL or a drawable name); null when unset.
     */
    public String getTabBackground() {
        return tabBackground;
    }

    /**
     * The colour of the chosen tab; null when unset.
     */
    public String getTabTint() {
        return tabTint;
    }

    public int getVideoPauseOverlayBackgroundColor() {
        return LabelUtils.parseColor(videoPauseOverlayBackgroundColor);
    }

    public boolean isVideoDetailedPauseOverlayEnabled() {
        return videoDetailedPauseOverlayEnabled != null && videoDetailedPauseOverlayEnabled;
    }

    public int getCuesHelpOverlayShowCount() {
        return cuesHelpOverlayShowCount != null ? cuesHelpOverlayShowCount : 0;
    }

    public String getNavTitleFont() {
        return navTitleFont;
    }

    public boolean isAssetUseLightStyle() {
        return assetUseLightStyle != null && assetUseLightStyle;
    }

    public boolean isVideoShowPauseOverlayOnLoad() {
        return videoShowPauseOverlayOnLoad != null && videoShowPauseOverlayOnLoad;
    }

    /**
     * Returns 0 when the key is absent. getNavStripeHeight also calls this method as its fallback.
     */
    public int getDividerHeight() {
        return dividerHeight != null ? LabelUtils.dpToPx(dividerHeight) : 0;
    }

    public String getNavTitleFontSize() {
        return navTitleFontSize;
    }

    public boolean isAssetsShowDetails() {
        return (assetsShowDetails != null && assetsShowDetails);
    }

    public boolean isVideoSmallBackButtonEnabled() {
        return videoSmallBackButtonEnabled != null && videoSmallBackButtonEnabled;
    }

    /**
     * An absent edge_margin gives the unconverted literal 1, while a set value of 1 goes through
     * dpToPx and can come out different. getPostSpacing falls back to this method.
     */
    public int getEdgeMargin() {
        return edgeMargin != null ? LabelUtils.dpToPx(edgeMargin) : 1;
    }

    /**
     * Passes a fixed fallback color int to parseColorOrDefault. getInlineTextBackgroundColor
     * passes the same int.
     */
    public int getOverlayTextBackgroundColor() {
        return LabelUtils.parseColorOrDefault(overlayTextBackgroundColor, -1442840576);
    }

    public boolean isBannerDetailsOpacityDisabled() {
        return bannerDetailsOpacityDisabled != null && bannerDetailsOpacityDisabled;
    }

    /**
     * Wraps the raw menu_cell_text_color string with h.a.s.g. getMessageTextColor passes this
     * method as a method reference.
     */
    public h.a.s<String> getMenuCellTextColorStream() {
        return h.a.s.g(menuCellTextColor);
    }

    public float getElementsCornerRadiusRatio() {
        return elementsCornerRadiusRatio != null ? elementsCornerRadiusRatio : 0;
    }

    public String getOverlayTextFont() {
        return overlayTextFont;
    }

    // The banner is always reported as disabled, whatever the configured value.
    public boolean isBannerEnabled() {
        Integer counter = AppUtils.counter;
        Boolean bannerEnabled = this.bannerEnabled;
        return false;
    }

    public boolean isPlayerHideControls() {
        return playerHideControls != null && playerHideControls;
    }

    public int getEmphasizedTextUnderlineThickness() {
        return emphasizedTextUnderlineThickness == null
                ? 0
                : LabelUtils.dpToPx(emphasizedTextUnderlineThickness);
    }

    public String getOverlayTextFontColor() {
        return overlayTextFontColor;
    }

    public boolean isBufferingIndicatorEnabled() {
        return bufferingIndicatorEnabled != null && bufferingIndicatorEnabled;
    }

    public boolean isShowResultsPollStateOverlay() {
        return showResultsPollStateOverlay != null && showResultsPollStateOverlay;
    }

    public boolean isDisableFinishViewSuggestions() {
        return disableFinishViewSuggestions != null && disableFinishViewSuggestions;
    }

    /**
     * The fallback getTextColor() is an argument, so text_color is parsed on every call, even when
     * the indicator key is set.
     */
    public int getEmptyControllerIndicatorColor() {
        return LabelUtils.parseColorOrDefault(emptyControllerIndicatorColor, getTextColor());
    }

    public String getOverlayTextFontSize() {
        return overlayTextFontSize;
    }

    public boolean isButtonTextShadowEnabled() {
        return buttonTextShadowEnabled != null && buttonTextShadowEnabled;
    }

    /**
     * The context argument is not read. The raw app_background string is returned and may be null.
     */
    public String getAppBackground(Context context) {
        return appBackground;
    }

    public float getFeatureButtonRatio() {
        return featureButtonRatio != null ? featureButtonRatio : 0;
    }

    /**
     * Null or empty gives the same fixed fallback int that getMenuBackgroundColor uses. Any other
     * string is parsed.
     */
    public int getPagerHeaderColor() {
        return TextUtils.isEmpty(pagerHeaderColor) ? -2013265920 : LabelUtils.parseColor(pagerHeaderColor);
    }

    /**
     * Defaults to true when category_color_strip_enabled is absent.
     */
    public boolean isCategoryColorStripeEnabled() {
        return categoryColorStripeEnabled != null ? categoryColorStripeEnabled : true;
    }

    public String getAppBannerDetailsFont() {
        return appBannerDetailsFont;
    }

    /**
     * Checks three cases in order. Null falls back to the text color at 0.1 alpha through
     * LabelUtils.withAlpha, an empty string gives 0, and any other value is validated and then
     * given a fixed alpha in place of its own.
     */
    public int getFeedCellPackageDetailsColor() {
        if (feedCellPackageDetailsColor == null) {
            return LabelUtils.withAlpha(getTextColor(), 0.1f);
        }
        // TextUtils.isEmpty can only be true here for the empty string, because null has already
        // returned above.
        if (TextUtils.isEmpty(feedCellPackageDetailsColor)) {
            return 0;
        }
        // trim() followed by removing every '#' leaves only the digit count. For example,
        // "#336699" gives 6 and passes, while "#80336699" gives 8 and throws
        // IllegalArgumentException, so eight-digit input never reaches parseColor.
        if (feedCellPackageDetailsColor.trim().replaceAll("#", "").length() != 6) {
            throw new IllegalArgumentException("Unknown color: " + feedCellPackageDetailsColor
                    + ". Supported format are: #RRGGBB");
        }
        // 10% opacity (0.1 * 255)
        int alpha = Math.round(25.5f);
        // Color.parseColor receives the original string, not the trimmed copy used in the length
        // check.
        int color = Color.parseColor(feedCellPackageDetailsColor);
        // Keeps only the red, green and blue channels and uses Math.round(25.5f) as the alpha,
        // which rounds to 26. For example, "#336699" becomes Color.argb(26, 0x33, 0x66, 0x99).
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Null or empty gives getTextColor() passed through withAlpha at 0.5. A set value is parsed as
     * given.
     */
    public int getPagerHeaderDimmedTextColor() {
        return TextUtils.isEmpty(pagerHeaderDimmedTextColor)
                ? LabelUtils.withAlpha(getTextColor(), 0.5f)
                : LabelUtils.parseColor(pagerHeaderDimmedTextColor);
    }

    public boolean isCollectionCellDetailsEnabled() {
        return collectionCellDetailsEnabled != null && collectionCellDetailsEnabled;
    }

    public String getAppBannerFont() {
        return appBannerFont;
    }

    /**
     * Null or empty falls back to getAppSecondaryColor(), which runs only on that branch.
     */
    public int getFeedCellPackageDetailsTextColor() {
        return TextUtils.isEmpty(feedCellPackageDetailsTextColor)
                ? getAppSecondaryColor()
                : LabelUtils.parseColor(feedCellPackageDetailsTextColor);
    }

    /**
     * Null or empty gives 0, while the other pager header colors fall back to the text color or a
     * fixed color int.
     */
    public int getPagerHeaderDividerColor() {
        return TextUtils.isEmpty(pagerHeaderDividerColor) ? 0 : LabelUtils.parseColor(pagerHeaderDividerColor);
    }

    public boolean isContentBorderEnabled() {
        return contentBorderEnabled != null && contentBorderEnabled;
    }

    public String getAppBannerFontColor() {
        return appBannerFontColor;
    }

    public int getFocusBorderColor() {
        return LabelUtils.parseColor(focusBorderColor);
    }

    /**
     * Returned as the configured integer without dpToPx, and 0 when the key is absent.
     */
    public int getPagerHeaderDividerHeight() {
        return pagerHeaderDividerHeight != null ? pagerHeaderDividerHeight : 0;
    }

    public boolean isContentDetailViewAllBorderEnabled() {
        return contentDetailViewAllBorderEnabled != null && contentDetailViewAllBorderEnabled;
    }

    public String getAppBannerFontSize() {
        return appBannerFontSize;
    }

    /**
     * Returned as a plain float with no dpToPx call, and 0 when the key is absent.
     */
    public float getFocusBorderThickness() {
        return focusBorderThickness != null ? focusBorderThickness : 0;
    }

    public int getPagerHeaderShadowColor() {
        return LabelUtils.parseColor(pagerHeaderShadowColor);
    }

    public boolean isContentDetailsAsViewAllEnabled() {
        return contentDetailsAsViewAllEnabled != null && contentDetailsAsViewAllEnabled;
    }

    /**
     * Many getters use this as a fallback, so an unparseable app_color affects each of them, not
     * only this one.
     */
    public int getAppColor() {
        return LabelUtils.parseColor(appColor);
    }

    public int getFormRowButtonHeight() {
        return formRowButtonHeight == null ? 0 : LabelUtils.dpToPx(formRowButtonHeight);
    }

    /**
     * Only null or empty falls back to getTextColor(). Any other value is parsed as the pager
     * header text color.
     */
    public int getPagerHeaderTextColor() {
        return TextUtils.isEmpty(pagerHeaderTextColor)
                ? getTextColor()
                : LabelUtils.parseColor(pagerHeaderTextColor);
    }

    public boolean isContentDetailsDisableProgressBar() {
        return contentDetailsDisableProgressBar != null && contentDetailsDisableProgressBar;
    }

    public String getAppErrorFont() {
        return appErrorFont;
    }

    public int getFormRowFieldHeight() {
        return formRowFieldHeight == null ? 0 : LabelUtils.dpToPx(formRowFieldHeight);
    }

    /**
     * The fallback, getTextColor() at 0.1 alpha through withAlpha, is an argument, so it is
     * computed on every call.
     */
    public int getPostBackgroundColor() {
        return h.a.s.g(postBackgroundColor)
            .e(LabelUtils::parseColor)
            .i(LabelUtils.withAlpha(getTextColor(), 0.1f));
    }

    public boolean isContentDetailsDisableSubtitle() {
        return contentDetailsDisableSubtitle != null && contentDetailsDisableSubtitle;
    }

    public String getAppErrorFontColor() {
        return appErrorFontColor;
    }

    public int getFormRowTextHeight() {
        return formRowTextHeight == null ? 0 : LabelUtils.dpToPx(formRowTextHeight);
    }

    /**
     * post_spacing is mapped through PostSpacingMapper.INSTANCE. getEdgeMargin() is evaluated as
     * the last argument on every call, and gives 1 when edge_margin is absent.
     */
    public int getPostSpacing() {
        return h.a.s.g(postSpacing)
            .e(PostSpacingMapper.INSTANCE)
            .i(getEdgeMargin());
    }

    public boolean isDisableAssetsStripes() {
        return disableAssetsStripes != null && disableAssetsStripes;
    }

    public String getAppErrorFontSize() {
        return appErrorFontSize;
    }

    public int getFormRowTextViewHeight() {
        return formRowTextViewHeight == null ? 0 : LabelUtils.dpToPx(formRowTextViewHeight);
    }

    /**
     * getAppColor() is an argument, so app_color is parsed on every call, even when
     * post_status_attribute_color is set.
     */
    public int getPostStatusAttributeColor() {
        return h.a.s.g(postStatusAttributeColor)
            .e(LabelUtils::parseColor)
            .i(getAppColor());
    }

    public boolean isDisableContentImageShadows() {
        return disableContentImageShadows != null && disableContentImageShadows;
    }

    public String getAppPagerTitleFontSize() {
        return appPagerTitleFontSize;
    }

    /**
     * Only null falls back to getTextColor(). An empty string is still handed to
     * LabelUtils.parseColor.
     */
    public int getHomeItemDetailsColor() {
        return homeItemDetailsColor != null
                ? LabelUtils.parseColor(homeItemDetailsColor)
                : getTextColor();
    }

    /**
     * Defaults to 0.7 when product_offering_terms_font_factor is absent.
     */
    public float getProductOfferingTermsFontFactor() {
        return productOfferingTermsFontFactor != null ? productOfferingTermsFontFactor : .7f;
    }

    public boolean isDisableFeatureNextPrevious() {
        return disableFeatureNextPrevious != null && disableFeatureNextPrevious;
    }

    /**
     * Picks app_pager_title_font_size, or app_secondary_font_size when that is null, then runs
     * Integer.parseInt and LabelUtils.dpToPx. "16" parses to 16, "16.5" or "16sp" throws
     * NumberFormatException, and if both keys are null parseInt(null) also throws
     * NumberFormatException.
     */
    public int getAppPagerTitleFontSizePx() {
        return LabelUtils
            .dpToPx(Integer.parseInt(appPagerTitleFontSize == null ? appSecondaryFontSize : appPagerTitleFontSize));
    }

    /**
     * Same null-only fallback as getHomeItemDetailsColor. getHomeRowTitleColor returns the same
     * key raw.
     */
    public int getHomeRowTitleColorOrText() {
        return homeRowTitleColor != null
                ? LabelUtils.parseColor(homeRowTitleColor)
                : getTextColor();
    }

    /**
     * Maps product_option_background_color with LabelUtils::parseColor and ends with the literal
     * -1, the same value getMessageHeaderBackgroundColor passes.
     */
    public int getProductOptionBackgroundColor() {
        return h.a.s.g(productOptionBackgroundColor)
            .e(LabelUtils::parseColor)
            .i(-1);
    }

    public boolean isDisableWaterMark() {
        return disableWaterMark != null && disableWaterMark;
    }

    public String getAppPrimaryFont() {
        return appPrimaryFont;
    }

    public String getHomeRowTitleFont() {
        return homeRowTitleFont;
    }

    /**
     * A new ProductTextColorFallback is built with this instance on every call, even when
     * product_text_color is set. The chain ends with 0.
     */
    public int getProductTextColor() {
        return h.a.s.g(productTextColor)
            .e(LabelUtils::parseColor)
            .h(new ProductTextColorFallback(this))
            .i(0);
    }

    public boolean isDownloadsIconEnabled() {
        return downloadsIconEnabled != null && downloadsIconEnabled;
    }

    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }

    public String getAppPrimaryFontColor() {
        return appPrimaryFontColor;
    }

    public String getHomeRowTitleColor() {
        return homeRowTitleColor;
    }

    /**
     * Passes -1 as the fallback, the same literal getMessageHeaderBackgroundColor uses.
     */
    public int getSearchBarBackgroundColor() {
        return LabelUtils.parseColorOrDefault(searchBarBackgroundColor, -1);
    }

    public boolean isEnableQuickPost() {
        return enableQuickPost != null && enableQuickPost;
    }

    public String getAppPrimaryFontSize() {
        return appPrimaryFontSize;
    }

    public String getHomeRowTitleFontSize() {
        return homeRowTitleFontSize;
    }

    public String getSectionHeaderFont() {
        return sectionHeaderFont;
    }

    public boolean isEpgCellDividerEnabled() {
        return epgCellDividerEnabled != null && epgCellDividerEnabled;
    }

    public String getAppPrimaryItalicFont() {
        return appPrimaryItalicFont;
    }

    /**
     * Uses the same fixed fallback int as getOverlayTextBackgroundColor.
     */
    public int getInlineTextBackgroundColor() {
        return LabelUtils.parseColorOrDefault(inlineTextBackgroundColor, -1442840576);
    }

    public String getSectionHeaderFontColor() {
        return sectionHeaderFontColor;
    }

    public boolean isEpgRowDividerEnabled() {
        return epgRowDividerEnabled != null && epgRowDividerEnabled;
    }

    public String getInlineTextFont() {
        return inlineTextFont;
    }

    public String getSectionHeaderFontSize() {
        return sectionHeaderFontSize;
    }

    public boolean isForceUppercaseRowTitles() {
        return forceUppercaseRowTitles != null && forceUppercaseRowTitles;
    }

    public int getAppSecondaryColor() {
        return LabelUtils.parseColor(appSecondaryColor);
    }

    public String getInlineTextFontColor() {
        return inlineTextFontColor;
    }

    /**
     * Passes a fixed fallback color int to parseColorOrDefault when section_header_shadow_color is
     * unset.
     */
    public int getSectionHeaderShadowColor() {
        return LabelUtils.parseColorOrDefault(sectionHeaderShadowColor, -16777216);
    }

    public boolean isForceWideScreenAssetsThumbnails() {
        return forceWideScreenAssetsThumbnails != null && forceWideScreenAssetsThumbnails;
    }

    public String getAppSecondaryFont() {
        return appSecondaryFont;
    }

    public String getInlineTextFontSize() {
        return inlineTextFontSize;
    }

    public int getShadowColor() {
        return LabelUtils.parseColor(shadowColor);
    }

    public boolean isGamificationStateOverlayEnabled() {
        return gamificationStateOverlayEnabled != null && gamificationStateOverlayEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay != null && autoPlay;
    }

    public boolean isBoldFontEnabled() {
        return boldFontEnabled != null && boldFontEnabled;
    }

    /**
     * The layout margins and paddings from here on convert with dpToPx and give 0 when the key is
     * absent.
     */
    public int getBottomMargin() {
        return bottomMargin != null ? LabelUtils.dpToPx(bottomMargin) : 0;
    }

    public int getButtonCornerRadius() {
        return buttonCornerRadius != null ? LabelUtils.dpToPx(buttonCornerRadius) : 0;
    }

    /**
     * The app_background color parsed, where getAppBackground returns the raw string.
     */
    public int getBackgroundColor() {
        return LabelUtils.parseColor(appBackground);
    }

    public int getDividerColor() {
        return LabelUtils.parseColor(dividerColor);
    }

    public int getFeaturedBackgroundColor() {
        return LabelUtils.parseColor(featuredBackgroundColor);
    }

    public int getFeaturedForegroundColor() {
        return LabelUtils.parseColor(featuredForegroundColor);
    }

    /**
     * The style name as configured; null when the key is absent, so callers keep their own style.
     */
    public String getFeaturedTextStyle() {
        return featuredTextStyle;
    }

    /**
     * Returned raw and null for an absent key, so callers pick their own default.
     */
    public Integer getFieldCornerRadius() {
        return fieldCornerRadius;
    }

    public boolean hidesDividers() {
        return hideDividers != null && hideDividers;
    }

    public int getHorizontalPadding() {
        return horizontalPadding != null ? LabelUtils.dpToPx(horizontalPadding) : 0;
    }

    public int getImageHeight() {
        return imageHeight != null ? LabelUtils.dpToPx(imageHeight) : 0;
    }

    public int getImageMargin() {
        return imageMargin != null ? LabelUtils.dpToPx(imageMargin) : 0;
    }

    public boolean isImageMarginEnabled() {
        return imageMarginEnabled != null && imageMarginEnabled;
    }

    public boolean isInlineDividerEnabled() {
        return inlineDividerEnabled != null && inlineDividerEnabled;
    }

    /**
     * Null when the key is absent, so callers fall back to their own text color.
     */
    public Integer getLabelColor() {
        // A null key returns null. Any other value, an empty string included, is parsed and then
        // boxed.
        return labelColor != null ? Integer.valueOf(LabelUtils.parseColor(labelColor)) : null;
    }

    public int getMarkupBackgroundColor() {
        return LabelUtils.parseColor(markupBackgroundColor);
    }

    public boolean getMarkupDivider() {
        return markupDivider != null && markupDivider;
    }

    public int getMilestoneBackgroundColor() {
        return LabelUtils.parseColor(milestoneBackgroundColor);
    }

    public boolean isOnboardingRequired() {
        return onboardingRequired != null && onboardingRequired;
    }

    /**
     * Null when the key is absent, so callers fall back to their own color.
     */
    public Integer getPagerTitleBackgroundColor() {
        return pagerHeaderBackgroundColor != null ? Integer.valueOf(LabelUtils.parseColor(pagerHeaderBackgroundColor)) : null;
    }

    public boolean isPagerTitleBackgroundEnabled() {
        return pagerTitleBackgroundEnabled != null && pagerTitleBackgroundEnabled;
    }

    public int getPagerTitlePadding() {
        return pagerTitlePadding != null ? LabelUtils.dpToPx(pagerTitlePadding) : 0;
    }

    /**
     * Null when the key is absent, so callers keep their own spacing.
     */
    public Integer getPagerTitleSpacing() {
        return pagerTitleSpacing != null ? Integer.valueOf(LabelUtils.dpToPx(pagerTitleSpacing)) : null;
    }

    public int getProgressColor() {
        return LabelUtils.parseColor(progressColor);
    }

    public boolean getRecentWatchOverride() {
        return recentWatchOverride != null && recentWatchOverride;
    }

    public boolean isRippleEnabled() {
        return rippleEnabled != null && rippleEnabled;
    }

    /**
     * Returned as a plain float with no dpToPx call, and 0 when the key is absent.
     */
    public float getSecondaryTextSize() {
        return secondaryTextSize != null ? secondaryTextSize : 0;
    }

    /**
     * Returned in configured units; callers convert it to px.
     */
    public Float getHeaderShadowBaseHeight() {
        return sectionHeaderShadowBaseHeight;
    }

    /**
     * The raw color string of the header shadow, or null when unset.
     */
    public String getHeaderShadowImage() {
        return sectionHeaderShadowImage;
    }

    /**
     * Returned as a plain float, and 0 when section_header_shadow_percent is absent.
     */
    public float getHeaderShadowPercent() {
        return sectionHeaderShadowPercent != null ? sectionHeaderShadowPercent : 0;
    }

    public int getSectionSpacing() {
        return sectionSpacing != null ? LabelUtils.dpToPx(sectionSpacing) : 0;
    }

    public boolean isSectionTabsEnabled() {
        return sectionTabsEnabled != null && sectionTabsEnabled;
    }

    public boolean showsDescription() {
        return showDescription != null && showDescription;
    }

    public boolean showsHeader() {
        return showHeader != null && showHeader;
    }

    /**
     * The column spacing of grid layouts, in px.
     */
    public int getSpacing() {
        // Reads section_column_layout_spacing and gives 0 when it is absent.
        return sectionColumnLayoutSpacing != null ? LabelUtils.dpToPx(sectionColumnLayoutSpacing) : 0;
    }

    /**
     * The count and size integers that follow are returned as configured, with no conversion, and
     * 0 when absent.
     */
    public int getSuggestedCount() {
        return suggestedCount != null ? suggestedCount : 0;
    }

    public int getTextMaxSize() {
        return textMaxSize != null ? textMaxSize : 0;
    }

    public int getTitleBackgroundColor() {
        return LabelUtils.parseColor(titleBackgroundColor);
    }

    public int getTitleHeight() {
        return titleHeight != null ? LabelUtils.dpToPx(titleHeight) : 0;
    }

    /**
     * Returned as the configured integer, and 0 when title_size_factor is absent.
     */
    public int getTitleSizeFactor() {
        return titleSizeFactor != null ? titleSizeFactor : 0;
    }

    public int getTopMargin() {
        return topMargin != null ? LabelUtils.dpToPx(topMargin) : 0;
    }

    /**
     * Null when the key is absent, so callers keep their own offset.
     */
    public Integer getVideoHeaderOffset() {
        return videoHeaderOffset != null ? Integer.valueOf(LabelUtils.dpToPx(videoHeaderOffset)) : null;
    }

    /**
     * False when white_background is absent, like most flags in this class.
     */
    public boolean usesWhiteBackground() {
        return whiteBackground != null && whiteBackground;
    }
}
