/*
 * Turns Android layout resource ids and root-view tags into ViewDataBinding objects for 107
 * layouts, and answers the reverse lookups a DataBinderMapper is asked for. A layout id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which gives a local number from 1 to 107, or 0 when the
 * layout is not listed. getDataBinder(View) splits that number into blocks of 50. It passes the
 * number to one of three switch helpers, and each helper checks the view's tag against one exact
 * string before it builds the binding. Tag-to-id and BR-id-to-name lookups live in two nested
 * holder classes that their static blocks fill.
 */
package app.mobi.getassist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.databinding.ActivityBuySellWizardBindingImpl;
import app.mobi.getassist.databinding.ActivityCallHistoryBindingImpl;
import app.mobi.getassist.databinding.ActivityChatDetailMediaBindingImpl;
import app.mobi.getassist.databinding.ActivityChatListingBindingImpl;
import app.mobi.getassist.databinding.ActivityChatMediaPopUpBindingImpl;
import app.mobi.getassist.databinding.ActivityChatRegistrationBindingImpl;
import app.mobi.getassist.databinding.ActivityChattingBindingImpl;
import app.mobi.getassist.databinding.ActivityCloseRequestBindingImpl;
import app.mobi.getassist.databinding.ActivityCreateEventBindingImpl;
import app.mobi.getassist.databinding.ActivityCreateGroupBindingImpl;
import app.mobi.getassist.databinding.ActivityFileBoxBackupsBindingImpl;
import app.mobi.getassist.databinding.ActivityFileBoxBindingImpl;
import app.mobi.getassist.databinding.ActivityFindFriendsListingBindingImpl;
import app.mobi.getassist.databinding.ActivityImagePickerBindingImpl;
import app.mobi.getassist.databinding.ActivityIncomingCallBindingImpl;
import app.mobi.getassist.databinding.ActivityIntroSliderBindingImpl;
import app.mobi.getassist.databinding.ActivityInviteFriendForChatBindingImpl;
import app.mobi.getassist.databinding.ActivityInvoiceBindingImpl;
import app.mobi.getassist.databinding.ActivityMediaPreviewBindingImpl;
import app.mobi.getassist.databinding.ActivityMembershipExpiredBindingImpl;
import app.mobi.getassist.databinding.ActivityNotesBindingImpl;
import app.mobi.getassist.databinding.ActivityNotesPdfBindingImpl;
import app.mobi.getassist.databinding.ActivityNotificationBindingImpl;
import app.mobi.getassist.databinding.ActivityOngoingCallBindingImpl;
import app.mobi.getassist.databinding.ActivityProjectLogDetailsBindingImpl;
import app.mobi.getassist.databinding.ActivitySettingBindingImpl;
import app.mobi.getassist.databinding.AdBottomLayoutBindingImpl;
import app.mobi.getassist.databinding.AddNewLogDialogBindingImpl;
import app.mobi.getassist.databinding.AudiomanagerLayoutBindingImpl;
import app.mobi.getassist.databinding.BottomDialogCallParticipantBindingImpl;
import app.mobi.getassist.databinding.CreateNewPostDialogBindingImpl;
import app.mobi.getassist.databinding.CustomAcceptRejectCallLayoutBindingImpl;
import app.mobi.getassist.databinding.DialogAddBillerBindingImpl;
import app.mobi.getassist.databinding.DialogAddDiscountBindingImpl;
import app.mobi.getassist.databinding.DialogAddNotesBindingImpl;
import app.mobi.getassist.databinding.DialogAddTaskexpenseBindingImpl;
import app.mobi.getassist.databinding.DialogInvoiceNumberBindingImpl;
import app.mobi.getassist.databinding.DialogSaveDraftBindingImpl;
import app.mobi.getassist.databinding.FragmentAddFriendsToVcallBindingImpl;
import app.mobi.getassist.databinding.FragmentAddTitleBindingImpl;
import app.mobi.getassist.databinding.FragmentAllSectionBindingImpl;
import app.mobi.getassist.databinding.FragmentCommunitChatBindingImpl;
import app.mobi.getassist.databinding.FragmentDocumentSectionBindingImpl;
import app.mobi.getassist.databinding.FragmentForwardMessageBindingImpl;
import app.mobi.getassist.databinding.FragmentFriendsBindingImpl;
import app.mobi.getassist.databinding.FragmentFriendsInviteBindingImpl;
import app.mobi.getassist.databinding.FragmentImageSectionBindingImpl;
import app.mobi.getassist.databinding.FragmentImageUploadBindingImpl;
import app.mobi.getassist.databinding.FragmentImageUploadOldBindingImpl;
import app.mobi.getassist.databinding.FragmentJoineeListLayoutBindingImpl;
import app.mobi.getassist.databinding.FragmentMediaPreviewBindingImpl;
import app.mobi.getassist.databinding.FragmentNotificationBindingImpl;
import app.mobi.getassist.databinding.FragmentPricingBindingImpl;
import app.mobi.getassist.databinding.FragmentProjectLogsBindingImpl;
import app.mobi.getassist.databinding.FragmentReviewAdBindingImpl;
import app.mobi.getassist.databinding.FragmentVideoSectionBindingImpl;
import app.mobi.getassist.databinding.IncomingChatLayoutBindingImpl;
import app.mobi.getassist.databinding.ItemActiveChatsBindingImpl;
import app.mobi.getassist.databinding.ItemAllMediaHorizontalViewBindingImpl;
import app.mobi.getassist.databinding.ItemCallHistoryRowBindingImpl;
import app.mobi.getassist.databinding.ItemCallParticipantRowBindingImpl;
import app.mobi.getassist.databinding.ItemChatCommunityBindingImpl;
import app.mobi.getassist.databinding.ItemChatDateHeaderBindingImpl;
import app.mobi.getassist.databinding.ItemChatFriendsBindingImpl;
import app.mobi.getassist.databinding.ItemChatGroupImageVideoBindingImpl;
import app.mobi.getassist.databinding.ItemChatIncomingImageBindingImpl;
import app.mobi.getassist.databinding.ItemChatIncomingTextBindingImpl;
import app.mobi.getassist.databinding.ItemChatIntroSlideBindingImpl;
import app.mobi.getassist.databinding.ItemChatLayoutBindingImpl;
import app.mobi.getassist.databinding.ItemChatOutgoingImageBindingImpl;
import app.mobi.getassist.databinding.ItemChatOutgoingTextBindingImpl;
import app.mobi.getassist.databinding.ItemCommunityHeaderBindingImpl;
import app.mobi.getassist.databinding.ItemEmptyCommunityBindingImpl;
import app.mobi.getassist.databinding.ItemFileboxDocumentBindingImpl;
import app.mobi.getassist.databinding.ItemFileboxImagesBindingImpl;
import app.mobi.getassist.databinding.ItemFileboxVideosBindingImpl;
import app.mobi.getassist.databinding.ItemFindCommunityChatBindingImpl;
import app.mobi.getassist.databinding.ItemFindCommunityChatSmallBindingImpl;
import app.mobi.getassist.databinding.ItemFindFriendChatBindingImpl;
import app.mobi.getassist.databinding.ItemFindFriendChatSmalIconBindingImpl;
import app.mobi.getassist.databinding.ItemForwardMessageBindingImpl;
import app.mobi.getassist.databinding.ItemFriendsCallingBindingImpl;
import app.mobi.getassist.databinding.ItemFriendsSelectedCallingBindingImpl;
import app.mobi.getassist.databinding.ItemGrapevinewInvoiceBindingImpl;
import app.mobi.getassist.databinding.ItemGroupMemberRowBindingImpl;
import app.mobi.getassist.databinding.ItemInvitedFriendsBindingImpl;
import app.mobi.getassist.databinding.ItemInvoiceItemBindingImpl;
import app.mobi.getassist.databinding.ItemJoinedFriendsBindingImpl;
import app.mobi.getassist.databinding.ItemMediaSliderBindingImpl;
import app.mobi.getassist.databinding.ItemMediaThumbBindingImpl;
import app.mobi.getassist.databinding.ItemNotificationBindingImpl;
import app.mobi.getassist.databinding.ItemProjectListRowBindingImpl;
import app.mobi.getassist.databinding.ItemProjectLogLayoutBindingImpl;
import app.mobi.getassist.databinding.ItemProjectLogRequestLayoutBindingImpl;
import app.mobi.getassist.databinding.ItemProjectLogTitleLayoutBindingImpl;
import app.mobi.getassist.databinding.ItemRequestCloseBindingImpl;
import app.mobi.getassist.databinding.ItemVideoGridFourBindingImpl;
import app.mobi.getassist.databinding.ItemVideoGroupBindingImpl;
import app.mobi.getassist.databinding.ItemWallProgressBindingImpl;
import app.mobi.getassist.databinding.OutgoingChatLayoutBindingImpl;
import app.mobi.getassist.databinding.SubviewAudioCallBindingImpl;
import app.mobi.getassist.databinding.SubviewScreenShareBindingImpl;
import app.mobi.getassist.databinding.SubviewVideoCallBindingImpl;
import app.mobi.getassist.databinding.ViewCustomSearchbarBindingImpl;
import app.mobi.getassist.databinding.ViewGroupChatDetailBindingImpl;
import app.mobi.getassist.databinding.ViewGroupChatDetailContentBindingImpl;
import app.mobi.getassist.databinding.ViewMediaListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout needs entries in four places that must agree: a LAYOUT_ constant, a put in the
 * static block below, a case in the helper whose block of 50 holds that constant, and a tag string
 * in InnerLayoutIdLookup. A layout missing from INTERNAL_LAYOUT_ID_LOOKUP gets null from
 * getDataBinder. A layout missing from its helper's switch also gets null. A layout missing from
 * InnerLayoutIdLookup makes getLayoutId return 0 for its tag, even though getDataBinder would
 * still accept it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as an unlisted layout, so a constant of 0 would make its layout
   * unreachable. The value 1 also gives (1 - 1) / 50 = 0, which sends this layout to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYBUYSELLWIZARD = 1;

  /**
   * Only a constant's value decides which helper handles it, through (value - 1) / 50. Reordering
   * these declarations changes nothing. Renumbering a constant across a multiple of 50 moves it to
   * another helper, and that helper's switch must then hold its case, or getDataBinder returns
   * null for it.
   */
  private static final int LAYOUT_ACTIVITYCALLHISTORY = 2;

  private static final int LAYOUT_ACTIVITYCHATDETAILMEDIA = 3;

  private static final int LAYOUT_ACTIVITYCHATLISTING = 4;

  private static final int LAYOUT_ACTIVITYCHATMEDIAPOPUP = 5;

  private static final int LAYOUT_ACTIVITYCHATREGISTRATION = 6;

  private static final int LAYOUT_ACTIVITYCHATTING = 7;

  private static final int LAYOUT_ACTIVITYCLOSEREQUEST = 8;

  private static final int LAYOUT_ACTIVITYCREATEEVENT = 9;

  private static final int LAYOUT_ACTIVITYCREATEGROUP = 10;

  private static final int LAYOUT_ACTIVITYFILEBOX = 11;

  private static final int LAYOUT_ACTIVITYFILEBOXBACKUPS = 12;

  private static final int LAYOUT_ACTIVITYFINDFRIENDSLISTING = 13;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 14;

  private static final int LAYOUT_ACTIVITYINCOMINGCALL = 15;

  private static final int LAYOUT_ACTIVITYINTROSLIDER = 16;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDFORCHAT = 17;

  private static final int LAYOUT_ACTIVITYINVOICE = 18;

  private static final int LAYOUT_ACTIVITYMEDIAPREVIEW = 19;

  private static final int LAYOUT_ACTIVITYMEMBERSHIPEXPIRED = 20;

  private static final int LAYOUT_ACTIVITYNOTES = 21;

  private static final int LAYOUT_ACTIVITYNOTESPDF = 22;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 23;

  private static final int LAYOUT_ACTIVITYONGOINGCALL = 24;

  private static final int LAYOUT_ACTIVITYPROJECTLOGDETAILS = 25;

  private static final int LAYOUT_ACTIVITYSETTING = 26;

  private static final int LAYOUT_ADBOTTOMLAYOUT = 27;

  private static final int LAYOUT_ADDNEWLOGDIALOG = 28;

  private static final int LAYOUT_AUDIOMANAGERLAYOUT = 29;

  private static final int LAYOUT_BOTTOMDIALOGCALLPARTICIPANT = 30;

  private static final int LAYOUT_CREATENEWPOSTDIALOG = 31;

  private static final int LAYOUT_CUSTOMACCEPTREJECTCALLLAYOUT = 32;

  private static final int LAYOUT_DIALOGADDBILLER = 33;

  private static final int LAYOUT_DIALOGADDDISCOUNT = 34;

  private static final int LAYOUT_DIALOGADDNOTES = 35;

  private static final int LAYOUT_DIALOGADDTASKEXPENSE = 36;

  private static final int LAYOUT_DIALOGINVOICENUMBER = 37;

  private static final int LAYOUT_DIALOGSAVEDRAFT = 38;

  private static final int LAYOUT_FRAGMENTADDFRIENDSTOVCALL = 39;

  private static final int LAYOUT_FRAGMENTADDTITLE = 40;

  private static final int LAYOUT_FRAGMENTALLSECTION = 41;

  private static final int LAYOUT_FRAGMENTCOMMUNITCHAT = 42;

  private static final int LAYOUT_FRAGMENTDOCUMENTSECTION = 43;

  private static final int LAYOUT_FRAGMENTFORWARDMESSAGE = 44;

  private static final int LAYOUT_FRAGMENTFRIENDS = 45;

  private static final int LAYOUT_FRAGMENTFRIENDSINVITE = 46;

  private static final int LAYOUT_FRAGMENTIMAGESECTION = 47;

  private static final int LAYOUT_FRAGMENTIMAGEUPLOAD = 48;

  private static final int LAYOUT_FRAGMENTIMAGEUPLOADOLD = 49;

  /**
   * 50 is the highest number in the first block: (50 - 1) / 50 = 0, so fragment_joinee_list_layout
   * is the last case in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTJOINEELISTLAYOUT = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this layout and the ones after it, up to 100,
   * are handled by internalGetViewDataBinding1 and not by the first helper.
   */
  private static final int LAYOUT_FRAGMENTMEDIAPREVIEW = 51;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 52;

  private static final int LAYOUT_FRAGMENTPRICING = 53;

  private static final int LAYOUT_FRAGMENTPROJECTLOGS = 54;

  private static final int LAYOUT_FRAGMENTREVIEWAD = 55;

  private static final int LAYOUT_FRAGMENTVIDEOSECTION = 56;

  private static final int LAYOUT_INCOMINGCHATLAYOUT = 57;

  private static final int LAYOUT_ITEMACTIVECHATS = 58;

  private static final int LAYOUT_ITEMALLMEDIAHORIZONTALVIEW = 59;

  private static final int LAYOUT_ITEMCALLHISTORYROW = 60;

  private static final int LAYOUT_ITEMCALLPARTICIPANTROW = 61;

  private static final int LAYOUT_ITEMCHATCOMMUNITY = 62;

  private static final int LAYOUT_ITEMCHATDATEHEADER = 63;

  private static final int LAYOUT_ITEMCHATFRIENDS = 64;

  private static final int LAYOUT_ITEMCHATGROUPIMAGEVIDEO = 65;

  private static final int LAYOUT_ITEMCHATINCOMINGIMAGE = 66;

  private static final int LAYOUT_ITEMCHATINCOMINGTEXT = 67;

  private static final int LAYOUT_ITEMCHATINTROSLIDE = 68;

  private static final int LAYOUT_ITEMCHATLAYOUT = 69;

  private static final int LAYOUT_ITEMCHATOUTGOINGIMAGE = 70;

  private static final int LAYOUT_ITEMCHATOUTGOINGTEXT = 71;

  private static final int LAYOUT_ITEMCOMMUNITYHEADER = 72;

  private static final int LAYOUT_ITEMEMPTYCOMMUNITY = 73;

  private static final int LAYOUT_ITEMFILEBOXDOCUMENT = 74;

  private static final int LAYOUT_ITEMFILEBOXIMAGES = 75;

  private static final int LAYOUT_ITEMFILEBOXVIDEOS = 76;

  private static final int LAYOUT_ITEMFINDCOMMUNITYCHAT = 77;

  private static final int LAYOUT_ITEMFINDCOMMUNITYCHATSMALL = 78;

  private static final int LAYOUT_ITEMFINDFRIENDCHAT = 79;

  private static final int LAYOUT_ITEMFINDFRIENDCHATSMALICON = 80;

  private static final int LAYOUT_ITEMFORWARDMESSAGE = 81;

  private static final int LAYOUT_ITEMFRIENDSCALLING = 82;

  private static final int LAYOUT_ITEMFRIENDSSELECTEDCALLING = 83;

  private static final int LAYOUT_ITEMGRAPEVINEWINVOICE = 84;

  private static final int LAYOUT_ITEMGROUPMEMBERROW = 85;

  private static final int LAYOUT_ITEMINVITEDFRIENDS = 86;

  private static final int LAYOUT_ITEMINVOICEITEM = 87;

  private static final int LAYOUT_ITEMJOINEDFRIENDS = 88;

  private static final int LAYOUT_ITEMMEDIASLIDER = 89;

  private static final int LAYOUT_ITEMMEDIATHUMB = 90;

  private static final int LAYOUT_ITEMNOTIFICATION = 91;

  private static final int LAYOUT_ITEMPROJECTLISTROW = 92;

  private static final int LAYOUT_ITEMPROJECTLOGLAYOUT = 93;

  private static final int LAYOUT_ITEMPROJECTLOGREQUESTLAYOUT = 94;

  private static final int LAYOUT_ITEMPROJECTLOGTITLELAYOUT = 95;

  private static final int LAYOUT_ITEMREQUESTCLOSE = 96;

  private static final int LAYOUT_ITEMVIDEOGRIDFOUR = 97;

  private static final int LAYOUT_ITEMVIDEOGROUP = 98;

  private static final int LAYOUT_ITEMWALLPROGRESS = 99;

  /**
   * 100 is the last number in the second block, because (100 - 1) / 50 = 1 still holds. That puts
   * outgoing_chat_layout in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_OUTGOINGCHATLAYOUT = 100;

  /**
   * 101 gives (101 - 1) / 50 = 2, so subview_audio_call and every later constant go to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_SUBVIEWAUDIOCALL = 101;

  private static final int LAYOUT_SUBVIEWSCREENSHARE = 102;

  private static final int LAYOUT_SUBVIEWVIDEOCALL = 103;

  private static final int LAYOUT_VIEWCUSTOMSEARCHBAR = 104;

  private static final int LAYOUT_VIEWGROUPCHATDETAIL = 105;

  private static final int LAYOUT_VIEWGROUPCHATDETAILCONTENT = 106;

  /**
   * 107 is the highest local number and equals the capacity passed to both lookup maps. A new
   * layout would take 108, and (108 - 1) / 50 = 2 would still place it in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWMEDIALIST = 107;

  /**
   * Maps R.layout resource ids to the local numbers above. Its capacity of 107 matches the number
   * of puts in the static block, so the array does not grow while it is filled. Only that static
   * block writes to it. After that it is only read, by the two getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // Each put pairs one R.layout id with its local number. If two layouts shared a number, both
    // would reach the same switch case. The views of the second layout would then fail that case's
    // tag comparison and throw IllegalArgumentException instead of getting their own binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_sell_wizard, LAYOUT_ACTIVITYBUYSELLWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_history, LAYOUT_ACTIVITYCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_detail_media, LAYOUT_ACTIVITYCHATDETAILMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_listing, LAYOUT_ACTIVITYCHATLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_media_pop_up, LAYOUT_ACTIVITYCHATMEDIAPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_registration, LAYOUT_ACTIVITYCHATREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chatting, LAYOUT_ACTIVITYCHATTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_request, LAYOUT_ACTIVITYCLOSEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_event, LAYOUT_ACTIVITYCREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_box, LAYOUT_ACTIVITYFILEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_box_backups, LAYOUT_ACTIVITYFILEBOXBACKUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_friends_listing, LAYOUT_ACTIVITYFINDFRIENDSLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_incoming_call, LAYOUT_ACTIVITYINCOMINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro_slider, LAYOUT_ACTIVITYINTROSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend_for_chat, LAYOUT_ACTIVITYINVITEFRIENDFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice, LAYOUT_ACTIVITYINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_preview, LAYOUT_ACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership_expired, LAYOUT_ACTIVITYMEMBERSHIPEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes, LAYOUT_ACTIVITYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notes_pdf, LAYOUT_ACTIVITYNOTESPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ongoing_call, LAYOUT_ACTIVITYONGOINGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_log_details, LAYOUT_ACTIVITYPROJECTLOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_bottom_layout, LAYOUT_ADBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_log_dialog, LAYOUT_ADDNEWLOGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audiomanager_layout, LAYOUT_AUDIOMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_call_participant, LAYOUT_BOTTOMDIALOGCALLPARTICIPANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_new_post_dialog, LAYOUT_CREATENEWPOSTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_accept_reject_call_layout, LAYOUT_CUSTOMACCEPTREJECTCALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_biller, LAYOUT_DIALOGADDBILLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_discount, LAYOUT_DIALOGADDDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_notes, LAYOUT_DIALOGADDNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_taskexpense, LAYOUT_DIALOGADDTASKEXPENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invoice_number, LAYOUT_DIALOGINVOICENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_draft, LAYOUT_DIALOGSAVEDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_friends_to_vcall, LAYOUT_FRAGMENTADDFRIENDSTOVCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_title, LAYOUT_FRAGMENTADDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_section, LAYOUT_FRAGMENTALLSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communit_chat, LAYOUT_FRAGMENTCOMMUNITCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_section, LAYOUT_FRAGMENTDOCUMENTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_message, LAYOUT_FRAGMENTFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends_invite, LAYOUT_FRAGMENTFRIENDSINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_section, LAYOUT_FRAGMENTIMAGESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_upload, LAYOUT_FRAGMENTIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_upload_old, LAYOUT_FRAGMENTIMAGEUPLOADOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joinee_list_layout, LAYOUT_FRAGMENTJOINEELISTLAYOUT);
    // fragment_media_preview takes 51, the first number routed to internalGetViewDataBinding1.
    // fragment_joinee_list_layout on the line above takes 50 and stays with
    // internalGetViewDataBinding0. The order of puts does not affect lookups; only the numbers do.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_preview, LAYOUT_FRAGMENTMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pricing, LAYOUT_FRAGMENTPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_logs, LAYOUT_FRAGMENTPROJECTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_ad, LAYOUT_FRAGMENTREVIEWAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_section, LAYOUT_FRAGMENTVIDEOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incoming_chat_layout, LAYOUT_INCOMINGCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_chats, LAYOUT_ITEMACTIVECHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_media_horizontal_view, LAYOUT_ITEMALLMEDIAHORIZONTALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_history_row, LAYOUT_ITEMCALLHISTORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_participant_row, LAYOUT_ITEMCALLPARTICIPANTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_community, LAYOUT_ITEMCHATCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_date_header, LAYOUT_ITEMCHATDATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_friends, LAYOUT_ITEMCHATFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_group_image_video, LAYOUT_ITEMCHATGROUPIMAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_image, LAYOUT_ITEMCHATINCOMINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_incoming_text, LAYOUT_ITEMCHATINCOMINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_intro_slide, LAYOUT_ITEMCHATINTROSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_layout, LAYOUT_ITEMCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outgoing_image, LAYOUT_ITEMCHATOUTGOINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_outgoing_text, LAYOUT_ITEMCHATOUTGOINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_header, LAYOUT_ITEMCOMMUNITYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_community, LAYOUT_ITEMEMPTYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filebox_document, LAYOUT_ITEMFILEBOXDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filebox_images, LAYOUT_ITEMFILEBOXIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filebox_videos, LAYOUT_ITEMFILEBOXVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_community_chat, LAYOUT_ITEMFINDCOMMUNITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_community_chat_small, LAYOUT_ITEMFINDCOMMUNITYCHATSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_friend_chat, LAYOUT_ITEMFINDFRIENDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_friend_chat_smal_icon, LAYOUT_ITEMFINDFRIENDCHATSMALICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_message, LAYOUT_ITEMFORWARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friends_calling, LAYOUT_ITEMFRIENDSCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friends_selected_calling, LAYOUT_ITEMFRIENDSSELECTEDCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grapevinew_invoice, LAYOUT_ITEMGRAPEVINEWINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_row, LAYOUT_ITEMGROUPMEMBERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invited_friends, LAYOUT_ITEMINVITEDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_item, LAYOUT_ITEMINVOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_joined_friends, LAYOUT_ITEMJOINEDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_slider, LAYOUT_ITEMMEDIASLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_thumb, LAYOUT_ITEMMEDIATHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_list_row, LAYOUT_ITEMPROJECTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_log_layout, LAYOUT_ITEMPROJECTLOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_log_request_layout, LAYOUT_ITEMPROJECTLOGREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_log_title_layout, LAYOUT_ITEMPROJECTLOGTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_request_close, LAYOUT_ITEMREQUESTCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_grid_four, LAYOUT_ITEMVIDEOGRIDFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_group, LAYOUT_ITEMVIDEOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wall_progress, LAYOUT_ITEMWALLPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outgoing_chat_layout, LAYOUT_OUTGOINGCHATLAYOUT);
    // subview_audio_call takes 101, the first number routed to internalGetViewDataBinding2.
    // outgoing_chat_layout above takes 100 and stays with internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subview_audio_call, LAYOUT_SUBVIEWAUDIOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subview_screen_share, LAYOUT_SUBVIEWSCREENSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subview_video_call, LAYOUT_SUBVIEWVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_searchbar, LAYOUT_VIEWCUSTOMSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_chat_detail, LAYOUT_VIEWGROUPCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_chat_detail_content, LAYOUT_VIEWGROUPCHATDETAILCONTENT);
    // This is the 107th put. It matches the capacity of INTERNAL_LAYOUT_ID_LOOKUP and the highest
    // local number, so all 107 constants declared above are registered.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_list, LAYOUT_VIEWMEDIALIST);
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array returns null
   * before any lookup. For a listed layout it only checks that the first view has a tag, throwing
   * RuntimeException when it does not, and then returns null. No path here builds a binding or
   * calls the internalGetViewDataBinding helpers, so for every layout in this class a caller gets
   * either null or that exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below is never read from an empty array, which
    // would throw ArrayIndexOutOfBoundsException, and never read through a null array reference.
    if(views == null || views.length == 0) {
      // The null return covers both a missing array and an array of length 0. The caller cannot
      // tell these apart from an unlisted layout, which also returns null.
      return null;
    }
    // For a layoutId not in the map, SparseIntArray.get returns 0. The check below then skips the
    // tag test, and the method falls through to return null without touching any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive only for the 107 registered layouts, because every stored value lies between 1 and
    // 107.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never examined. A
      // null element at index 0 throws NullPointerException here, before the RuntimeException
      // below can be reached.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A listed layout whose first view has no tag fails with this message rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unlisted layouts and for listed layouts whose first view has a tag. The
    // value of that tag has no effect on the result.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, and returns 0 for a null tag or for any string
   * that is not a key in InnerLayoutIdLookup. For example, "layout/activity_notes_0" gives
   * R.layout.activity_notes, while "layout/activity_notes_1" or "activity_notes" give 0, because
   * keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reading InnerLayoutIdLookup.sKeys. That holder's static block
    // therefore does not run for such a call, and null never becomes a HashMap key lookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, which fills all
    // 107 entries. The JVM initializes a class once and makes other threads wait until
    // initialization finishes, so every later call sees the full map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers, so an unknown tag yields null. The conditional turns that
    // null into 0 and unboxes a hit to int. Returning tmpVal directly would throw
    // NullPointerException on unboxing for every unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a BR binding id in InnerBrLookup. Only id 0 is registered,
   * mapped to "_all", so this method returns "_all" for 0 and null for any other id, negative ones
   * included.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, and the method passes that null
    // back unchanged instead of substituting a default string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a single instance of the androidx base-adapters
   * DataBinderMapperImpl. This is a different class from this one, despite the same simple name,
   * which is why the fully qualified name is used. Each call builds a new list and a new instance;
   * nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required. The unqualified DataBinderMapperImpl here would refer
    // to this class itself, and the list would then depend on another copy of this mapper instead
    // of the base-adapters one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50, the block chosen when (localizedLayoutId - 1) / 50 is 0. Each
   * case compares the tag with the one exact string expected for its layout and, on a match,
   * builds that layout's binding from the given component and view. Any other tag throws
   * IllegalArgumentException naming the layout and the tag received. A number outside 1 to 50
   * matches no case and returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case ends in a return or a throw. No case falls through into the next one, even though
    // none of them has a break.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYBUYSELLWIZARD: {
        // The string literal is the receiver of equals, so a tag of any type compares without
        // error. A non-String tag, such as an Integer, compares unequal and leads to the throw
        // below.
        if ("layout/activity_buy_sell_wizard_0".equals(tag)) {
          // The binding receives the caller's DataBindingComponent and view as given. This method
          // keeps neither, so each matching call returns a new binding object.
          return new ActivityBuySellWizardBindingImpl(component, view);
        }
        // For example, a view inflated from activity_call_history but passed with the
        // activity_buy_sell_wizard id carries the tag "layout/activity_call_history_0". That tag
        // fails this comparison, and the message shows it, which reveals that the wrong id was
        // passed.
        throw new IllegalArgumentException("The tag for activity_buy_sell_wizard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLHISTORY: {
        if ("layout/activity_call_history_0".equals(tag)) {
          return new ActivityCallHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATDETAILMEDIA: {
        if ("layout/activity_chat_detail_media_0".equals(tag)) {
          return new ActivityChatDetailMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_detail_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATLISTING: {
        if ("layout/activity_chat_listing_0".equals(tag)) {
          return new ActivityChatListingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMEDIAPOPUP: {
        if ("layout/activity_chat_media_pop_up_0".equals(tag)) {
          return new ActivityChatMediaPopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_media_pop_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATREGISTRATION: {
        if ("layout/activity_chat_registration_0".equals(tag)) {
          return new ActivityChatRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATTING: {
        if ("layout/activity_chatting_0".equals(tag)) {
          return new ActivityChattingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chatting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEREQUEST: {
        if ("layout/activity_close_request_0".equals(tag)) {
          return new ActivityCloseRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_close_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEEVENT: {
        if ("layout/activity_create_event_0".equals(tag)) {
          return new ActivityCreateEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEGROUP: {
        if ("layout/activity_create_group_0".equals(tag)) {
          return new ActivityCreateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
      }
      // Tags are matched with equals, not as prefixes. "layout/activity_file_box_0" therefore
      // never matches a view tagged "layout/activity_file_box_backups_0", even though one name
      // begins with the other; that view reaches this case only if it is passed with the wrong id,
      // and then it throws.
      case  LAYOUT_ACTIVITYFILEBOX: {
        if ("layout/activity_file_box_0".equals(tag)) {
          return new ActivityFileBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_box is invalid. Received: " + tag);
      }
      // Number 12 sits right after activity_file_box's 11 in the same block. The two cases are
      // told apart only by the local number from the id; the tag check then confirms that the view
      // belongs to that layout.
      case  LAYOUT_ACTIVITYFILEBOXBACKUPS: {
        if ("layout/activity_file_box_backups_0".equals(tag)) {
          return new ActivityFileBoxBackupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_box_backups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDFRIENDSLISTING: {
        if ("layout/activity_find_friends_listing_0".equals(tag)) {
          return new ActivityFindFriendsListingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_friends_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPICKER: {
        if ("layout/activity_image_picker_0".equals(tag)) {
          return new ActivityImagePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINCOMINGCALL: {
        if ("layout/activity_incoming_call_0".equals(tag)) {
          return new ActivityIncomingCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_incoming_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTROSLIDER: {
        if ("layout/activity_intro_slider_0".equals(tag)) {
          return new ActivityIntroSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDFORCHAT: {
        if ("layout/activity_invite_friend_for_chat_0".equals(tag)) {
          return new ActivityInviteFriendForChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICE: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new ActivityInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIAPREVIEW: {
        if ("layout/activity_media_preview_0".equals(tag)) {
          return new ActivityMediaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHIPEXPIRED: {
        if ("layout/activity_membership_expired_0".equals(tag)) {
          return new ActivityMembershipExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_membership_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTES: {
        if ("layout/activity_notes_0".equals(tag)) {
          return new ActivityNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notes is invalid. Received: " + tag);
      }
      // activity_notes_pdf and activity_notes (21 and 22) have tags that share a prefix. Exact
      // string equality keeps each one tied to its own binding class.
      case  LAYOUT_ACTIVITYNOTESPDF: {
        if ("layout/activity_notes_pdf_0".equals(tag)) {
          return new ActivityNotesPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notes_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONGOINGCALL: {
        if ("layout/activity_ongoing_call_0".equals(tag)) {
          return new ActivityOngoingCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ongoing_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROJECTLOGDETAILS: {
        if ("layout/activity_project_log_details_0".equals(tag)) {
          return new ActivityProjectLogDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_project_log_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ADBOTTOMLAYOUT: {
        if ("layout/ad_bottom_layout_0".equals(tag)) {
          return new AdBottomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDNEWLOGDIALOG: {
        if ("layout/add_new_log_dialog_0".equals(tag)) {
          return new AddNewLogDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_new_log_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOMANAGERLAYOUT: {
        if ("layout/audiomanager_layout_0".equals(tag)) {
          return new AudiomanagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audiomanager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGCALLPARTICIPANT: {
        if ("layout/bottom_dialog_call_participant_0".equals(tag)) {
          return new BottomDialogCallParticipantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_call_participant is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATENEWPOSTDIALOG: {
        if ("layout/create_new_post_dialog_0".equals(tag)) {
          return new CreateNewPostDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_new_post_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMACCEPTREJECTCALLLAYOUT: {
        if ("layout/custom_accept_reject_call_layout_0".equals(tag)) {
          return new CustomAcceptRejectCallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_accept_reject_call_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDBILLER: {
        if ("layout/dialog_add_biller_0".equals(tag)) {
          return new DialogAddBillerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_biller is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDDISCOUNT: {
        if ("layout/dialog_add_discount_0".equals(tag)) {
          return new DialogAddDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDNOTES: {
        if ("layout/dialog_add_notes_0".equals(tag)) {
          return new DialogAddNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDTASKEXPENSE: {
        if ("layout/dialog_add_taskexpense_0".equals(tag)) {
          return new DialogAddTaskexpenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_taskexpense is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVOICENUMBER: {
        if ("layout/dialog_invoice_number_0".equals(tag)) {
          return new DialogInvoiceNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invoice_number is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEDRAFT: {
        if ("layout/dialog_save_draft_0".equals(tag)) {
          return new DialogSaveDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDFRIENDSTOVCALL: {
        if ("layout/fragment_add_friends_to_vcall_0".equals(tag)) {
          return new FragmentAddFriendsToVcallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_friends_to_vcall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTITLE: {
        if ("layout/fragment_add_title_0".equals(tag)) {
          return new FragmentAddTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_title is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLSECTION: {
        if ("layout/fragment_all_section_0".equals(tag)) {
          return new FragmentAllSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITCHAT: {
        if ("layout/fragment_communit_chat_0".equals(tag)) {
          return new FragmentCommunitChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_communit_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTSECTION: {
        if ("layout/fragment_document_section_0".equals(tag)) {
          return new FragmentDocumentSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORWARDMESSAGE: {
        if ("layout/fragment_forward_message_0".equals(tag)) {
          return new FragmentForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forward_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDS: {
        if ("layout/fragment_friends_0".equals(tag)) {
          return new FragmentFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDSINVITE: {
        if ("layout/fragment_friends_invite_0".equals(tag)) {
          return new FragmentFriendsInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friends_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGESECTION: {
        if ("layout/fragment_image_section_0".equals(tag)) {
          return new FragmentImageSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEUPLOAD: {
        if ("layout/fragment_image_upload_0".equals(tag)) {
          return new FragmentImageUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_upload is invalid. Received: " + tag);
      }
      // fragment_image_upload_old (49) and fragment_image_upload (48) are separate layouts with
      // separate binding classes. Renaming one of them means changing its constant, its put, this
      // tag literal and its InnerLayoutIdLookup key together.
      case  LAYOUT_FRAGMENTIMAGEUPLOADOLD: {
        if ("layout/fragment_image_upload_old_0".equals(tag)) {
          return new FragmentImageUploadOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_upload_old is invalid. Received: " + tag);
      }
      // Number 50, the last case this helper can receive: 49 / 50 = 0. Giving this constant 51
      // would send it to internalGetViewDataBinding1, where no case matches it and getDataBinder
      // would return null.
      case  LAYOUT_FRAGMENTJOINEELISTLAYOUT: {
        if ("layout/fragment_joinee_list_layout_0".equals(tag)) {
          return new FragmentJoineeListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joinee_list_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder sends this helper only numbers 1
    // to 50, each of which has a case, so from that caller every call ends in the return or throw
    // of a case.
    return null;
  }

  /**
   * Handles local numbers 51 to 100, the block where (localizedLayoutId - 1) / 50 is 1. It follows
   * the same rule as internalGetViewDataBinding0: an exact tag match builds the binding, any other
   * tag throws IllegalArgumentException, and a number with no case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 is the lowest number this helper receives: (51 - 1) / 50 = 1. A case for 50 or less
      // placed here would never be reached through getDataBinder.
      case  LAYOUT_FRAGMENTMEDIAPREVIEW: {
        if ("layout/fragment_media_preview_0".equals(tag)) {
          return new FragmentMediaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRICING: {
        if ("layout/fragment_pricing_0".equals(tag)) {
          return new FragmentPricingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pricing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTLOGS: {
        if ("layout/fragment_project_logs_0".equals(tag)) {
          return new FragmentProjectLogsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_logs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWAD: {
        if ("layout/fragment_review_ad_0".equals(tag)) {
          return new FragmentReviewAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSECTION: {
        if ("layout/fragment_video_section_0".equals(tag)) {
          return new FragmentVideoSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_section is invalid. Received: " + tag);
      }
      // incoming_chat_layout (57) and outgoing_chat_layout (100) are separate layouts in this same
      // block. A view tagged for one of them, passed with the other's id, throws instead of
      // getting the wrong binding.
      case  LAYOUT_INCOMINGCHATLAYOUT: {
        if ("layout/incoming_chat_layout_0".equals(tag)) {
          return new IncomingChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incoming_chat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVECHATS: {
        if ("layout/item_active_chats_0".equals(tag)) {
          return new ItemActiveChatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_chats is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLMEDIAHORIZONTALVIEW: {
        if ("layout/item_all_media_horizontal_view_0".equals(tag)) {
          return new ItemAllMediaHorizontalViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_all_media_horizontal_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLHISTORYROW: {
        if ("layout/item_call_history_row_0".equals(tag)) {
          return new ItemCallHistoryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_history_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLPARTICIPANTROW: {
        if ("layout/item_call_participant_row_0".equals(tag)) {
          return new ItemCallParticipantRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_participant_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATCOMMUNITY: {
        if ("layout/item_chat_community_0".equals(tag)) {
          return new ItemChatCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATDATEHEADER: {
        if ("layout/item_chat_date_header_0".equals(tag)) {
          return new ItemChatDateHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_date_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATFRIENDS: {
        if ("layout/item_chat_friends_0".equals(tag)) {
          return new ItemChatFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGROUPIMAGEVIDEO: {
        if ("layout/item_chat_group_image_video_0".equals(tag)) {
          return new ItemChatGroupImageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_image_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGIMAGE: {
        if ("layout/item_chat_incoming_image_0".equals(tag)) {
          return new ItemChatIncomingImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINCOMINGTEXT: {
        if ("layout/item_chat_incoming_text_0".equals(tag)) {
          return new ItemChatIncomingTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_incoming_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATINTROSLIDE: {
        if ("layout/item_chat_intro_slide_0".equals(tag)) {
          return new ItemChatIntroSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_intro_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLAYOUT: {
        if ("layout/item_chat_layout_0".equals(tag)) {
          return new ItemChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTGOINGIMAGE: {
        if ("layout/item_chat_outgoing_image_0".equals(tag)) {
          return new ItemChatOutgoingImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outgoing_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATOUTGOINGTEXT: {
        if ("layout/item_chat_outgoing_text_0".equals(tag)) {
          return new ItemChatOutgoingTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_outgoing_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYHEADER: {
        if ("layout/item_community_header_0".equals(tag)) {
          return new ItemCommunityHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYCOMMUNITY: {
        if ("layout/item_empty_community_0".equals(tag)) {
          return new ItemEmptyCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEBOXDOCUMENT: {
        if ("layout/item_filebox_document_0".equals(tag)) {
          return new ItemFileboxDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filebox_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEBOXIMAGES: {
        if ("layout/item_filebox_images_0".equals(tag)) {
          return new ItemFileboxImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filebox_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILEBOXVIDEOS: {
        if ("layout/item_filebox_videos_0".equals(tag)) {
          return new ItemFileboxVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filebox_videos is invalid. Received: " + tag);
      }
      // item_find_community_chat (77) and item_find_community_chat_small (78) differ only by a
      // suffix. The exact tag comparison keeps the small variant from being bound with this class.
      case  LAYOUT_ITEMFINDCOMMUNITYCHAT: {
        if ("layout/item_find_community_chat_0".equals(tag)) {
          return new ItemFindCommunityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_community_chat is invalid. Received: " + tag);
      }
      // The tag and the exception message use the layout's resource name, which differs in form
      // from the binding class name. Keep all three in step when renaming.
      case  LAYOUT_ITEMFINDCOMMUNITYCHATSMALL: {
        if ("layout/item_find_community_chat_small_0".equals(tag)) {
          return new ItemFindCommunityChatSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_community_chat_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDFRIENDCHAT: {
        if ("layout/item_find_friend_chat_0".equals(tag)) {
          return new ItemFindFriendChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_friend_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDFRIENDCHATSMALICON: {
        if ("layout/item_find_friend_chat_smal_icon_0".equals(tag)) {
          return new ItemFindFriendChatSmalIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_friend_chat_smal_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORWARDMESSAGE: {
        if ("layout/item_forward_message_0".equals(tag)) {
          return new ItemForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forward_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDSCALLING: {
        if ("layout/item_friends_calling_0".equals(tag)) {
          return new ItemFriendsCallingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_calling is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDSSELECTEDCALLING: {
        if ("layout/item_friends_selected_calling_0".equals(tag)) {
          return new ItemFriendsSelectedCallingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friends_selected_calling is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGRAPEVINEWINVOICE: {
        if ("layout/item_grapevinew_invoice_0".equals(tag)) {
          return new ItemGrapevinewInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grapevinew_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPMEMBERROW: {
        if ("layout/item_group_member_row_0".equals(tag)) {
          return new ItemGroupMemberRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_member_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVITEDFRIENDS: {
        if ("layout/item_invited_friends_0".equals(tag)) {
          return new ItemInvitedFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invited_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICEITEM: {
        if ("layout/item_invoice_item_0".equals(tag)) {
          return new ItemInvoiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOINEDFRIENDS: {
        if ("layout/item_joined_friends_0".equals(tag)) {
          return new ItemJoinedFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_joined_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIASLIDER: {
        if ("layout/item_media_slider_0".equals(tag)) {
          return new ItemMediaSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIATHUMB: {
        if ("layout/item_media_thumb_0".equals(tag)) {
          return new ItemMediaThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTLISTROW: {
        if ("layout/item_project_list_row_0".equals(tag)) {
          return new ItemProjectListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTLOGLAYOUT: {
        if ("layout/item_project_log_layout_0".equals(tag)) {
          return new ItemProjectLogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_log_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTLOGREQUESTLAYOUT: {
        if ("layout/item_project_log_request_layout_0".equals(tag)) {
          return new ItemProjectLogRequestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_log_request_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECTLOGTITLELAYOUT: {
        if ("layout/item_project_log_title_layout_0".equals(tag)) {
          return new ItemProjectLogTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_log_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREQUESTCLOSE: {
        if ("layout/item_request_close_0".equals(tag)) {
          return new ItemRequestCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_request_close is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOGRIDFOUR: {
        if ("layout/item_video_grid_four_0".equals(tag)) {
          return new ItemVideoGridFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_grid_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOGROUP: {
        if ("layout/item_video_group_0".equals(tag)) {
          return new ItemVideoGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLPROGRESS: {
        if ("layout/item_wall_progress_0".equals(tag)) {
          return new ItemWallProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wall_progress is invalid. Received: " + tag);
      }
      // Number 100, the last case in this block: 99 / 50 = 1. It is the boundary partner of
      // subview_audio_call's 101, which goes to internalGetViewDataBinding2.
      case  LAYOUT_OUTGOINGCHATLAYOUT: {
        if ("layout/outgoing_chat_layout_0".equals(tag)) {
          return new OutgoingChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outgoing_chat_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. From getDataBinder that covers none of 51 to
    // 100, because each of those has a case above.
    return null;
  }

  /**
   * Handles local numbers 101 to 107, the block where (localizedLayoutId - 1) / 50 is 2. This
   * block accepts numbers up to 150; a layout numbered 151 gives (151 - 1) / 50 = 3, which
   * getDataBinder has no branch for, so it would get null.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 101 is the lowest number here: (101 - 1) / 50 = 2. Case matching, construction and the tag
      // exception work as in the other two helpers.
      case  LAYOUT_SUBVIEWAUDIOCALL: {
        if ("layout/subview_audio_call_0".equals(tag)) {
          return new SubviewAudioCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subview_audio_call is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBVIEWSCREENSHARE: {
        if ("layout/subview_screen_share_0".equals(tag)) {
          return new SubviewScreenShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subview_screen_share is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBVIEWVIDEOCALL: {
        if ("layout/subview_video_call_0".equals(tag)) {
          return new SubviewVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subview_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMSEARCHBAR: {
        if ("layout/view_custom_searchbar_0".equals(tag)) {
          return new ViewCustomSearchbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_searchbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGROUPCHATDETAIL: {
        if ("layout/view_group_chat_detail_0".equals(tag)) {
          return new ViewGroupChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGROUPCHATDETAILCONTENT: {
        if ("layout/view_group_chat_detail_content_0".equals(tag)) {
          return new ViewGroupChatDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_chat_detail_content is invalid. Received: " + tag);
      }
      // Number 107, the highest local number, matching the last put in INTERNAL_LAYOUT_ID_LOOKUP
      // and the last key in InnerLayoutIdLookup.
      case  LAYOUT_VIEWMEDIALIST: {
        if ("layout/view_media_list_0".equals(tag)) {
          return new ViewMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_media_list is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. Numbers 108 to 150 would reach this block
    // through getDataBinder and end here, returning null, until a case is added for them.
    return null;
  }

  /**
   * Main path from a layout id and its root view to a binding. It converts layoutId to a local
   * number, rejects an untagged view for a listed layout, and calls the helper that owns the
   * number. An unlisted layoutId returns null without reading the view. For example,
   * R.layout.fragment_pricing maps to 53; (53 - 1) / 50 = 1, so internalGetViewDataBinding1 builds
   * FragmentPricingBindingImpl when the tag is "layout/fragment_pricing_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id that was never put, including 0, gives 0 here. That value fails the positive test
    // below, so the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is read only for listed layouts. A null view therefore throws
      // NullPointerException here for a listed layout, but passes through to a null result for an
      // unlisted one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag fails here with its own message, before any helper runs. A tag with
        // the wrong value fails later, inside the helper, with IllegalArgumentException that names
        // the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are split into groups of 50 per lookup method.
      if ((localizedLayoutId - 1) / 50 == 0) {
        // Integer division truncates, so local numbers 1 to 50 give 0. Subtracting 1 keeps 50
        // itself in this block, since 50 / 50 would give 1 and send it to the next helper.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Numbers 51 to 100 land here: 51 - 1 = 50 gives 1, and 100 - 1 = 99 gives 1, while 101 -
        // 1 = 100 gives 2 and goes to the next branch.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Numbers 101 to 107 land here. The three tests exclude one another and together cover 1
        // to 150. A larger number passes none of them and falls through to the null below.
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unlisted layout ids and for a block index with no branch. It is never reached
    // after a helper is called, because each helper's result, including its own null, is returned
    // directly.
    return null;
  }

  /**
   * Holder for the BR-id names read by convertBrIdToString. As a nested static class, its static
   * block runs on the first read of sKeys, not when the outer mapper class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below, so the array never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry. convertBrIdToString(0) returns "_all", and every other id gets
      // null from SparseArray.get.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id and is read only by getLayoutId. Its keys
   * must equal the literals compared in the helper switches, character for character. Otherwise
   * getLayoutId can resolve a tag that getDataBinder then rejects, or fail to resolve one that
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are boxed Integers, so get returns null for an unknown tag, and getLayoutId turns
     * that null into 0. The map is written only by the static block below and afterwards only
     * read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Each key starts with "layout/" and ends with "_0", in the same form the helper switches
      // compare against. HashMap matches keys with equals, so "layout/activity_buy_sell_wizard_0"
      // resolves, while the same text with different case or without the prefix does not.
      sKeys.put("layout/activity_buy_sell_wizard_0", R.layout.activity_buy_sell_wizard);
      sKeys.put("layout/activity_call_history_0", R.layout.activity_call_history);
      sKeys.put("layout/activity_chat_detail_media_0", R.layout.activity_chat_detail_media);
      sKeys.put("layout/activity_chat_listing_0", R.layout.activity_chat_listing);
      sKeys.put("layout/activity_chat_media_pop_up_0", R.layout.activity_chat_media_pop_up);
      sKeys.put("layout/activity_chat_registration_0", R.layout.activity_chat_registration);
      sKeys.put("layout/activity_chatting_0", R.layout.activity_chatting);
      sKeys.put("layout/activity_close_request_0", R.layout.activity_close_request);
      sKeys.put("layout/activity_create_event_0", R.layout.activity_create_event);
      sKeys.put("layout/activity_create_group_0", R.layout.activity_create_group);
      sKeys.put("layout/activity_file_box_0", R.layout.activity_file_box);
      sKeys.put("layout/activity_file_box_backups_0", R.layout.activity_file_box_backups);
      sKeys.put("layout/activity_find_friends_listing_0", R.layout.activity_find_friends_listing);
      sKeys.put("layout/activity_image_picker_0", R.layout.activity_image_picker);
      sKeys.put("layout/activity_incoming_call_0", R.layout.activity_incoming_call);
      sKeys.put("layout/activity_intro_slider_0", R.layout.activity_intro_slider);
      sKeys.put("layout/activity_invite_friend_for_chat_0", R.layout.activity_invite_friend_for_chat);
      sKeys.put("layout/activity_invoice_0", R.layout.activity_invoice);
      sKeys.put("layout/activity_media_preview_0", R.layout.activity_media_preview);
      sKeys.put("layout/activity_membership_expired_0", R.layout.activity_membership_expired);
      sKeys.put("layout/activity_notes_0", R.layout.activity_notes);
      sKeys.put("layout/activity_notes_pdf_0", R.layout.activity_notes_pdf);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_ongoing_call_0", R.layout.activity_ongoing_call);
      sKeys.put("layout/activity_project_log_details_0", R.layout.activity_project_log_details);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/ad_bottom_layout_0", R.layout.ad_bottom_layout);
      sKeys.put("layout/add_new_log_dialog_0", R.layout.add_new_log_dialog);
      sKeys.put("layout/audiomanager_layout_0", R.layout.audiomanager_layout);
      sKeys.put("layout/bottom_dialog_call_participant_0", R.layout.bottom_dialog_call_participant);
      sKeys.put("layout/create_new_post_dialog_0", R.layout.create_new_post_dialog);
      sKeys.put("layout/custom_accept_reject_call_layout_0", R.layout.custom_accept_reject_call_layout);
      sKeys.put("layout/dialog_add_biller_0", R.layout.dialog_add_biller);
      sKeys.put("layout/dialog_add_discount_0", R.layout.dialog_add_discount);
      sKeys.put("layout/dialog_add_notes_0", R.layout.dialog_add_notes);
      sKeys.put("layout/dialog_add_taskexpense_0", R.layout.dialog_add_taskexpense);
      sKeys.put("layout/dialog_invoice_number_0", R.layout.dialog_invoice_number);
      sKeys.put("layout/dialog_save_draft_0", R.layout.dialog_save_draft);
      sKeys.put("layout/fragment_add_friends_to_vcall_0", R.layout.fragment_add_friends_to_vcall);
      sKeys.put("layout/fragment_add_title_0", R.layout.fragment_add_title);
      sKeys.put("layout/fragment_all_section_0", R.layout.fragment_all_section);
      sKeys.put("layout/fragment_communit_chat_0", R.layout.fragment_communit_chat);
      sKeys.put("layout/fragment_document_section_0", R.layout.fragment_document_section);
      sKeys.put("layout/fragment_forward_message_0", R.layout.fragment_forward_message);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_friends_invite_0", R.layout.fragment_friends_invite);
      sKeys.put("layout/fragment_image_section_0", R.layout.fragment_image_section);
      sKeys.put("layout/fragment_image_upload_0", R.layout.fragment_image_upload);
      sKeys.put("layout/fragment_image_upload_old_0", R.layout.fragment_image_upload_old);
      sKeys.put("layout/fragment_joinee_list_layout_0", R.layout.fragment_joinee_list_layout);
      sKeys.put("layout/fragment_media_preview_0", R.layout.fragment_media_preview);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_pricing_0", R.layout.fragment_pricing);
      sKeys.put("layout/fragment_project_logs_0", R.layout.fragment_project_logs);
      sKeys.put("layout/fragment_review_ad_0", R.layout.fragment_review_ad);
      sKeys.put("layout/fragment_video_section_0", R.layout.fragment_video_section);
      sKeys.put("layout/incoming_chat_layout_0", R.layout.incoming_chat_layout);
      sKeys.put("layout/item_active_chats_0", R.layout.item_active_chats);
      sKeys.put("layout/item_all_media_horizontal_view_0", R.layout.item_all_media_horizontal_view);
      sKeys.put("layout/item_call_history_row_0", R.layout.item_call_history_row);
      sKeys.put("layout/item_call_participant_row_0", R.layout.item_call_participant_row);
      sKeys.put("layout/item_chat_community_0", R.layout.item_chat_community);
      sKeys.put("layout/item_chat_date_header_0", R.layout.item_chat_date_header);
      sKeys.put("layout/item_chat_friends_0", R.layout.item_chat_friends);
      sKeys.put("layout/item_chat_group_image_video_0", R.layout.item_chat_group_image_video);
      sKeys.put("layout/item_chat_incoming_image_0", R.layout.item_chat_incoming_image);
      sKeys.put("layout/item_chat_incoming_text_0", R.layout.item_chat_incoming_text);
      sKeys.put("layout/item_chat_intro_slide_0", R.layout.item_chat_intro_slide);
      sKeys.put("layout/item_chat_layout_0", R.layout.item_chat_layout);
      sKeys.put("layout/item_chat_outgoing_image_0", R.layout.item_chat_outgoing_image);
      sKeys.put("layout/item_chat_outgoing_text_0", R.layout.item_chat_outgoing_text);
      sKeys.put("layout/item_community_header_0", R.layout.item_community_header);
      sKeys.put("layout/item_empty_community_0", R.layout.item_empty_community);
      sKeys.put("layout/item_filebox_document_0", R.layout.item_filebox_document);
      sKeys.put("layout/item_filebox_images_0", R.layout.item_filebox_images);
      sKeys.put("layout/item_filebox_videos_0", R.layout.item_filebox_videos);
      sKeys.put("layout/item_find_community_chat_0", R.layout.item_find_community_chat);
      sKeys.put("layout/item_find_community_chat_small_0", R.layout.item_find_community_chat_small);
      sKeys.put("layout/item_find_friend_chat_0", R.layout.item_find_friend_chat);
      sKeys.put("layout/item_find_friend_chat_smal_icon_0", R.layout.item_find_friend_chat_smal_icon);
      sKeys.put("layout/item_forward_message_0", R.layout.item_forward_message);
      sKeys.put("layout/item_friends_calling_0", R.layout.item_friends_calling);
      sKeys.put("layout/item_friends_selected_calling_0", R.layout.item_friends_selected_calling);
      sKeys.put("layout/item_grapevinew_invoice_0", R.layout.item_grapevinew_invoice);
      sKeys.put("layout/item_group_member_row_0", R.layout.item_group_member_row);
      sKeys.put("layout/item_invited_friends_0", R.layout.item_invited_friends);
      sKeys.put("layout/item_invoice_item_0", R.layout.item_invoice_item);
      sKeys.put("layout/item_joined_friends_0", R.layout.item_joined_friends);
      sKeys.put("layout/item_media_slider_0", R.layout.item_media_slider);
      sKeys.put("layout/item_media_thumb_0", R.layout.item_media_thumb);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_project_list_row_0", R.layout.item_project_list_row);
      sKeys.put("layout/item_project_log_layout_0", R.layout.item_project_log_layout);
      sKeys.put("layout/item_project_log_request_layout_0", R.layout.item_project_log_request_layout);
      sKeys.put("layout/item_project_log_title_layout_0", R.layout.item_project_log_title_layout);
      sKeys.put("layout/item_request_close_0", R.layout.item_request_close);
      sKeys.put("layout/item_video_grid_four_0", R.layout.item_video_grid_four);
      sKeys.put("layout/item_video_group_0", R.layout.item_video_group);
      sKeys.put("layout/item_wall_progress_0", R.layout.item_wall_progress);
      sKeys.put("layout/outgoing_chat_layout_0", R.layout.outgoing_chat_layout);
      sKeys.put("layout/subview_audio_call_0", R.layout.subview_audio_call);
      sKeys.put("layout/subview_screen_share_0", R.layout.subview_screen_share);
      sKeys.put("layout/subview_video_call_0", R.layout.subview_video_call);
      sKeys.put("layout/view_custom_searchbar_0", R.layout.view_custom_searchbar);
      sKeys.put("layout/view_group_chat_detail_0", R.layout.view_group_chat_detail);
      sKeys.put("layout/view_group_chat_detail_content_0", R.layout.view_group_chat_detail_content);
      // This is the last of 107 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, listed
      // in the same order as the puts there. Adding a layout means adding a line here as well as a
      // constant, a put and a switch case.
      sKeys.put("layout/view_media_list_0", R.layout.view_media_list);
    }
  }
}
