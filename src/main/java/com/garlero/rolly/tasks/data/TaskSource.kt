/*
 * Holds the static catalogue of predefined tasks. list gives, for each category, a header row
 * followed by its task rows, and chipItems gives the filter chips whose catId values match those
 * rows. Header ids are 1000 plus their catId (1004 for category 4), which keeps them apart from
 * the task ids 0 to 26. Categories appear in the order 4, 5, 1, 3, 2 in both list and chipItems,
 * and each header reuses its chip's title string. Properties are initialized in declaration order,
 * so defTaskItemData can read list only because list is declared first.
 */
package com.garlero.rolly.tasks.data

import com.garlero.rolly.tasks.model.ChipFilterData
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.ui.select.TasksVM
import com.ixnerex.localize.R

/**
 * The predefined tasks (ids 0..100), each category led by its header, and the category chips of
 * the tasks screen: all (-1), favourites, the user's own tasks (777777), then the categories.
 */
object TaskSource {

    /**
     * Each task row labels its inputs by string resources. messageKeyResId names the main text
     * field, and topFieldKeyResId and bottomFieldKeyResId name optional extra fields. The bottom
     * field also gets a preset value (bottomFieldValueResId) and a caption. Rows with no bottom
     * key still pass R.string.empty as the value, as summarize (id 2) does. Tone fields preset
     * neutral or professional, and genre fields preset rock or fantastic. Only translate (id 0)
     * sets taskType, and it passes the language string as both bottom key and value. Each row
     * follows the header with its catId, and every id is distinct.
     */
    val list: List<TaskListItemData> = listOf(
        TaskItemHeaderData(id = 1004, catId = 4, titleResId = R.string.prompt_text_title),
        TaskItemData(id = 0, catId = 4, titleResId = R.string.prompt_translate_title, infoResId = R.string.prompt_translate_info, messageKeyResId = R.string.prompt_field_text, bottomFieldKeyResId = R.string.prompt_field_language, bottomFieldValueResId = R.string.prompt_field_language, taskType = TaskType.TRANSLATE),
        TaskItemData(id = 1, catId = 4, titleResId = R.string.prompt_improve_text_title, infoResId = R.string.prompt_improve_text_info, messageKeyResId = R.string.prompt_field_text, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 2, catId = 4, titleResId = R.string.prompt_summarize_title, infoResId = R.string.prompt_summarize_info, messageKeyResId = R.string.prompt_field_text, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 3, catId = 4, titleResId = R.string.prompt_write_text_title, infoResId = R.string.prompt_write_text_info, messageKeyResId = R.string.prompt_field_text, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 4, catId = 4, titleResId = R.string.prompt_write_a_verse_title, infoResId = R.string.prompt_write_a_verse_info, messageKeyResId = R.string.prompt_field_text_poem, bottomFieldKeyResId = R.string.prompt_field_genre, bottomFieldValueResId = R.string.prompt_field_genre_default_rock, bottomFieldCaptionResId = R.string.prompt_field_genre_song_info),
        TaskItemData(id = 5, catId = 4, titleResId = R.string.prompt_write_lyrics_title, infoResId = R.string.prompt_write_lyrics_info, messageKeyResId = R.string.prompt_field_text_song, bottomFieldKeyResId = R.string.prompt_field_genre, bottomFieldValueResId = R.string.prompt_field_genre_default_rock, bottomFieldCaptionResId = R.string.prompt_field_genre_song_info),
        TaskItemData(id = 6, catId = 4, titleResId = R.string.prompt_create_story_title, infoResId = R.string.prompt_create_story_info, messageKeyResId = R.string.prompt_field_text_story, bottomFieldKeyResId = R.string.prompt_field_genre, bottomFieldValueResId = R.string.prompt_field_genre_default_fantastic, bottomFieldCaptionResId = R.string.prompt_field_genre_story_info),
        TaskItemHeaderData(id = 1005, catId = 5, titleResId = R.string.prompt_email_title),
        TaskItemData(id = 7, catId = 5, titleResId = R.string.prompt_write_email_title, infoResId = R.string.prompt_write_email_info, messageKeyResId = R.string.prompt_field_text, topFieldKeyResId = R.string.prompt_field_email, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_professional, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 8, catId = 5, titleResId = R.string.prompt_improve_your_email_title, infoResId = R.string.prompt_improve_your_email_info, messageKeyResId = R.string.prompt_field_email, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_professional, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 9, catId = 5, titleResId = R.string.prompt_excuse_me_title, infoResId = R.string.prompt_excuse_me_info, messageKeyResId = R.string.prompt_field_excuse, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 10, catId = 5, titleResId = R.string.prompt_invitation_title, infoResId = R.string.prompt_invitation_info, messageKeyResId = R.string.prompt_field_text, topFieldKeyResId = R.string.prompt_field_event, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemHeaderData(id = 1001, catId = 1, titleResId = R.string.prompt_business_title),
        TaskItemData(id = 11, catId = 1, titleResId = R.string.prompt_company_name_title, infoResId = R.string.prompt_company_name_info, messageKeyResId = R.string.prompt_field_text_company, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 12, catId = 1, titleResId = R.string.prompt_company_description_title, infoResId = R.string.prompt_company_description_info, messageKeyResId = R.string.prompt_field_text_company, topFieldKeyResId = R.string.prompt_field_company_name, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 13, catId = 1, titleResId = R.string.prompt_product_description_title, infoResId = R.string.prompt_product_description_info, messageKeyResId = R.string.prompt_field_text_product, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_professional, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 14, catId = 1, titleResId = R.string.prompt_selling_headline_title, infoResId = R.string.prompt_selling_headline_info, messageKeyResId = R.string.prompt_field_text_product, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 15, catId = 1, titleResId = R.string.prompt_slogan_title, infoResId = R.string.prompt_slogan_info, messageKeyResId = R.string.prompt_field_text_company, topFieldKeyResId = R.string.prompt_field_company_name, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 16, catId = 1, titleResId = R.string.prompt_vacancy_description_title, infoResId = R.string.prompt_vacancy_description_info, messageKeyResId = R.string.prompt_field_text_vacancy, topFieldKeyResId = R.string.prompt_field_company_name, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 17, catId = 1, titleResId = R.string.prompt_find_domain_title, infoResId = R.string.prompt_find_domain_info, messageKeyResId = R.string.prompt_field_text_company, bottomFieldValueResId = R.string.empty),
        TaskItemHeaderData(id = 1003, catId = 3, titleResId = R.string.prompt_social_title),
        TaskItemData(id = 18, catId = 3, titleResId = R.string.prompt_caption_for_tiktok_title, infoResId = R.string.prompt_caption_for_tiktok_info, messageKeyResId = R.string.prompt_field_text_post, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 19, catId = 3, titleResId = R.string.prompt_create_tweet_title, infoResId = R.string.prompt_create_tweet_info, messageKeyResId = R.string.prompt_field_text_tweet, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 20, catId = 3, titleResId = R.string.prompt_text_to_tweet_title, infoResId = R.string.prompt_text_to_tweet_info, messageKeyResId = R.string.prompt_field_text, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 21, catId = 3, titleResId = R.string.prompt_post_for_linkedin_title, infoResId = R.string.prompt_post_for_linkedin_info, messageKeyResId = R.string.prompt_field_text_post, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_professional, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 22, catId = 3, titleResId = R.string.prompt_text_for_instagram_title, infoResId = R.string.prompt_text_for_instagram_info, messageKeyResId = R.string.prompt_field_text_post, bottomFieldValueResId = R.string.empty),
        TaskItemData(id = 23, catId = 3, titleResId = R.string.prompt_viral_video_idea_title, infoResId = R.string.prompt_viral_video_idea_info, messageKeyResId = R.string.prompt_field_text, bottomFieldValueResId = R.string.empty),
        TaskItemHeaderData(id = 1002, catId = 2, titleResId = R.string.prompt_personal_title),
        TaskItemData(id = 24, catId = 2, titleResId = R.string.prompt_birthday_title, infoResId = R.string.prompt_birthday_info, messageKeyResId = R.string.prompt_field_text_wishes, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 25, catId = 2, titleResId = R.string.prompt_speech_title, infoResId = R.string.prompt_speech_info, messageKeyResId = R.string.prompt_field_text_talk, topFieldKeyResId = R.string.prompt_field_event, bottomFieldKeyResId = R.string.prompt_field_tone, bottomFieldValueResId = R.string.prompt_field_tone_default_neutral, bottomFieldCaptionResId = R.string.prompt_field_tone_info),
        TaskItemData(id = 26, catId = 2, titleResId = R.string.prompt_short_film_title, infoResId = R.string.prompt_short_film_info, messageKeyResId = R.string.prompt_field_text_movie, bottomFieldKeyResId = R.string.prompt_field_genre, bottomFieldValueResId = R.string.prompt_field_genre_default_fantastic, bottomFieldCaptionResId = R.string.prompt_field_genre_story_info),
    )

    /**
     * Takes the first element that is a task rather than a header. list starts with header 1004,
     * so the predicate skips it and the result is translate (id 0). The cast cannot fail, because
     * first returns only an element that passed the is check. Putting another task at the top of
     * the text category, or reordering the categories, changes which task is the default. first
     * would throw NoSuchElementException if list held only headers. Because this runs while the
     * object initializes, that failure would surface on the first access to TaskSource.
     */
    val defTaskItemData: TaskItemData = list.first { it is TaskItemData } as TaskItemData

    /**
     * The chip ids -1 and 777777 are not the catId of any row in list, and neither is a header id,
     * which leaves them free to stand for all tasks and user tasks. The favourites chip takes its
     * id from TasksVM. The five category chips carry catIds 1 to 5 in the same order as the
     * headers in list, with the same title strings. A new category therefore needs both a header
     * in list and a chip here, with matching catId and title.
     */
    val chipItems: List<ChipFilterData> = listOf(
        ChipFilterData(-1, R.string.prompt_all_title),
        ChipFilterData(TasksVM.favouritesCatId, R.string.prompt_favorites_title),
        ChipFilterData(777777, R.string.prompt_user_defined),
        ChipFilterData(4, R.string.prompt_text_title),
        ChipFilterData(5, R.string.prompt_email_title),
        ChipFilterData(1, R.string.prompt_business_title),
        ChipFilterData(3, R.string.prompt_social_title),
        ChipFilterData(2, R.string.prompt_personal_title),
    )
}
