/*
 * Maps each named icon to one character of the icon font and implements Iconify's Icon, so the
 * library can look an icon up by its key and draw its character. Each key is derived from the
 * constant's name, and each character comes from the constructor argument. Because of that,
 * several constants can share one glyph while keeping distinct keys.
 */
package app.mobi.getassist.v2.customfont

import com.joanzapata.iconify.Icon

/*
    Glyphs of the "ga-icon.ttf" font in the assets folder.
*/

enum class CustomLineIcons constructor(private val character: Char) : Icon {
    /**
     * Each argument is the font character drawn for that icon. Renaming a constant changes the key
     * derived from it, but the glyph stays the same.
     */
    ga_chat_3dots( '\ue900'),
    ga_chat_camera( '\ue904'),
    ga_chat_lock( '\ue908'),
    ga_chat_mute( '\ue909'),
    ga_chat_send( '\ue90b'),
    ga_chat_attachment( '\ue901'),
    ga_chat_delmsg( '\ue928'),
    ga_chat_video( '\ue91c'),
    ga_chat_gallery( '\ue920'),
    ga_chat_doc( '\ue91d'),
    ga_chat_invite3( '\ue918'),
    ga_chat_lock1( '\ue910'),
    ga_chat_share2( '\ue91b'),
    ga_chat_archive( '\ue90f'),
    ga_download(  '\ue923'),
    ga_download_complete(   '\ue924'),
    ga_upload( '\ue922'),

    ga_chat_plus( '\ue92e'),
    ga_chat_downarrow( '\ue91e'),
    ga_chat_copy(  '\ue927'),
    ga_chat_share1( '\ue919'),
    /**
     * Shares its character with ga_chat_delmsg, so both draw the same glyph. The pairs
     * ga_sharescreen with ga_screen_share and ga_overarrow with ga_down_chevron do the same.
     */
    ga_chat_delete( '\ue928'),
    ga_search( '\ue90a'),
    ga_chat_close( '\ue905'),
    ga_down_chevron( '\ue92b'),
    ga_fileboxicon( '\ue931'),
    ga_right_chevron( '\ue935'),
    ga_eye( '\ue930'),

    ga_cross( '\ue912'),
    ga_downarrow_solid( '\ue936'),
    ga_sort( '\ue937'),
    ga_uparrow_solid( '\ue938'),

    ga_speaker('\ue93f'),
    ga_call_mute('\ue93d'),
    ga_video_enable('\ue940'),
    ga_screen_share('\ue942'),
    ga_audio_call('\ue93b'),
    ga_call_end('\ue93c'),
    ga_calling_view_1('\ue945'),
    ga_calling_view_2('\ue94a'),

    ga_switch_camera('\ue946'),
    ga_micmute('\ue947'),
    ga_mic('\ue943'),
    ga_novideo('\ue948'),
    ga_novideo_filled('\ue941'),
    ga_play('\ue949'),
    ga_sharescreen('\ue942'),
    ga_tick('\ue94b'),
    ga_block('\ue92d'),
    ga_poor_network('\ue94d'),
    ga_bluetooth('\ue94e'),
    ga_community('\ue907'),
    ga_pencil('\ue94f'),
    ga_overarrow( '\ue92b'),

    ga_chat_video_outgoing( '\ue958'),
    ga_chat_video_incoming( '\ue959'),
    ga_chat_video_missed( '\ue957'),

    ga_chat_audio_outgoing( '\ue95b'),
    ga_chat_audio_missed( '\ue95a'),
    ga_chat_audio_incoming( '\ue956'),
    ga_chat_call_incoming_arrow( '\ue939'),
    ga_chat_call_outgoing_arrow( '\ue93a')


    /**
     * The semicolon ends the constant list; Kotlin requires it because the enum goes on to declare
     * functions.
     */
    ;

    /**
     * Key for this icon. This is a 3rd-party friendly way of refering an icon.
     */
    override fun key(): String {
        // For example, ga_chat_video_outgoing gives ga-chat-video-outgoing. Only underscores
        // change, and constant names cannot contain hyphens, so every key stays unique.
        return name.replace('_', '-')
    }

    /**
     * Returns the glyph passed to the constructor. The private property and this function can
     * share a name because Kotlin keeps properties and functions apart.
     */
    override fun character(): Char {
        return character
    }
}
