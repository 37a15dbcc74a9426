/*
 * Resolves data-binding requests for 170 of the app's layouts. A layout resource id becomes a
 * dense internal number from 1 to 170, the root view's tag is checked, and the matching binding
 * class is built. getDataBinder looks the number up in INTERNAL_LAYOUT_ID_LOOKUP and rejects an
 * untagged view. It then sends the number to one of four helper switches, one per block of 50, and
 * each helper compares the tag string exactly before construction. getLayoutId maps a tag string
 * back to a layout id through InnerLayoutIdLookup, and convertBrIdToString names variable ids
 * through InnerBrLookup; every table is filled in a static initializer before any method can read
 * it.
 */
package com.selmerio.yanxi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.databinding.ActCommunitydetailRvItemBindingImpl;
import com.selmerio.yanxi.databinding.ActSongplayerSingerlistDialogBindingImpl;
import com.selmerio.yanxi.databinding.ActivityAboutMeBindingImpl;
import com.selmerio.yanxi.databinding.ActivityApplyMustKnowBindingImpl;
import com.selmerio.yanxi.databinding.ActivityApplyNoticeBindingImpl;
import com.selmerio.yanxi.databinding.ActivityBasecoordinatorBindingImpl;
import com.selmerio.yanxi.databinding.ActivityBoardsinfoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityChallengeBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCommentListBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCommunityDetailBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCommunityFavourListBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCommunityPublishBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCorverCheckBindingImpl;
import com.selmerio.yanxi.databinding.ActivityCreatesongBindingImpl;
import com.selmerio.yanxi.databinding.ActivityDownloadmusicBindingImpl;
import com.selmerio.yanxi.databinding.ActivityEditTextBindingImpl;
import com.selmerio.yanxi.databinding.ActivityEditorsonginfoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityHeinfoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityHomeRankingBindingImpl;
import com.selmerio.yanxi.databinding.ActivityInputApplyBindingImpl;
import com.selmerio.yanxi.databinding.ActivityKsongmoreBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLauncherBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLive2dBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLoginV2BindingImpl;
import com.selmerio.yanxi.databinding.ActivityLyricsFullscreenBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLyricsSelectBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLyricsSelectMakeVideoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityLyricsshareBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMainBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMakevideoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMessageAtMeBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMessageCommentBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMessageFavourBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMyksongmoreBindingImpl;
import com.selmerio.yanxi.databinding.ActivityMysongBindingImpl;
import com.selmerio.yanxi.databinding.ActivityNewcommunityAdminmanageBindingImpl;
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushDynamicBindingImpl;
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushSelectMusicBindingImpl;
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushSelectSonglistBindingImpl;
import com.selmerio.yanxi.databinding.ActivityNewcommunitySelectBoardsBindingImpl;
import com.selmerio.yanxi.databinding.ActivityOperationBindingImpl;
import com.selmerio.yanxi.databinding.ActivityPermissionauditBindingImpl;
import com.selmerio.yanxi.databinding.ActivityPlaylistmanaerBindingImpl;
import com.selmerio.yanxi.databinding.ActivityRecollectItemBindingImpl;
import com.selmerio.yanxi.databinding.ActivityRecollectListBindingImpl;
import com.selmerio.yanxi.databinding.ActivityRecommendAndNewBindingImpl;
import com.selmerio.yanxi.databinding.ActivityRecorderPushBindingImpl;
import com.selmerio.yanxi.databinding.ActivityRecorderSingBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySafetyBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySearchBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySettingsBindingImpl;
import com.selmerio.yanxi.databinding.ActivityShareBindingImpl;
import com.selmerio.yanxi.databinding.ActivityShowBigImageBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongMakeEditBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongMakePushBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongMakeSelectBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongPlayerCommentBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySonginfoBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongmakeeditcoverBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongplayerMainBindingImpl;
import com.selmerio.yanxi.databinding.ActivitySongsheetmoreBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUpdateBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUserAttentionBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUserFansBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUserHistoryPlayerBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUserHomeBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUserInfoBindingImpl;
import com.selmerio.yanxi.databinding.ActivityUsersettingChangePhoneBindingImpl;
import com.selmerio.yanxi.databinding.ActivityWebViewBindingImpl;
import com.selmerio.yanxi.databinding.ActivityWorksmoreBindingImpl;
import com.selmerio.yanxi.databinding.ButtombarLayoutBindingImpl;
import com.selmerio.yanxi.databinding.CarrouseLayoutItemBindingImpl;
import com.selmerio.yanxi.databinding.DialogDatePickerBindingImpl;
import com.selmerio.yanxi.databinding.DialogGenderPickerBindingImpl;
import com.selmerio.yanxi.databinding.DialogLoadingBindingImpl;
import com.selmerio.yanxi.databinding.DialogReportBindingImpl;
import com.selmerio.yanxi.databinding.FragmentAttentionBindingImpl;
import com.selmerio.yanxi.databinding.FragmentCommunityHallBindingImpl;
import com.selmerio.yanxi.databinding.FragmentCommunityListBindingImpl;
import com.selmerio.yanxi.databinding.FragmentCorverCheckBindingImpl;
import com.selmerio.yanxi.databinding.FragmentCorverMysongBindingImpl;
import com.selmerio.yanxi.databinding.FragmentEditVideoBindingImpl;
import com.selmerio.yanxi.databinding.FragmentHesonglistBindingImpl;
import com.selmerio.yanxi.databinding.FragmentHomeBindingImpl;
import com.selmerio.yanxi.databinding.FragmentHomemainBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginForgetViewNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginPasswordViewNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginRegisterViewNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginUserinfoViewNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginVerificationCodeViewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLoginViewNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleFiveBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleFourBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleOneBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleSevenBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleSixBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleThreeBindingImpl;
import com.selmerio.yanxi.databinding.FragmentLyricsshareModleTwoBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMainBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMainCommunityBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMainHomeViewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMainMessageViewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMainMineViewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMessageCommentListBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMinemessageBindingImpl;
import com.selmerio.yanxi.databinding.FragmentMysonglistBindingImpl;
import com.selmerio.yanxi.databinding.FragmentNcPushLineBindingImpl;
import com.selmerio.yanxi.databinding.FragmentNcPushMusicBindingImpl;
import com.selmerio.yanxi.databinding.FragmentNcPushPhotoBindingImpl;
import com.selmerio.yanxi.databinding.FragmentNcPushSonglistBindingImpl;
import com.selmerio.yanxi.databinding.FragmentNcSelectBoradsBindingImpl;
import com.selmerio.yanxi.databinding.FragmentPlayBindingImpl;
import com.selmerio.yanxi.databinding.FragmentRankPageItemBindingImpl;
import com.selmerio.yanxi.databinding.FragmentRecommendAndNewBindingImpl;
import com.selmerio.yanxi.databinding.FragmentRecommendAttentionBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSearchPageBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSearchPageItemBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSongMakeSearchItemBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSongMakeSelectPageItemBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSongMakeSelectPageListBindingImpl;
import com.selmerio.yanxi.databinding.FragmentSystemmessageBindingImpl;
import com.selmerio.yanxi.databinding.FragmentUserhomePageItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutEmptyViewBindingImpl;
import com.selmerio.yanxi.databinding.LayoutGalleryItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutMainFragmentList1ItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutMainFragmentList2ItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutMainFragmentListItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutMainFragmentListLineItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutPlayerListItemBindingImpl;
import com.selmerio.yanxi.databinding.LayoutPupUpWindowPlayerListBindingImpl;
import com.selmerio.yanxi.databinding.LayoutSwipeListMessageBindingImpl;
import com.selmerio.yanxi.databinding.ListCommentItemBindingImpl;
import com.selmerio.yanxi.databinding.ListCommunityListBindingImpl;
import com.selmerio.yanxi.databinding.ListHomeItemBindingImpl;
import com.selmerio.yanxi.databinding.ListHomeLineItemBindingImpl;
import com.selmerio.yanxi.databinding.ListImagePickBindingImpl;
import com.selmerio.yanxi.databinding.ListImageShowBindingImpl;
import com.selmerio.yanxi.databinding.ListItemBannerBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageCommentItemBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageImgReceivedBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageImgSentBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageSystenBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageTextReceivedBindingImpl;
import com.selmerio.yanxi.databinding.ListMessageTextSentBindingImpl;
import com.selmerio.yanxi.databinding.ListMineIconItemBindingImpl;
import com.selmerio.yanxi.databinding.ListRankingPageSongsheetItemBindingImpl;
import com.selmerio.yanxi.databinding.ListRankingPageUserItemBindingImpl;
import com.selmerio.yanxi.databinding.ListRankingPageWorksItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSearchNotesItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSearchPageBankuaiItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSearchPageSonglistItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSearchPageUserItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSearchPageWorkItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSongMakeEditModelBindingImpl;
import com.selmerio.yanxi.databinding.ListSongMakeEditModelItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSongMakePushItemBindingImpl;
import com.selmerio.yanxi.databinding.ListSongMakeSelectSongsItemBindingImpl;
import com.selmerio.yanxi.databinding.ListUserHistoryPlayerBindingImpl;
import com.selmerio.yanxi.databinding.ListUserHomePageItemBindingImpl;
import com.selmerio.yanxi.databinding.ListUserPageItemBindingImpl;
import com.selmerio.yanxi.databinding.WidgetChatInputLayoutBindingImpl;
import com.selmerio.yanxi.databinding.WidgetChatMoreLayoutBindingImpl;
import com.selmerio.yanxi.databinding.WidgetTitleBarBindingImpl;
import com.selmerio.yanxi.databinding.WidnowPopupMenuBindingImpl;
import com.selmerio.yanxi.databinding.WindowAiChatBindingImpl;
import com.selmerio.yanxi.databinding.WindowAppGuideBindingImpl;
import com.selmerio.yanxi.databinding.WindowLive2dSayLoveBindingImpl;
import com.selmerio.yanxi.databinding.WindowPopupMakeSingerBindingImpl;
import com.selmerio.yanxi.databinding.WindowReplyInputBindingImpl;
import com.selmerio.yanxi.databinding.WindowSongMakePushImgEditBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay in step for a layout to bind. The first is its LAYOUT_ constant together
 * with the INTERNAL_LAYOUT_ID_LOOKUP entry that points to it. The second is a case for that
 * constant in the helper whose block of 50 holds its value. The third is its tag string in
 * InnerLayoutIdLookup, which must equal the string that case compares against. The compiler does
 * not check that these maps agree, so a gap shows up only at run time, as a null result or an
 * IllegalArgumentException. Worked path for activity_main: resource id, internal 29, block (29 -
 * 1) / 50 = 0, helper 0, tag check, ActivityMainBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats any result not greater than 0 as an unknown layout; a
   * constant of 0 would make its layout unreachable even with a table entry. The 170 values run
   * without gaps or repeats and follow the layout names in sorted order. Adding a layout in its
   * sorted place therefore means renumbering every constant after it and rechecking which block of
   * 50 each one now falls in.
   */
  private static final int LAYOUT_ACTCOMMUNITYDETAILRVITEM = 1;

  private static final int LAYOUT_ACTSONGPLAYERSINGERLISTDIALOG = 2;

  private static final int LAYOUT_ACTIVITYABOUTME = 3;

  private static final int LAYOUT_ACTIVITYAPPLYMUSTKNOW = 4;

  private static final int LAYOUT_ACTIVITYAPPLYNOTICE = 5;

  private static final int LAYOUT_ACTIVITYBASECOORDINATOR = 6;

  private static final int LAYOUT_ACTIVITYBOARDSINFO = 7;

  private static final int LAYOUT_ACTIVITYCHALLENGE = 8;

  private static final int LAYOUT_ACTIVITYCOMMENTLIST = 9;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCOMMUNITYFAVOURLIST = 11;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPUBLISH = 12;

  private static final int LAYOUT_ACTIVITYCORVERCHECK = 13;

  private static final int LAYOUT_ACTIVITYCREATESONG = 14;

  private static final int LAYOUT_ACTIVITYDOWNLOADMUSIC = 15;

  private static final int LAYOUT_ACTIVITYEDITTEXT = 16;

  private static final int LAYOUT_ACTIVITYEDITORSONGINFO = 17;

  private static final int LAYOUT_ACTIVITYHEINFO = 18;

  private static final int LAYOUT_ACTIVITYHOMERANKING = 19;

  private static final int LAYOUT_ACTIVITYINPUTAPPLY = 20;

  private static final int LAYOUT_ACTIVITYKSONGMORE = 21;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 22;

  private static final int LAYOUT_ACTIVITYLIVE2D = 23;

  private static final int LAYOUT_ACTIVITYLOGINV2 = 24;

  private static final int LAYOUT_ACTIVITYLYRICSFULLSCREEN = 25;

  private static final int LAYOUT_ACTIVITYLYRICSSELECT = 26;

  private static final int LAYOUT_ACTIVITYLYRICSSELECTMAKEVIDEO = 27;

  private static final int LAYOUT_ACTIVITYLYRICSSHARE = 28;

  /**
   * Worked block choice for an entry in the middle of the first block: (29 - 1) / 50 = 28 / 50,
   * which is 0 in integer division, so activity_main is handled by internalGetViewDataBinding0
   * along with every id from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 29;

  private static final int LAYOUT_ACTIVITYMAKEVIDEO = 30;

  private static final int LAYOUT_ACTIVITYMESSAGEATME = 31;

  private static final int LAYOUT_ACTIVITYMESSAGECOMMENT = 32;

  private static final int LAYOUT_ACTIVITYMESSAGEFAVOUR = 33;

  private static final int LAYOUT_ACTIVITYMYKSONGMORE = 34;

  private static final int LAYOUT_ACTIVITYMYSONG = 35;

  private static final int LAYOUT_ACTIVITYNEWCOMMUNITYADMINMANAGE = 36;

  private static final int LAYOUT_ACTIVITYNEWCOMMUNITYPUSHDYNAMIC = 37;

  private static final int LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTMUSIC = 38;

  private static final int LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTSONGLIST = 39;

  private static final int LAYOUT_ACTIVITYNEWCOMMUNITYSELECTBOARDS = 40;

  private static final int LAYOUT_ACTIVITYOPERATION = 41;

  private static final int LAYOUT_ACTIVITYPERMISSIONAUDIT = 42;

  private static final int LAYOUT_ACTIVITYPLAYLISTMANAER = 43;

  private static final int LAYOUT_ACTIVITYRECOLLECTITEM = 44;

  private static final int LAYOUT_ACTIVITYRECOLLECTLIST = 45;

  private static final int LAYOUT_ACTIVITYRECOMMENDANDNEW = 46;

  private static final int LAYOUT_ACTIVITYRECORDERPUSH = 47;

  private static final int LAYOUT_ACTIVITYRECORDERSING = 48;

  private static final int LAYOUT_ACTIVITYSAFETY = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 49 / 50 = 0. The dispatcher subtracts 1 before
   * dividing, so the blocks are 1 to 50, 51 to 100, 101 to 150 and 151 to 200, not 0 to 49 and so
   * on. An id placed in a block must have its case in that block's helper; otherwise the helper's
   * switch misses and returns null.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so this is the lowest value
   * internalGetViewDataBinding1 handles. The dispatcher writes its second case label with this
   * constant to name that block.
   */
  private static final int LAYOUT_ACTIVITYSETTINGS = 51;

  private static final int LAYOUT_ACTIVITYSHARE = 52;

  private static final int LAYOUT_ACTIVITYSHOWBIGIMAGE = 53;

  private static final int LAYOUT_ACTIVITYSONGMAKEEDIT = 54;

  private static final int LAYOUT_ACTIVITYSONGMAKEPUSH = 55;

  private static final int LAYOUT_ACTIVITYSONGMAKESELECT = 56;

  private static final int LAYOUT_ACTIVITYSONGPLAYERCOMMENT = 57;

  private static final int LAYOUT_ACTIVITYSONGINFO = 58;

  private static final int LAYOUT_ACTIVITYSONGMAKEEDITCOVER = 59;

  private static final int LAYOUT_ACTIVITYSONGPLAYERMAIN = 60;

  private static final int LAYOUT_ACTIVITYSONGSHEETMORE = 61;

  private static final int LAYOUT_ACTIVITYUPDATE = 62;

  private static final int LAYOUT_ACTIVITYUSERATTENTION = 63;

  private static final int LAYOUT_ACTIVITYUSERFANS = 64;

  private static final int LAYOUT_ACTIVITYUSERHISTORYPLAYER = 65;

  private static final int LAYOUT_ACTIVITYUSERHOME = 66;

  private static final int LAYOUT_ACTIVITYUSERINFO = 67;

  private static final int LAYOUT_ACTIVITYUSERSETTINGCHANGEPHONE = 68;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 69;

  private static final int LAYOUT_ACTIVITYWORKSMORE = 70;

  private static final int LAYOUT_BUTTOMBARLAYOUT = 71;

  private static final int LAYOUT_CARROUSELAYOUTITEM = 72;

  private static final int LAYOUT_DIALOGDATEPICKER = 73;

  private static final int LAYOUT_DIALOGGENDERPICKER = 74;

  private static final int LAYOUT_DIALOGLOADING = 75;

  private static final int LAYOUT_DIALOGREPORT = 76;

  private static final int LAYOUT_FRAGMENTATTENTION = 77;

  private static final int LAYOUT_FRAGMENTCOMMUNITYHALL = 78;

  private static final int LAYOUT_FRAGMENTCOMMUNITYLIST = 79;

  private static final int LAYOUT_FRAGMENTCORVERCHECK = 80;

  private static final int LAYOUT_FRAGMENTCORVERMYSONG = 81;

  private static final int LAYOUT_FRAGMENTEDITVIDEO = 82;

  private static final int LAYOUT_FRAGMENTHESONGLIST = 83;

  private static final int LAYOUT_FRAGMENTHOME = 84;

  private static final int LAYOUT_FRAGMENTHOMEMAIN = 85;

  private static final int LAYOUT_FRAGMENTLOGINFORGETVIEWNEW = 86;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORDVIEWNEW = 87;

  private static final int LAYOUT_FRAGMENTLOGINREGISTERVIEWNEW = 88;

  private static final int LAYOUT_FRAGMENTLOGINUSERINFOVIEWNEW = 89;

  private static final int LAYOUT_FRAGMENTLOGINVERIFICATIONCODEVIEW = 90;

  private static final int LAYOUT_FRAGMENTLOGINVIEWNEW = 91;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLEFIVE = 92;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLEFOUR = 93;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLEONE = 94;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLESEVEN = 95;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLESIX = 96;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLETHREE = 97;

  private static final int LAYOUT_FRAGMENTLYRICSSHAREMODLETWO = 98;

  private static final int LAYOUT_FRAGMENTMAIN = 99;

  /**
   * (100 - 1) / 50 = 99 / 50 = 1, so fragment_main_community is the last layout handled by
   * internalGetViewDataBinding1, even though 100 is a whole multiple of 50. Without the
   * subtraction of 1 it would compute 100 / 50 = 2 and be sent to the third helper, which has no
   * case for it.
   */
  private static final int LAYOUT_FRAGMENTMAINCOMMUNITY = 100;

  /**
   * (101 - 1) / 50 = 2: the third block, ids 101 to 150, starts here and is handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTMAINHOMEVIEW = 101;

  private static final int LAYOUT_FRAGMENTMAINMESSAGEVIEW = 102;

  private static final int LAYOUT_FRAGMENTMAINMINEVIEW = 103;

  private static final int LAYOUT_FRAGMENTMESSAGECOMMENTLIST = 104;

  private static final int LAYOUT_FRAGMENTMINEMESSAGE = 105;

  private static final int LAYOUT_FRAGMENTMYSONGLIST = 106;

  private static final int LAYOUT_FRAGMENTNCPUSHLINE = 107;

  private static final int LAYOUT_FRAGMENTNCPUSHMUSIC = 108;

  private static final int LAYOUT_FRAGMENTNCPUSHPHOTO = 109;

  private static final int LAYOUT_FRAGMENTNCPUSHSONGLIST = 110;

  private static final int LAYOUT_FRAGMENTNCSELECTBORADS = 111;

  private static final int LAYOUT_FRAGMENTPLAY = 112;

  private static final int LAYOUT_FRAGMENTRANKPAGEITEM = 113;

  private static final int LAYOUT_FRAGMENTRECOMMENDANDNEW = 114;

  private static final int LAYOUT_FRAGMENTRECOMMENDATTENTION = 115;

  private static final int LAYOUT_FRAGMENTSEARCHPAGE = 116;

  private static final int LAYOUT_FRAGMENTSEARCHPAGEITEM = 117;

  private static final int LAYOUT_FRAGMENTSONGMAKESEARCHITEM = 118;

  private static final int LAYOUT_FRAGMENTSONGMAKESELECTPAGEITEM = 119;

  private static final int LAYOUT_FRAGMENTSONGMAKESELECTPAGELIST = 120;

  private static final int LAYOUT_FRAGMENTSYSTEMMESSAGE = 121;

  private static final int LAYOUT_FRAGMENTUSERHOMEPAGEITEM = 122;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 123;

  private static final int LAYOUT_LAYOUTGALLERYITEM = 124;

  private static final int LAYOUT_LAYOUTMAINFRAGMENTLIST1ITEM = 125;

  private static final int LAYOUT_LAYOUTMAINFRAGMENTLIST2ITEM = 126;

  private static final int LAYOUT_LAYOUTMAINFRAGMENTLISTITEM = 127;

  private static final int LAYOUT_LAYOUTMAINFRAGMENTLISTLINEITEM = 128;

  private static final int LAYOUT_LAYOUTPLAYERLISTITEM = 129;

  private static final int LAYOUT_LAYOUTPUPUPWINDOWPLAYERLIST = 130;

  private static final int LAYOUT_LAYOUTSWIPELISTMESSAGE = 131;

  private static final int LAYOUT_LISTCOMMENTITEM = 132;

  private static final int LAYOUT_LISTCOMMUNITYLIST = 133;

  private static final int LAYOUT_LISTHOMEITEM = 134;

  private static final int LAYOUT_LISTHOMELINEITEM = 135;

  private static final int LAYOUT_LISTIMAGEPICK = 136;

  private static final int LAYOUT_LISTIMAGESHOW = 137;

  private static final int LAYOUT_LISTITEMBANNER = 138;

  private static final int LAYOUT_LISTMESSAGECOMMENTITEM = 139;

  private static final int LAYOUT_LISTMESSAGEIMGRECEIVED = 140;

  private static final int LAYOUT_LISTMESSAGEIMGSENT = 141;

  private static final int LAYOUT_LISTMESSAGESYSTEN = 142;

  private static final int LAYOUT_LISTMESSAGETEXTRECEIVED = 143;

  private static final int LAYOUT_LISTMESSAGETEXTSENT = 144;

  private static final int LAYOUT_LISTMINEICONITEM = 145;

  private static final int LAYOUT_LISTRANKINGPAGESONGSHEETITEM = 146;

  private static final int LAYOUT_LISTRANKINGPAGEUSERITEM = 147;

  private static final int LAYOUT_LISTRANKINGPAGEWORKSITEM = 148;

  private static final int LAYOUT_LISTSEARCHNOTESITEM = 149;

  /**
   * (150 - 1) / 50 = 149 / 50 = 2, so this is the final id of the third block; 151 and above go to
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LISTSEARCHPAGEBANKUAIITEM = 150;

  /**
   * (151 - 1) / 50 = 3 opens the fourth block. That block spans ids up to 200, but only 151 to 170
   * are defined. Up to 30 more ids appended after 170 would therefore still compute 3 and route
   * through the existing fourth dispatcher label, as long as each one gets a case in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LISTSEARCHPAGESONGLISTITEM = 151;

  private static final int LAYOUT_LISTSEARCHPAGEUSERITEM = 152;

  private static final int LAYOUT_LISTSEARCHPAGEWORKITEM = 153;

  private static final int LAYOUT_LISTSONGMAKEEDITMODEL = 154;

  private static final int LAYOUT_LISTSONGMAKEEDITMODELITEM = 155;

  private static final int LAYOUT_LISTSONGMAKEPUSHITEM = 156;

  private static final int LAYOUT_LISTSONGMAKESELECTSONGSITEM = 157;

  private static final int LAYOUT_LISTUSERHISTORYPLAYER = 158;

  private static final int LAYOUT_LISTUSERHOMEPAGEITEM = 159;

  private static final int LAYOUT_LISTUSERPAGEITEM = 160;

  private static final int LAYOUT_WIDGETCHATINPUTLAYOUT = 161;

  private static final int LAYOUT_WIDGETCHATMORELAYOUT = 162;

  private static final int LAYOUT_WIDGETTITLEBAR = 163;

  private static final int LAYOUT_WIDNOWPOPUPMENU = 164;

  private static final int LAYOUT_WINDOWAICHAT = 165;

  private static final int LAYOUT_WINDOWAPPGUIDE = 166;

  private static final int LAYOUT_WINDOWLIVE2DSAYLOVE = 167;

  private static final int LAYOUT_WINDOWPOPUPMAKESINGER = 168;

  private static final int LAYOUT_WINDOWREPLYINPUT = 169;

  /**
   * Highest id: (170 - 1) / 50 = 169 / 50 = 3. The count of constants, 170, is repeated as the
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WINDOWSONGMAKEPUSHIMGEDIT = 170;

  /**
   * Key is an R.layout resource id and value is the matching internal id; the capacity of 170
   * equals the number of entries the static block puts. This table is the only bridge from the
   * resource id the runtime passes into getDataBinder to the small numbers the helper switches are
   * written against. A key missing here reads back as 0, which both getDataBinder overloads take
   * to mean the layout is not handled by this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(170);

  static {
    // Filled once during class initialisation, which the JVM completes before any static or
    // instance method of this class runs, so getDataBinder never sees a partly built table. Each
    // put pairs a layout with the constant of the same name. The order of puts does not matter to
    // SparseIntArray, which keeps its keys sorted on its own, but a key put twice would keep only
    // the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_communitydetail_rv_item, LAYOUT_ACTCOMMUNITYDETAILRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_songplayer_singerlist_dialog, LAYOUT_ACTSONGPLAYERSINGERLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_must_know, LAYOUT_ACTIVITYAPPLYMUSTKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_notice, LAYOUT_ACTIVITYAPPLYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basecoordinator, LAYOUT_ACTIVITYBASECOORDINATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boardsinfo, LAYOUT_ACTIVITYBOARDSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge, LAYOUT_ACTIVITYCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_list, LAYOUT_ACTIVITYCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_detail, LAYOUT_ACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_favour_list, LAYOUT_ACTIVITYCOMMUNITYFAVOURLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_publish, LAYOUT_ACTIVITYCOMMUNITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_corver_check, LAYOUT_ACTIVITYCORVERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_createsong, LAYOUT_ACTIVITYCREATESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloadmusic, LAYOUT_ACTIVITYDOWNLOADMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_text, LAYOUT_ACTIVITYEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editorsonginfo, LAYOUT_ACTIVITYEDITORSONGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heinfo, LAYOUT_ACTIVITYHEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_ranking, LAYOUT_ACTIVITYHOMERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_apply, LAYOUT_ACTIVITYINPUTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ksongmore, LAYOUT_ACTIVITYKSONGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live2d, LAYOUT_ACTIVITYLIVE2D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_v2, LAYOUT_ACTIVITYLOGINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lyrics_fullscreen, LAYOUT_ACTIVITYLYRICSFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lyrics_select, LAYOUT_ACTIVITYLYRICSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lyrics_select_make_video, LAYOUT_ACTIVITYLYRICSSELECTMAKEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lyricsshare, LAYOUT_ACTIVITYLYRICSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_makevideo, LAYOUT_ACTIVITYMAKEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_at_me, LAYOUT_ACTIVITYMESSAGEATME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_comment, LAYOUT_ACTIVITYMESSAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_favour, LAYOUT_ACTIVITYMESSAGEFAVOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myksongmore, LAYOUT_ACTIVITYMYKSONGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mysong, LAYOUT_ACTIVITYMYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcommunity_adminmanage, LAYOUT_ACTIVITYNEWCOMMUNITYADMINMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcommunity_push_dynamic, LAYOUT_ACTIVITYNEWCOMMUNITYPUSHDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcommunity_push_select_music, LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcommunity_push_select_songlist, LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newcommunity_select_boards, LAYOUT_ACTIVITYNEWCOMMUNITYSELECTBOARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_operation, LAYOUT_ACTIVITYOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permissionaudit, LAYOUT_ACTIVITYPERMISSIONAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlistmanaer, LAYOUT_ACTIVITYPLAYLISTMANAER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recollect_item, LAYOUT_ACTIVITYRECOLLECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recollect_list, LAYOUT_ACTIVITYRECOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_and_new, LAYOUT_ACTIVITYRECOMMENDANDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recorder_push, LAYOUT_ACTIVITYRECORDERPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recorder_sing, LAYOUT_ACTIVITYRECORDERSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety, LAYOUT_ACTIVITYSAFETY);
    // Put 50 of 170, the last entry that maps into the first helper block; the next line,
    // activity_settings to 51, is the first that maps into the second.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_big_image, LAYOUT_ACTIVITYSHOWBIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_make_edit, LAYOUT_ACTIVITYSONGMAKEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_make_push, LAYOUT_ACTIVITYSONGMAKEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_make_select, LAYOUT_ACTIVITYSONGMAKESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_player_comment, LAYOUT_ACTIVITYSONGPLAYERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_songinfo, LAYOUT_ACTIVITYSONGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_songmakeeditcover, LAYOUT_ACTIVITYSONGMAKEEDITCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_songplayer_main, LAYOUT_ACTIVITYSONGPLAYERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_songsheetmore, LAYOUT_ACTIVITYSONGSHEETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_attention, LAYOUT_ACTIVITYUSERATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_fans, LAYOUT_ACTIVITYUSERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_history_player, LAYOUT_ACTIVITYUSERHISTORYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usersetting_change_phone, LAYOUT_ACTIVITYUSERSETTINGCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_worksmore, LAYOUT_ACTIVITYWORKSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buttombar_layout, LAYOUT_BUTTOMBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carrouse_layout_item, LAYOUT_CARROUSELAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_picker, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gender_picker, LAYOUT_DIALOGGENDERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attention, LAYOUT_FRAGMENTATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_hall, LAYOUT_FRAGMENTCOMMUNITYHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_list, LAYOUT_FRAGMENTCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corver_check, LAYOUT_FRAGMENTCORVERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corver_mysong, LAYOUT_FRAGMENTCORVERMYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_video, LAYOUT_FRAGMENTEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hesonglist, LAYOUT_FRAGMENTHESONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homemain, LAYOUT_FRAGMENTHOMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_forget_view_new, LAYOUT_FRAGMENTLOGINFORGETVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_password_view_new, LAYOUT_FRAGMENTLOGINPASSWORDVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_register_view_new, LAYOUT_FRAGMENTLOGINREGISTERVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_userinfo_view_new, LAYOUT_FRAGMENTLOGINUSERINFOVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_verification_code_view, LAYOUT_FRAGMENTLOGINVERIFICATIONCODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_view_new, LAYOUT_FRAGMENTLOGINVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_five, LAYOUT_FRAGMENTLYRICSSHAREMODLEFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_four, LAYOUT_FRAGMENTLYRICSSHAREMODLEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_one, LAYOUT_FRAGMENTLYRICSSHAREMODLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_seven, LAYOUT_FRAGMENTLYRICSSHAREMODLESEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_six, LAYOUT_FRAGMENTLYRICSSHAREMODLESIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_three, LAYOUT_FRAGMENTLYRICSSHAREMODLETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyricsshare_modle_two, LAYOUT_FRAGMENTLYRICSSHAREMODLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    // Value 100 here is still in the second block, since (100 - 1) / 50 = 1; the following entry,
    // fragment_main_home_view with 101, starts the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_community, LAYOUT_FRAGMENTMAINCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_view, LAYOUT_FRAGMENTMAINHOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_message_view, LAYOUT_FRAGMENTMAINMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mine_view, LAYOUT_FRAGMENTMAINMINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_comment_list, LAYOUT_FRAGMENTMESSAGECOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_minemessage, LAYOUT_FRAGMENTMINEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mysonglist, LAYOUT_FRAGMENTMYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nc_push_line, LAYOUT_FRAGMENTNCPUSHLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nc_push_music, LAYOUT_FRAGMENTNCPUSHMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nc_push_photo, LAYOUT_FRAGMENTNCPUSHPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nc_push_songlist, LAYOUT_FRAGMENTNCPUSHSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nc_select_borads, LAYOUT_FRAGMENTNCSELECTBORADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_page_item, LAYOUT_FRAGMENTRANKPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_and_new, LAYOUT_FRAGMENTRECOMMENDANDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_attention, LAYOUT_FRAGMENTRECOMMENDATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_page, LAYOUT_FRAGMENTSEARCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_page_item, LAYOUT_FRAGMENTSEARCHPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_make_search_item, LAYOUT_FRAGMENTSONGMAKESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_make_select_page_item, LAYOUT_FRAGMENTSONGMAKESELECTPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_make_select_page_list, LAYOUT_FRAGMENTSONGMAKESELECTPAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_systemmessage, LAYOUT_FRAGMENTSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userhome_page_item, LAYOUT_FRAGMENTUSERHOMEPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gallery_item, LAYOUT_LAYOUTGALLERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_fragment_list1_item, LAYOUT_LAYOUTMAINFRAGMENTLIST1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_fragment_list2_item, LAYOUT_LAYOUTMAINFRAGMENTLIST2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_fragment_list_item, LAYOUT_LAYOUTMAINFRAGMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_fragment_list_line_item, LAYOUT_LAYOUTMAINFRAGMENTLISTLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_list_item, LAYOUT_LAYOUTPLAYERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pup_up_window_player_list, LAYOUT_LAYOUTPUPUPWINDOWPLAYERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_swipe_list_message, LAYOUT_LAYOUTSWIPELISTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_comment_item, LAYOUT_LISTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_community_list, LAYOUT_LISTCOMMUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_home_item, LAYOUT_LISTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_home_line_item, LAYOUT_LISTHOMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_image_pick, LAYOUT_LISTIMAGEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_image_show, LAYOUT_LISTIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_banner, LAYOUT_LISTITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_comment_item, LAYOUT_LISTMESSAGECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_img_received, LAYOUT_LISTMESSAGEIMGRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_img_sent, LAYOUT_LISTMESSAGEIMGSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_systen, LAYOUT_LISTMESSAGESYSTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_text_received, LAYOUT_LISTMESSAGETEXTRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_message_text_sent, LAYOUT_LISTMESSAGETEXTSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_mine_icon_item, LAYOUT_LISTMINEICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ranking_page_songsheet_item, LAYOUT_LISTRANKINGPAGESONGSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ranking_page_user_item, LAYOUT_LISTRANKINGPAGEUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ranking_page_works_item, LAYOUT_LISTRANKINGPAGEWORKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_notes_item, LAYOUT_LISTSEARCHNOTESITEM);
    // Value 150 ends the third block; list_search_page_songlist_item, put next with 151, is the
    // first id internalGetViewDataBinding3 answers for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_page_bankuai_item, LAYOUT_LISTSEARCHPAGEBANKUAIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_page_songlist_item, LAYOUT_LISTSEARCHPAGESONGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_page_user_item, LAYOUT_LISTSEARCHPAGEUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_page_work_item, LAYOUT_LISTSEARCHPAGEWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_song_make_edit_model, LAYOUT_LISTSONGMAKEEDITMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_song_make_edit_model_item, LAYOUT_LISTSONGMAKEEDITMODELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_song_make_push_item, LAYOUT_LISTSONGMAKEPUSHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_song_make_select_songs_item, LAYOUT_LISTSONGMAKESELECTSONGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_user_history_player, LAYOUT_LISTUSERHISTORYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_user_home_page_item, LAYOUT_LISTUSERHOMEPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_user_page_item, LAYOUT_LISTUSERPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_chat_input_layout, LAYOUT_WIDGETCHATINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_chat_more_layout, LAYOUT_WIDGETCHATMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_title_bar, LAYOUT_WIDGETTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widnow_popup_menu, LAYOUT_WIDNOWPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_ai_chat, LAYOUT_WINDOWAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_app_guide, LAYOUT_WINDOWAPPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_live2d_say_love, LAYOUT_WINDOWLIVE2DSAYLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_popup_make_singer, LAYOUT_WINDOWPOPUPMAKESINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_reply_input, LAYOUT_WINDOWREPLYINPUT);
    // Final entry, value 170. After this block the table holds one entry per LAYOUT_ constant and
    // uses each constant once, so every internal id from 1 to 170 is reachable from exactly one
    // resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_song_make_push_img_edit, LAYOUT_WINDOWSONGMAKEPUSHIMGEDIT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. It is called only from getDataBinder, after the
   * resource id has been mapped and a null tag rejected, so tag is never null here. What it still
   * checks is that the tag text names the same layout as the id. A match constructs the binding
   * class for that layout, a mismatch throws IllegalArgumentException, and an id outside 1 to 50
   * matches no case and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case is a braced block whose body ends in either a return or a throw. No case falls
    // through into the next one, even though none of them uses break.
    switch(internalId) {
      // First of 50 cases in this helper. Each has the same shape: an exact tag match, then
      // construction, otherwise a throw with the received tag in the message.
      case  LAYOUT_ACTCOMMUNITYDETAILRVITEM: {
        // The literal is the receiver of equals, so a tag of another type, such as an Integer,
        // simply fails the comparison and reaches the throw rather than raising
        // ClassCastException. The expected string is the same key InnerLayoutIdLookup.sKeys stores
        // for act_communitydetail_rv_item, which keeps getLayoutId and this check consistent.
        if ("layout/act_communitydetail_rv_item_0".equals(tag)) {
          // The component and the tagged root view are handed to the binding's constructor
          // unchanged; this method adds nothing to either.
          return new ActCommunitydetailRvItemBindingImpl(component, view);
        }
        // Reached when the view carries a tag other than the one for this layout. String
        // concatenation renders the tag through String.valueOf, so an unexpected object appears in
        // the exception message through its toString and the mismatch is visible there.
        throw new IllegalArgumentException("The tag for act_communitydetail_rv_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSONGPLAYERSINGERLISTDIALOG: {
        if ("layout/act_songplayer_singerlist_dialog_0".equals(tag)) {
          return new ActSongplayerSingerlistDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_songplayer_singerlist_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUTME: {
        if ("layout/activity_about_me_0".equals(tag)) {
          return new ActivityAboutMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYMUSTKNOW: {
        if ("layout/activity_apply_must_know_0".equals(tag)) {
          return new ActivityApplyMustKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_must_know is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYNOTICE: {
        if ("layout/activity_apply_notice_0".equals(tag)) {
          return new ActivityApplyNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASECOORDINATOR: {
        if ("layout/activity_basecoordinator_0".equals(tag)) {
          return new ActivityBasecoordinatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basecoordinator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOARDSINFO: {
        if ("layout/activity_boardsinfo_0".equals(tag)) {
          return new ActivityBoardsinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_boardsinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGE: {
        if ("layout/activity_challenge_0".equals(tag)) {
          return new ActivityChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTLIST: {
        if ("layout/activity_comment_list_0".equals(tag)) {
          return new ActivityCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYDETAIL: {
        if ("layout/activity_community_detail_0".equals(tag)) {
          return new ActivityCommunityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYFAVOURLIST: {
        if ("layout/activity_community_favour_list_0".equals(tag)) {
          return new ActivityCommunityFavourListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_favour_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYPUBLISH: {
        if ("layout/activity_community_publish_0".equals(tag)) {
          return new ActivityCommunityPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCORVERCHECK: {
        if ("layout/activity_corver_check_0".equals(tag)) {
          return new ActivityCorverCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_corver_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATESONG: {
        if ("layout/activity_createsong_0".equals(tag)) {
          return new ActivityCreatesongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_createsong is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADMUSIC: {
        if ("layout/activity_downloadmusic_0".equals(tag)) {
          return new ActivityDownloadmusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_downloadmusic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITTEXT: {
        if ("layout/activity_edit_text_0".equals(tag)) {
          return new ActivityEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITORSONGINFO: {
        if ("layout/activity_editorsonginfo_0".equals(tag)) {
          return new ActivityEditorsonginfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_editorsonginfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEINFO: {
        if ("layout/activity_heinfo_0".equals(tag)) {
          return new ActivityHeinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMERANKING: {
        if ("layout/activity_home_ranking_0".equals(tag)) {
          return new ActivityHomeRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTAPPLY: {
        if ("layout/activity_input_apply_0".equals(tag)) {
          return new ActivityInputApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKSONGMORE: {
        if ("layout/activity_ksongmore_0".equals(tag)) {
          return new ActivityKsongmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ksongmore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHER: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVE2D: {
        if ("layout/activity_live2d_0".equals(tag)) {
          return new ActivityLive2dBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live2d is invalid. Received: " + tag);
      }
      // The layout name already ends in v2, and the expected tag still appends _0, giving
      // layout/activity_login_v2_0. Digits inside a name are simply part of it, because the
      // comparison is of the whole string and no suffix is ever parsed.
      case  LAYOUT_ACTIVITYLOGINV2: {
        if ("layout/activity_login_v2_0".equals(tag)) {
          return new ActivityLoginV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICSFULLSCREEN: {
        if ("layout/activity_lyrics_fullscreen_0".equals(tag)) {
          return new ActivityLyricsFullscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyrics_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICSSELECT: {
        if ("layout/activity_lyrics_select_0".equals(tag)) {
          return new ActivityLyricsSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyrics_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICSSELECTMAKEVIDEO: {
        if ("layout/activity_lyrics_select_make_video_0".equals(tag)) {
          return new ActivityLyricsSelectMakeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyrics_select_make_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLYRICSSHARE: {
        if ("layout/activity_lyricsshare_0".equals(tag)) {
          return new ActivityLyricsshareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lyricsshare is invalid. Received: " + tag);
      }
      // Worked trace: getDataBinder receives R.layout.activity_main, the table gives 29, and (29 -
      // 1) / 50 = 0 selects this helper. Here the root tag must read exactly
      // layout/activity_main_0; a tag of layout/activity_main_1, or activity_main_0 without the
      // prefix, would reach the throw below.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAKEVIDEO: {
        if ("layout/activity_makevideo_0".equals(tag)) {
          return new ActivityMakevideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_makevideo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEATME: {
        if ("layout/activity_message_at_me_0".equals(tag)) {
          return new ActivityMessageAtMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_at_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECOMMENT: {
        if ("layout/activity_message_comment_0".equals(tag)) {
          return new ActivityMessageCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEFAVOUR: {
        if ("layout/activity_message_favour_0".equals(tag)) {
          return new ActivityMessageFavourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_favour is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYKSONGMORE: {
        if ("layout/activity_myksongmore_0".equals(tag)) {
          return new ActivityMyksongmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myksongmore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSONG: {
        if ("layout/activity_mysong_0".equals(tag)) {
          return new ActivityMysongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mysong is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCOMMUNITYADMINMANAGE: {
        if ("layout/activity_newcommunity_adminmanage_0".equals(tag)) {
          return new ActivityNewcommunityAdminmanageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcommunity_adminmanage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCOMMUNITYPUSHDYNAMIC: {
        if ("layout/activity_newcommunity_push_dynamic_0".equals(tag)) {
          return new ActivityNewcommunityPushDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcommunity_push_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTMUSIC: {
        if ("layout/activity_newcommunity_push_select_music_0".equals(tag)) {
          return new ActivityNewcommunityPushSelectMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcommunity_push_select_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCOMMUNITYPUSHSELECTSONGLIST: {
        if ("layout/activity_newcommunity_push_select_songlist_0".equals(tag)) {
          return new ActivityNewcommunityPushSelectSonglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcommunity_push_select_songlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCOMMUNITYSELECTBOARDS: {
        if ("layout/activity_newcommunity_select_boards_0".equals(tag)) {
          return new ActivityNewcommunitySelectBoardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newcommunity_select_boards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATION: {
        if ("layout/activity_operation_0".equals(tag)) {
          return new ActivityOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONAUDIT: {
        if ("layout/activity_permissionaudit_0".equals(tag)) {
          return new ActivityPermissionauditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permissionaudit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYLISTMANAER: {
        if ("layout/activity_playlistmanaer_0".equals(tag)) {
          return new ActivityPlaylistmanaerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playlistmanaer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOLLECTITEM: {
        if ("layout/activity_recollect_item_0".equals(tag)) {
          return new ActivityRecollectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recollect_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOLLECTLIST: {
        if ("layout/activity_recollect_list_0".equals(tag)) {
          return new ActivityRecollectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recollect_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECOMMENDANDNEW: {
        if ("layout/activity_recommend_and_new_0".equals(tag)) {
          return new ActivityRecommendAndNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_and_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDERPUSH: {
        if ("layout/activity_recorder_push_0".equals(tag)) {
          return new ActivityRecorderPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recorder_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDERSING: {
        if ("layout/activity_recorder_sing_0".equals(tag)) {
          return new ActivityRecorderSingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recorder_sing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAFETY: {
        if ("layout/activity_safety_0".equals(tag)) {
          return new ActivitySafetyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_safety is invalid. Received: " + tag);
      }
      // Last case of this helper, id 50. Each id from 1 to 50 has exactly one case here, so any id
      // the dispatcher sends to this helper finds a match.
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 1 to 50. getDataBinder routes just that range here,
    // so within this class the line is hit only if a constant and its case were placed in
    // different blocks.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 100. The tag is already
   * known to be non-null, each case compares it exactly, a match constructs the binding, a
   * mismatch throws IllegalArgumentException, and an id this switch has no case for returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Holds 50 cases, from LAYOUT_ACTIVITYSETTINGS (51) to LAYOUT_FRAGMENTMAINCOMMUNITY (100).
    // These match the block arithmetic: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
    switch(internalId) {
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWBIGIMAGE: {
        if ("layout/activity_show_big_image_0".equals(tag)) {
          return new ActivityShowBigImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_big_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGMAKEEDIT: {
        if ("layout/activity_song_make_edit_0".equals(tag)) {
          return new ActivitySongMakeEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_make_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGMAKEPUSH: {
        if ("layout/activity_song_make_push_0".equals(tag)) {
          return new ActivitySongMakePushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_make_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGMAKESELECT: {
        if ("layout/activity_song_make_select_0".equals(tag)) {
          return new ActivitySongMakeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_make_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGPLAYERCOMMENT: {
        if ("layout/activity_song_player_comment_0".equals(tag)) {
          return new ActivitySongPlayerCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_player_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGINFO: {
        if ("layout/activity_songinfo_0".equals(tag)) {
          return new ActivitySonginfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_songinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGMAKEEDITCOVER: {
        if ("layout/activity_songmakeeditcover_0".equals(tag)) {
          return new ActivitySongmakeeditcoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_songmakeeditcover is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGPLAYERMAIN: {
        if ("layout/activity_songplayer_main_0".equals(tag)) {
          return new ActivitySongplayerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_songplayer_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGSHEETMORE: {
        if ("layout/activity_songsheetmore_0".equals(tag)) {
          return new ActivitySongsheetmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_songsheetmore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATE: {
        if ("layout/activity_update_0".equals(tag)) {
          return new ActivityUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERATTENTION: {
        if ("layout/activity_user_attention_0".equals(tag)) {
          return new ActivityUserAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERFANS: {
        if ("layout/activity_user_fans_0".equals(tag)) {
          return new ActivityUserFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHISTORYPLAYER: {
        if ("layout/activity_user_history_player_0".equals(tag)) {
          return new ActivityUserHistoryPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_history_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new ActivityUserHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSETTINGCHANGEPHONE: {
        if ("layout/activity_usersetting_change_phone_0".equals(tag)) {
          return new ActivityUsersettingChangePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usersetting_change_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKSMORE: {
        if ("layout/activity_worksmore_0".equals(tag)) {
          return new ActivityWorksmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_worksmore is invalid. Received: " + tag);
      }
      // Block membership depends only on the numeric value, not on the kind of layout: 71 gives
      // (71 - 1) / 50 = 1, so this layout sits among the activity, dialog and fragment cases of
      // the second helper.
      case  LAYOUT_BUTTOMBARLAYOUT: {
        if ("layout/buttombar_layout_0".equals(tag)) {
          return new ButtombarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buttombar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARROUSELAYOUTITEM: {
        if ("layout/carrouse_layout_item_0".equals(tag)) {
          return new CarrouseLayoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carrouse_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATEPICKER: {
        if ("layout/dialog_date_picker_0".equals(tag)) {
          return new DialogDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGENDERPICKER: {
        if ("layout/dialog_gender_picker_0".equals(tag)) {
          return new DialogGenderPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gender_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORT: {
        if ("layout/dialog_report_0".equals(tag)) {
          return new DialogReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      // fragment_attention (77) and fragment_recommend_attention (115) share a word but are
      // distinct layouts in different helpers. Their tag strings differ as whole strings, so a
      // view of one cannot be bound through the other's case.
      case  LAYOUT_FRAGMENTATTENTION: {
        if ("layout/fragment_attention_0".equals(tag)) {
          return new FragmentAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYHALL: {
        if ("layout/fragment_community_hall_0".equals(tag)) {
          return new FragmentCommunityHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_hall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYLIST: {
        if ("layout/fragment_community_list_0".equals(tag)) {
          return new FragmentCommunityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCORVERCHECK: {
        if ("layout/fragment_corver_check_0".equals(tag)) {
          return new FragmentCorverCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_corver_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCORVERMYSONG: {
        if ("layout/fragment_corver_mysong_0".equals(tag)) {
          return new FragmentCorverMysongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_corver_mysong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITVIDEO: {
        if ("layout/fragment_edit_video_0".equals(tag)) {
          return new FragmentEditVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHESONGLIST: {
        if ("layout/fragment_hesonglist_0".equals(tag)) {
          return new FragmentHesonglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hesonglist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMAIN: {
        if ("layout/fragment_homemain_0".equals(tag)) {
          return new FragmentHomemainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homemain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFORGETVIEWNEW: {
        if ("layout/fragment_login_forget_view_new_0".equals(tag)) {
          return new FragmentLoginForgetViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_forget_view_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPASSWORDVIEWNEW: {
        if ("layout/fragment_login_password_view_new_0".equals(tag)) {
          return new FragmentLoginPasswordViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_password_view_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINREGISTERVIEWNEW: {
        if ("layout/fragment_login_register_view_new_0".equals(tag)) {
          return new FragmentLoginRegisterViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_register_view_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINUSERINFOVIEWNEW: {
        if ("layout/fragment_login_userinfo_view_new_0".equals(tag)) {
          return new FragmentLoginUserinfoViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_userinfo_view_new is invalid. Received: " + tag);
      }
      // Unlike its neighbours, which end in _view_new, this layout's name ends in _view. The
      // expected tag follows the name exactly, and the InnerLayoutIdLookup key must match it
      // character for character.
      case  LAYOUT_FRAGMENTLOGINVERIFICATIONCODEVIEW: {
        if ("layout/fragment_login_verification_code_view_0".equals(tag)) {
          return new FragmentLoginVerificationCodeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_verification_code_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINVIEWNEW: {
        if ("layout/fragment_login_view_new_0".equals(tag)) {
          return new FragmentLoginViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_view_new is invalid. Received: " + tag);
      }
      // The seven lyricsshare variants take ids 92 to 98 in sorted order of their names (five,
      // four, one, seven, six, three, two), not in the order of the numbers the words spell. The
      // ids only need to be distinct and fall in this block, so that order has no other effect.
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLEFIVE: {
        if ("layout/fragment_lyricsshare_modle_five_0".equals(tag)) {
          return new FragmentLyricsshareModleFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_five is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLEFOUR: {
        if ("layout/fragment_lyricsshare_modle_four_0".equals(tag)) {
          return new FragmentLyricsshareModleFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_four is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLEONE: {
        if ("layout/fragment_lyricsshare_modle_one_0".equals(tag)) {
          return new FragmentLyricsshareModleOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLESEVEN: {
        if ("layout/fragment_lyricsshare_modle_seven_0".equals(tag)) {
          return new FragmentLyricsshareModleSevenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_seven is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLESIX: {
        if ("layout/fragment_lyricsshare_modle_six_0".equals(tag)) {
          return new FragmentLyricsshareModleSixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_six is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLETHREE: {
        if ("layout/fragment_lyricsshare_modle_three_0".equals(tag)) {
          return new FragmentLyricsshareModleThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLYRICSSHAREMODLETWO: {
        if ("layout/fragment_lyricsshare_modle_two_0".equals(tag)) {
          return new FragmentLyricsshareModleTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lyricsshare_modle_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      // Case for id 100, the top of this block; the next internal id, 101, is handled by
      // internalGetViewDataBinding2 instead.
      case  LAYOUT_FRAGMENTMAINCOMMUNITY: {
        if ("layout/fragment_main_community_0".equals(tag)) {
          return new FragmentMainCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_community is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, and getDataBinder routes only (id - 1) / 50 = 1,
    // which is exactly 51 to 100, into this helper.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, with the same tag check, construction and exception as the
   * other three helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Holds 50 cases again, from LAYOUT_FRAGMENTMAINHOMEVIEW (101) through
    // LAYOUT_LISTSEARCHPAGEBANKUAIITEM (150).
    switch(internalId) {
      // (101 - 1) / 50 = 2 puts fragment_main_home_view first here. The three fragment_main_*_view
      // layouts are separated from fragment_main and fragment_main_community (99 and 100) only by
      // where the block boundary falls, not by any grouping in their names.
      case  LAYOUT_FRAGMENTMAINHOMEVIEW: {
        if ("layout/fragment_main_home_view_0".equals(tag)) {
          return new FragmentMainHomeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMESSAGEVIEW: {
        if ("layout/fragment_main_message_view_0".equals(tag)) {
          return new FragmentMainMessageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_message_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMINEVIEW: {
        if ("layout/fragment_main_mine_view_0".equals(tag)) {
          return new FragmentMainMineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECOMMENTLIST: {
        if ("layout/fragment_message_comment_list_0".equals(tag)) {
          return new FragmentMessageCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_comment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEMESSAGE: {
        if ("layout/fragment_minemessage_0".equals(tag)) {
          return new FragmentMinemessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minemessage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSONGLIST: {
        if ("layout/fragment_mysonglist_0".equals(tag)) {
          return new FragmentMysonglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mysonglist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNCPUSHLINE: {
        if ("layout/fragment_nc_push_line_0".equals(tag)) {
          return new FragmentNcPushLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nc_push_line is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNCPUSHMUSIC: {
        if ("layout/fragment_nc_push_music_0".equals(tag)) {
          return new FragmentNcPushMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nc_push_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNCPUSHPHOTO: {
        if ("layout/fragment_nc_push_photo_0".equals(tag)) {
          return new FragmentNcPushPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nc_push_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNCPUSHSONGLIST: {
        if ("layout/fragment_nc_push_songlist_0".equals(tag)) {
          return new FragmentNcPushSonglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nc_push_songlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNCSELECTBORADS: {
        if ("layout/fragment_nc_select_borads_0".equals(tag)) {
          return new FragmentNcSelectBoradsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nc_select_borads is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAY: {
        if ("layout/fragment_play_0".equals(tag)) {
          return new FragmentPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKPAGEITEM: {
        if ("layout/fragment_rank_page_item_0".equals(tag)) {
          return new FragmentRankPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDANDNEW: {
        if ("layout/fragment_recommend_and_new_0".equals(tag)) {
          return new FragmentRecommendAndNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_and_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDATTENTION: {
        if ("layout/fragment_recommend_attention_0".equals(tag)) {
          return new FragmentRecommendAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPAGE: {
        if ("layout/fragment_search_page_0".equals(tag)) {
          return new FragmentSearchPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPAGEITEM: {
        if ("layout/fragment_search_page_item_0".equals(tag)) {
          return new FragmentSearchPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSONGMAKESEARCHITEM: {
        if ("layout/fragment_song_make_search_item_0".equals(tag)) {
          return new FragmentSongMakeSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_song_make_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSONGMAKESELECTPAGEITEM: {
        if ("layout/fragment_song_make_select_page_item_0".equals(tag)) {
          return new FragmentSongMakeSelectPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_song_make_select_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSONGMAKESELECTPAGELIST: {
        if ("layout/fragment_song_make_select_page_list_0".equals(tag)) {
          return new FragmentSongMakeSelectPageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_song_make_select_page_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSTEMMESSAGE: {
        if ("layout/fragment_systemmessage_0".equals(tag)) {
          return new FragmentSystemmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_systemmessage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERHOMEPAGEITEM: {
        if ("layout/fragment_userhome_page_item_0".equals(tag)) {
          return new FragmentUserhomePageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userhome_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYVIEW: {
        if ("layout/layout_empty_view_0".equals(tag)) {
          return new LayoutEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGALLERYITEM: {
        if ("layout/layout_gallery_item_0".equals(tag)) {
          return new LayoutGalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gallery_item is invalid. Received: " + tag);
      }
      // Tag for layout_main_fragment_list1_item: the 1 belongs to the layout name, and the _0 is
      // appended after it. The list2, list and list_line variants each need their own distinct
      // string, and none can match another's case.
      case  LAYOUT_LAYOUTMAINFRAGMENTLIST1ITEM: {
        if ("layout/layout_main_fragment_list1_item_0".equals(tag)) {
          return new LayoutMainFragmentList1ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_fragment_list1_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINFRAGMENTLIST2ITEM: {
        if ("layout/layout_main_fragment_list2_item_0".equals(tag)) {
          return new LayoutMainFragmentList2ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_fragment_list2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINFRAGMENTLISTITEM: {
        if ("layout/layout_main_fragment_list_item_0".equals(tag)) {
          return new LayoutMainFragmentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_fragment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINFRAGMENTLISTLINEITEM: {
        if ("layout/layout_main_fragment_list_line_item_0".equals(tag)) {
          return new LayoutMainFragmentListLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_fragment_list_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYERLISTITEM: {
        if ("layout/layout_player_list_item_0".equals(tag)) {
          return new LayoutPlayerListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPUPUPWINDOWPLAYERLIST: {
        if ("layout/layout_pup_up_window_player_list_0".equals(tag)) {
          return new LayoutPupUpWindowPlayerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pup_up_window_player_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSWIPELISTMESSAGE: {
        if ("layout/layout_swipe_list_message_0".equals(tag)) {
          return new LayoutSwipeListMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_swipe_list_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCOMMENTITEM: {
        if ("layout/list_comment_item_0".equals(tag)) {
          return new ListCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCOMMUNITYLIST: {
        if ("layout/list_community_list_0".equals(tag)) {
          return new ListCommunityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_community_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTHOMEITEM: {
        if ("layout/list_home_item_0".equals(tag)) {
          return new ListHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTHOMELINEITEM: {
        if ("layout/list_home_line_item_0".equals(tag)) {
          return new ListHomeLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_home_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTIMAGEPICK: {
        if ("layout/list_image_pick_0".equals(tag)) {
          return new ListImagePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_image_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTIMAGESHOW: {
        if ("layout/list_image_show_0".equals(tag)) {
          return new ListImageShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_image_show is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBANNER: {
        if ("layout/list_item_banner_0".equals(tag)) {
          return new ListItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMESSAGECOMMENTITEM: {
        if ("layout/list_message_comment_item_0".equals(tag)) {
          return new ListMessageCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_comment_item is invalid. Received: " + tag);
      }
      // Received and sent image rows are separate layouts with ids 140 and 141. A view inflated
      // from one but passed with the other's resource id fails this comparison and throws, rather
      // than being bound with the wrong class.
      case  LAYOUT_LISTMESSAGEIMGRECEIVED: {
        if ("layout/list_message_img_received_0".equals(tag)) {
          return new ListMessageImgReceivedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_img_received is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMESSAGEIMGSENT: {
        if ("layout/list_message_img_sent_0".equals(tag)) {
          return new ListMessageImgSentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_img_sent is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMESSAGESYSTEN: {
        if ("layout/list_message_systen_0".equals(tag)) {
          return new ListMessageSystenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_systen is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMESSAGETEXTRECEIVED: {
        if ("layout/list_message_text_received_0".equals(tag)) {
          return new ListMessageTextReceivedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_text_received is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMESSAGETEXTSENT: {
        if ("layout/list_message_text_sent_0".equals(tag)) {
          return new ListMessageTextSentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_message_text_sent is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMINEICONITEM: {
        if ("layout/list_mine_icon_item_0".equals(tag)) {
          return new ListMineIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_mine_icon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTRANKINGPAGESONGSHEETITEM: {
        if ("layout/list_ranking_page_songsheet_item_0".equals(tag)) {
          return new ListRankingPageSongsheetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_ranking_page_songsheet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTRANKINGPAGEUSERITEM: {
        if ("layout/list_ranking_page_user_item_0".equals(tag)) {
          return new ListRankingPageUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_ranking_page_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTRANKINGPAGEWORKSITEM: {
        if ("layout/list_ranking_page_works_item_0".equals(tag)) {
          return new ListRankingPageWorksItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_ranking_page_works_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSEARCHNOTESITEM: {
        if ("layout/list_search_notes_item_0".equals(tag)) {
          return new ListSearchNotesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_notes_item is invalid. Received: " + tag);
      }
      // Last case of the third helper, id 150, since (150 - 1) / 50 = 2.
      case  LAYOUT_LISTSEARCHPAGEBANKUAIITEM: {
        if ("layout/list_search_page_bankuai_item_0".equals(tag)) {
          return new ListSearchPageBankuaiItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_page_bankuai_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, none of which getDataBinder sends here.
    return null;
  }

  /**
   * Handles internal ids 151 to 170, the partly filled fourth block; its switch has 20 cases, one
   * per defined id. Any id from 171 to 200 would also compute block 3 and be sent here, but it
   * would match no case and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of the fourth block, id 151: (151 - 1) / 50 = 3.
      case  LAYOUT_LISTSEARCHPAGESONGLISTITEM: {
        if ("layout/list_search_page_songlist_item_0".equals(tag)) {
          return new ListSearchPageSonglistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_page_songlist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSEARCHPAGEUSERITEM: {
        if ("layout/list_search_page_user_item_0".equals(tag)) {
          return new ListSearchPageUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_page_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSEARCHPAGEWORKITEM: {
        if ("layout/list_search_page_work_item_0".equals(tag)) {
          return new ListSearchPageWorkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_page_work_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSONGMAKEEDITMODEL: {
        if ("layout/list_song_make_edit_model_0".equals(tag)) {
          return new ListSongMakeEditModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_song_make_edit_model is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSONGMAKEEDITMODELITEM: {
        if ("layout/list_song_make_edit_model_item_0".equals(tag)) {
          return new ListSongMakeEditModelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_song_make_edit_model_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSONGMAKEPUSHITEM: {
        if ("layout/list_song_make_push_item_0".equals(tag)) {
          return new ListSongMakePushItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_song_make_push_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSONGMAKESELECTSONGSITEM: {
        if ("layout/list_song_make_select_songs_item_0".equals(tag)) {
          return new ListSongMakeSelectSongsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_song_make_select_songs_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTUSERHISTORYPLAYER: {
        if ("layout/list_user_history_player_0".equals(tag)) {
          return new ListUserHistoryPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_user_history_player is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTUSERHOMEPAGEITEM: {
        if ("layout/list_user_home_page_item_0".equals(tag)) {
          return new ListUserHomePageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_user_home_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTUSERPAGEITEM: {
        if ("layout/list_user_page_item_0".equals(tag)) {
          return new ListUserPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_user_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCHATINPUTLAYOUT: {
        if ("layout/widget_chat_input_layout_0".equals(tag)) {
          return new WidgetChatInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_chat_input_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCHATMORELAYOUT: {
        if ("layout/widget_chat_more_layout_0".equals(tag)) {
          return new WidgetChatMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_chat_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETTITLEBAR: {
        if ("layout/widget_title_bar_0".equals(tag)) {
          return new WidgetTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_title_bar is invalid. Received: " + tag);
      }
      // The expected tag reproduces the resource name character for character. This string, the
      // InnerLayoutIdLookup key and the R.layout name must change together, or the layout fails
      // its tag check.
      case  LAYOUT_WIDNOWPOPUPMENU: {
        if ("layout/widnow_popup_menu_0".equals(tag)) {
          return new WidnowPopupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widnow_popup_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWAICHAT: {
        if ("layout/window_ai_chat_0".equals(tag)) {
          return new WindowAiChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_ai_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWAPPGUIDE: {
        if ("layout/window_app_guide_0".equals(tag)) {
          return new WindowAppGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_app_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWLIVE2DSAYLOVE: {
        if ("layout/window_live2d_say_love_0".equals(tag)) {
          return new WindowLive2dSayLoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_live2d_say_love is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWPOPUPMAKESINGER: {
        if ("layout/window_popup_make_singer_0".equals(tag)) {
          return new WindowPopupMakeSingerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_popup_make_singer is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWREPLYINPUT: {
        if ("layout/window_reply_input_0".equals(tag)) {
          return new WindowReplyInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_reply_input is invalid. Received: " + tag);
      }
      // Last case, id 170, the highest internal id defined.
      case  LAYOUT_WINDOWSONGMAKEPUSHIMGEDIT: {
        if ("layout/window_song_make_push_img_edit_0".equals(tag)) {
          return new WindowSongMakePushImgEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_song_make_push_img_edit is invalid. Received: " + tag);
      }
    }
    // Reached only for ids 171 to 200, none of which appears in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Turns a resource id into a binding in three steps. It translates the id through
   * INTERNAL_LAYOUT_ID_LOOKUP, requires a non-null root tag, then dispatches by block of 50 to the
   * helper that knows the binding class. Layouts missing from the table return null before the tag
   * is read, so an untagged view of such a layout does not throw. For a known layout, every id
   * from 1 to 170 has a case in its block's helper, so the result is either a binding or an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table, including 0 or a negative value, comes back here as 0, the
    // default that SparseIntArray.get uses for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All internal ids are 1 or more, so this test means exactly "the layout is known", and the
    // tag is never read for unknown layouts.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares the same object whose null
      // check runs just below.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding. This throws a plain
      // RuntimeException, distinct from the IllegalArgumentException the helpers throw for a tag
      // that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each helper method covers a block of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        // A constant expression equal to (1 - 1) / 50 = 0. Writing it with the block's first
        // constant, instead of a bare 0, ties the label to the ids it serves; ids 1 to 50 land
        // here.
        case (          LAYOUT_ACTCOMMUNITYDETAILRVITEM         -1)/50: {
            // localizedLayoutId, not layoutId, is passed to the helper because the helper's cases
            // are internal ids; passing the resource id would miss every case and return null.
            return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // (51 - 1) / 50 = 1, the label for ids 51 to 100.
        case (          LAYOUT_ACTIVITYSETTINGS         -1)/50: {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // (101 - 1) / 50 = 2, the label for ids 101 to 150.
        case (          LAYOUT_FRAGMENTMAINHOMEVIEW         -1)/50: {
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // (151 - 1) / 50 = 3, the label for ids 151 to 170. An internal id of 201 or more would
        // give 4 or higher, match no label and reach the null return after the switch.
        case (          LAYOUT_LISTSEARCHPAGESONGLISTITEM         -1)/50: {
            return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      } // end of switch
    } // end of if
    // Reached for layouts missing from the table, and for a known id whose block has no label,
    // which cannot happen while ids stay within 1 to 170.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. A null or empty array returns null at
   * once. For a known layout it reads only the tag of views[0] and throws if that tag is null. No
   * binding is built on this path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, where 0 again means the layout is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; tags on the later views in the array are never
      // read by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload, so an untagged root fails
        // the same way whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
    } // end of if
    // Every path that does not throw reaches this line, including a known layout whose first view
    // is tagged.
    return null;
  }

  /**
   * Reverse lookup, from the tag string on a root view to the R.layout id it names. Null and
   * unknown tags both give 0, and the return value does not tell the two apart. The first call
   * that reaches the map loads InnerLayoutIdLookup, whose 170 puts run only then.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get with a null key would just return null, so the result would be 0 either way;
    // answering here also avoids loading InnerLayoutIdLookup just to look up a null.
    if (tag == null) {
      return 0;
    }
    // An exact, case-sensitive string match: a tag that differs by its layout/ prefix or its _0
    // suffix is not found. The keys are exactly the strings the helper cases compare against.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, because unboxing a null Integer throws
    // NullPointerException. A missing tag therefore maps to 0, the same "unknown" value
    // INTERNAL_LAYOUT_ID_LOOKUP produces.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 has a name, "_all";
   * any other id returns null, because SparseArray.get gives null for a missing key and the value
   * is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup, which runs its static block at that point.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. The androidx base-adapters mapper is the only entry,
   * created as a new instance on each call, so neither the list nor its element is shared between
   * callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class has the same simple name as this one, and
    // importing it would clash with DataBinderMapperImpl itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. As a static nested class it is initialised on first
   * use from convertBrIdToString, not together with DataBinderMapperImpl.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values are their names. It is created with capacity 2, but
     * its static block puts only one entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The entry stored under id 0 is the only non-null value convertBrIdToString can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, which only getLayoutId reads. As a private static nested
   * class, its static block runs on the first access to sKeys, so code paths that never ask for a
   * layout id by tag never build this 170-entry map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings and values are R.layout ids, the inverse of the tag checks in
     * the four helpers. HashMap rounds the requested 170 up to a 256-slot table, whose resize
     * threshold at the default 0.75 load factor is 192, so the 170 puts below never trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(170);

    static {
      // Each key is "layout/", then the resource name, then "_0", and the value is the R.layout id
      // for that same name. For this first entry, getDataBinder maps the returned value on to
      // internal id 1.
      sKeys.put("layout/act_communitydetail_rv_item_0", com.selmerio.yanxi.R.layout.act_communitydetail_rv_item);
      sKeys.put("layout/act_songplayer_singerlist_dialog_0", com.selmerio.yanxi.R.layout.act_songplayer_singerlist_dialog);
      sKeys.put("layout/activity_about_me_0", com.selmerio.yanxi.R.layout.activity_about_me);
      sKeys.put("layout/activity_apply_must_know_0", com.selmerio.yanxi.R.layout.activity_apply_must_know);
      sKeys.put("layout/activity_apply_notice_0", com.selmerio.yanxi.R.layout.activity_apply_notice);
      sKeys.put("layout/activity_basecoordinator_0", com.selmerio.yanxi.R.layout.activity_basecoordinator);
      sKeys.put("layout/activity_boardsinfo_0", com.selmerio.yanxi.R.layout.activity_boardsinfo);
      sKeys.put("layout/activity_challenge_0", com.selmerio.yanxi.R.layout.activity_challenge);
      sKeys.put("layout/activity_comment_list_0", com.selmerio.yanxi.R.layout.activity_comment_list);
      sKeys.put("layout/activity_community_detail_0", com.selmerio.yanxi.R.layout.activity_community_detail);
      sKeys.put("layout/activity_community_favour_list_0", com.selmerio.yanxi.R.layout.activity_community_favour_list);
      sKeys.put("layout/activity_community_publish_0", com.selmerio.yanxi.R.layout.activity_community_publish);
      sKeys.put("layout/activity_corver_check_0", com.selmerio.yanxi.R.layout.activity_corver_check);
      sKeys.put("layout/activity_createsong_0", com.selmerio.yanxi.R.layout.activity_createsong);
      sKeys.put("layout/activity_downloadmusic_0", com.selmerio.yanxi.R.layout.activity_downloadmusic);
      sKeys.put("layout/activity_edit_text_0", com.selmerio.yanxi.R.layout.activity_edit_text);
      sKeys.put("layout/activity_editorsonginfo_0", com.selmerio.yanxi.R.layout.activity_editorsonginfo);
      sKeys.put("layout/activity_heinfo_0", com.selmerio.yanxi.R.layout.activity_heinfo);
      sKeys.put("layout/activity_home_ranking_0", com.selmerio.yanxi.R.layout.activity_home_ranking);
      sKeys.put("layout/activity_input_apply_0", com.selmerio.yanxi.R.layout.activity_input_apply);
      sKeys.put("layout/activity_ksongmore_0", com.selmerio.yanxi.R.layout.activity_ksongmore);
      sKeys.put("layout/activity_launcher_0", com.selmerio.yanxi.R.layout.activity_launcher);
      sKeys.put("layout/activity_live2d_0", com.selmerio.yanxi.R.layout.activity_live2d);
      sKeys.put("layout/activity_login_v2_0", com.selmerio.yanxi.R.layout.activity_login_v2);
      sKeys.put("layout/activity_lyrics_fullscreen_0", com.selmerio.yanxi.R.layout.activity_lyrics_fullscreen);
      sKeys.put("layout/activity_lyrics_select_0", com.selmerio.yanxi.R.layout.activity_lyrics_select);
      sKeys.put("layout/activity_lyrics_select_make_video_0", com.selmerio.yanxi.R.layout.activity_lyrics_select_make_video);
      sKeys.put("layout/activity_lyricsshare_0", com.selmerio.yanxi.R.layout.activity_lyricsshare);
      // Round trip for one layout: getLayoutId("layout/activity_main_0") returns
      // R.layout.activity_main, INTERNAL_LAYOUT_ID_LOOKUP turns that into 29, and
      // internalGetViewDataBinding0 accepts the same tag string and builds
      // ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", com.selmerio.yanxi.R.layout.activity_main);
      sKeys.put("layout/activity_makevideo_0", com.selmerio.yanxi.R.layout.activity_makevideo);
      sKeys.put("layout/activity_message_at_me_0", com.selmerio.yanxi.R.layout.activity_message_at_me);
      sKeys.put("layout/activity_message_comment_0", com.selmerio.yanxi.R.layout.activity_message_comment);
      sKeys.put("layout/activity_message_favour_0", com.selmerio.yanxi.R.layout.activity_message_favour);
      sKeys.put("layout/activity_myksongmore_0", com.selmerio.yanxi.R.layout.activity_myksongmore);
      sKeys.put("layout/activity_mysong_0", com.selmerio.yanxi.R.layout.activity_mysong);
      sKeys.put("layout/activity_newcommunity_adminmanage_0", com.selmerio.yanxi.R.layout.activity_newcommunity_adminmanage);
      sKeys.put("layout/activity_newcommunity_push_dynamic_0", com.selmerio.yanxi.R.layout.activity_newcommunity_push_dynamic);
      sKeys.put("layout/activity_newcommunity_push_select_music_0", com.selmerio.yanxi.R.layout.activity_newcommunity_push_select_music);
      sKeys.put("layout/activity_newcommunity_push_select_songlist_0", com.selmerio.yanxi.R.layout.activity_newcommunity_push_select_songlist);
      sKeys.put("layout/activity_newcommunity_select_boards_0", com.selmerio.yanxi.R.layout.activity_newcommunity_select_boards);
      sKeys.put("layout/activity_operation_0", com.selmerio.yanxi.R.layout.activity_operation);
      sKeys.put("layout/activity_permissionaudit_0", com.selmerio.yanxi.R.layout.activity_permissionaudit);
      sKeys.put("layout/activity_playlistmanaer_0", com.selmerio.yanxi.R.layout.activity_playlistmanaer);
      sKeys.put("layout/activity_recollect_item_0", com.selmerio.yanxi.R.layout.activity_recollect_item);
      sKeys.put("layout/activity_recollect_list_0", com.selmerio.yanxi.R.layout.activity_recollect_list);
      sKeys.put("layout/activity_recommend_and_new_0", com.selmerio.yanxi.R.layout.activity_recommend_and_new);
      sKeys.put("layout/activity_recorder_push_0", com.selmerio.yanxi.R.layout.activity_recorder_push);
      sKeys.put("layout/activity_recorder_sing_0", com.selmerio.yanxi.R.layout.activity_recorder_sing);
      sKeys.put("layout/activity_safety_0", com.selmerio.yanxi.R.layout.activity_safety);
      sKeys.put("layout/activity_search_0", com.selmerio.yanxi.R.layout.activity_search);
      // Entries in a HashMap need no particular order. The sequence here only mirrors the
      // constants, with activity_search (50) followed by activity_settings (51), and no block
      // boundary matters to this map.
      sKeys.put("layout/activity_settings_0", com.selmerio.yanxi.R.layout.activity_settings);
      sKeys.put("layout/activity_share_0", com.selmerio.yanxi.R.layout.activity_share);
      sKeys.put("layout/activity_show_big_image_0", com.selmerio.yanxi.R.layout.activity_show_big_image);
      sKeys.put("layout/activity_song_make_edit_0", com.selmerio.yanxi.R.layout.activity_song_make_edit);
      sKeys.put("layout/activity_song_make_push_0", com.selmerio.yanxi.R.layout.activity_song_make_push);
      sKeys.put("layout/activity_song_make_select_0", com.selmerio.yanxi.R.layout.activity_song_make_select);
      sKeys.put("layout/activity_song_player_comment_0", com.selmerio.yanxi.R.layout.activity_song_player_comment);
      sKeys.put("layout/activity_songinfo_0", com.selmerio.yanxi.R.layout.activity_songinfo);
      sKeys.put("layout/activity_songmakeeditcover_0", com.selmerio.yanxi.R.layout.activity_songmakeeditcover);
      sKeys.put("layout/activity_songplayer_main_0", com.selmerio.yanxi.R.layout.activity_songplayer_main);
      sKeys.put("layout/activity_songsheetmore_0", com.selmerio.yanxi.R.layout.activity_songsheetmore);
      sKeys.put("layout/activity_update_0", com.selmerio.yanxi.R.layout.activity_update);
      sKeys.put("layout/activity_user_attention_0", com.selmerio.yanxi.R.layout.activity_user_attention);
      sKeys.put("layout/activity_user_fans_0", com.selmerio.yanxi.R.layout.activity_user_fans);
      sKeys.put("layout/activity_user_history_player_0", com.selmerio.yanxi.R.layout.activity_user_history_player);
      sKeys.put("layout/activity_user_home_0", com.selmerio.yanxi.R.layout.activity_user_home);
      sKeys.put("layout/activity_user_info_0", com.selmerio.yanxi.R.layout.activity_user_info);
      sKeys.put("layout/activity_usersetting_change_phone_0", com.selmerio.yanxi.R.layout.activity_usersetting_change_phone);
      sKeys.put("layout/activity_web_view_0", com.selmerio.yanxi.R.layout.activity_web_view);
      sKeys.put("layout/activity_worksmore_0", com.selmerio.yanxi.R.layout.activity_worksmore);
      sKeys.put("layout/buttombar_layout_0", com.selmerio.yanxi.R.layout.buttombar_layout);
      sKeys.put("layout/carrouse_layout_item_0", com.selmerio.yanxi.R.layout.carrouse_layout_item);
      sKeys.put("layout/dialog_date_picker_0", com.selmerio.yanxi.R.layout.dialog_date_picker);
      sKeys.put("layout/dialog_gender_picker_0", com.selmerio.yanxi.R.layout.dialog_gender_picker);
      sKeys.put("layout/dialog_loading_0", com.selmerio.yanxi.R.layout.dialog_loading);
      sKeys.put("layout/dialog_report_0", com.selmerio.yanxi.R.layout.dialog_report);
      sKeys.put("layout/fragment_attention_0", com.selmerio.yanxi.R.layout.fragment_attention);
      sKeys.put("layout/fragment_community_hall_0", com.selmerio.yanxi.R.layout.fragment_community_hall);
      sKeys.put("layout/fragment_community_list_0", com.selmerio.yanxi.R.layout.fragment_community_list);
      sKeys.put("layout/fragment_corver_check_0", com.selmerio.yanxi.R.layout.fragment_corver_check);
      sKeys.put("layout/fragment_corver_mysong_0", com.selmerio.yanxi.R.layout.fragment_corver_mysong);
      sKeys.put("layout/fragment_edit_video_0", com.selmerio.yanxi.R.layout.fragment_edit_video);
      sKeys.put("layout/fragment_hesonglist_0", com.selmerio.yanxi.R.layout.fragment_hesonglist);
      sKeys.put("layout/fragment_home_0", com.selmerio.yanxi.R.layout.fragment_home);
      sKeys.put("layout/fragment_homemain_0", com.selmerio.yanxi.R.layout.fragment_homemain);
      sKeys.put("layout/fragment_login_forget_view_new_0", com.selmerio.yanxi.R.layout.fragment_login_forget_view_new);
      sKeys.put("layout/fragment_login_password_view_new_0", com.selmerio.yanxi.R.layout.fragment_login_password_view_new);
      sKeys.put("layout/fragment_login_register_view_new_0", com.selmerio.yanxi.R.layout.fragment_login_register_view_new);
      sKeys.put("layout/fragment_login_userinfo_view_new_0", com.selmerio.yanxi.R.layout.fragment_login_userinfo_view_new);
      sKeys.put("layout/fragment_login_verification_code_view_0", com.selmerio.yanxi.R.layout.fragment_login_verification_code_view);
      sKeys.put("layout/fragment_login_view_new_0", com.selmerio.yanxi.R.layout.fragment_login_view_new);
      sKeys.put("layout/fragment_lyricsshare_modle_five_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_five);
      sKeys.put("layout/fragment_lyricsshare_modle_four_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_four);
      sKeys.put("layout/fragment_lyricsshare_modle_one_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_one);
      sKeys.put("layout/fragment_lyricsshare_modle_seven_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_seven);
      sKeys.put("layout/fragment_lyricsshare_modle_six_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_six);
      sKeys.put("layout/fragment_lyricsshare_modle_three_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_three);
      sKeys.put("layout/fragment_lyricsshare_modle_two_0", com.selmerio.yanxi.R.layout.fragment_lyricsshare_modle_two);
      sKeys.put("layout/fragment_main_0", com.selmerio.yanxi.R.layout.fragment_main);
      sKeys.put("layout/fragment_main_community_0", com.selmerio.yanxi.R.layout.fragment_main_community);
      sKeys.put("layout/fragment_main_home_view_0", com.selmerio.yanxi.R.layout.fragment_main_home_view);
      sKeys.put("layout/fragment_main_message_view_0", com.selmerio.yanxi.R.layout.fragment_main_message_view);
      sKeys.put("layout/fragment_main_mine_view_0", com.selmerio.yanxi.R.layout.fragment_main_mine_view);
      sKeys.put("layout/fragment_message_comment_list_0", com.selmerio.yanxi.R.layout.fragment_message_comment_list);
      sKeys.put("layout/fragment_minemessage_0", com.selmerio.yanxi.R.layout.fragment_minemessage);
      sKeys.put("layout/fragment_mysonglist_0", com.selmerio.yanxi.R.layout.fragment_mysonglist);
      sKeys.put("layout/fragment_nc_push_line_0", com.selmerio.yanxi.R.layout.fragment_nc_push_line);
      sKeys.put("layout/fragment_nc_push_music_0", com.selmerio.yanxi.R.layout.fragment_nc_push_music);
      sKeys.put("layout/fragment_nc_push_photo_0", com.selmerio.yanxi.R.layout.fragment_nc_push_photo);
      sKeys.put("layout/fragment_nc_push_songlist_0", com.selmerio.yanxi.R.layout.fragment_nc_push_songlist);
      sKeys.put("layout/fragment_nc_select_borads_0", com.selmerio.yanxi.R.layout.fragment_nc_select_borads);
      sKeys.put("layout/fragment_play_0", com.selmerio.yanxi.R.layout.fragment_play);
      sKeys.put("layout/fragment_rank_page_item_0", com.selmerio.yanxi.R.layout.fragment_rank_page_item);
      sKeys.put("layout/fragment_recommend_and_new_0", com.selmerio.yanxi.R.layout.fragment_recommend_and_new);
      sKeys.put("layout/fragment_recommend_attention_0", com.selmerio.yanxi.R.layout.fragment_recommend_attention);
      sKeys.put("layout/fragment_search_page_0", com.selmerio.yanxi.R.layout.fragment_search_page);
      sKeys.put("layout/fragment_search_page_item_0", com.selmerio.yanxi.R.layout.fragment_search_page_item);
      sKeys.put("layout/fragment_song_make_search_item_0", com.selmerio.yanxi.R.layout.fragment_song_make_search_item);
      sKeys.put("layout/fragment_song_make_select_page_item_0", com.selmerio.yanxi.R.layout.fragment_song_make_select_page_item);
      sKeys.put("layout/fragment_song_make_select_page_list_0", com.selmerio.yanxi.R.layout.fragment_song_make_select_page_list);
      sKeys.put("layout/fragment_systemmessage_0", com.selmerio.yanxi.R.layout.fragment_systemmessage);
      sKeys.put("layout/fragment_userhome_page_item_0", com.selmerio.yanxi.R.layout.fragment_userhome_page_item);
      sKeys.put("layout/layout_empty_view_0", com.selmerio.yanxi.R.layout.layout_empty_view);
      sKeys.put("layout/layout_gallery_item_0", com.selmerio.yanxi.R.layout.layout_gallery_item);
      sKeys.put("layout/layout_main_fragment_list1_item_0", com.selmerio.yanxi.R.layout.layout_main_fragment_list1_item);
      sKeys.put("layout/layout_main_fragment_list2_item_0", com.selmerio.yanxi.R.layout.layout_main_fragment_list2_item);
      sKeys.put("layout/layout_main_fragment_list_item_0", com.selmerio.yanxi.R.layout.layout_main_fragment_list_item);
      sKeys.put("layout/layout_main_fragment_list_line_item_0", com.selmerio.yanxi.R.layout.layout_main_fragment_list_line_item);
      sKeys.put("layout/layout_player_list_item_0", com.selmerio.yanxi.R.layout.layout_player_list_item);
      sKeys.put("layout/layout_pup_up_window_player_list_0", com.selmerio.yanxi.R.layout.layout_pup_up_window_player_list);
      sKeys.put("layout/layout_swipe_list_message_0", com.selmerio.yanxi.R.layout.layout_swipe_list_message);
      sKeys.put("layout/list_comment_item_0", com.selmerio.yanxi.R.layout.list_comment_item);
      sKeys.put("layout/list_community_list_0", com.selmerio.yanxi.R.layout.list_community_list);
      sKeys.put("layout/list_home_item_0", com.selmerio.yanxi.R.layout.list_home_item);
      sKeys.put("layout/list_home_line_item_0", com.selmerio.yanxi.R.layout.list_home_line_item);
      sKeys.put("layout/list_image_pick_0", com.selmerio.yanxi.R.layout.list_image_pick);
      sKeys.put("layout/list_image_show_0", com.selmerio.yanxi.R.layout.list_image_show);
      sKeys.put("layout/list_item_banner_0", com.selmerio.yanxi.R.layout.list_item_banner);
      sKeys.put("layout/list_message_comment_item_0", com.selmerio.yanxi.R.layout.list_message_comment_item);
      sKeys.put("layout/list_message_img_received_0", com.selmerio.yanxi.R.layout.list_message_img_received);
      sKeys.put("layout/list_message_img_sent_0", com.selmerio.yanxi.R.layout.list_message_img_sent);
      sKeys.put("layout/list_message_systen_0", com.selmerio.yanxi.R.layout.list_message_systen);
      sKeys.put("layout/list_message_text_received_0", com.selmerio.yanxi.R.layout.list_message_text_received);
      sKeys.put("layout/list_message_text_sent_0", com.selmerio.yanxi.R.layout.list_message_text_sent);
      sKeys.put("layout/list_mine_icon_item_0", com.selmerio.yanxi.R.layout.list_mine_icon_item);
      sKeys.put("layout/list_ranking_page_songsheet_item_0", com.selmerio.yanxi.R.layout.list_ranking_page_songsheet_item);
      sKeys.put("layout/list_ranking_page_user_item_0", com.selmerio.yanxi.R.layout.list_ranking_page_user_item);
      sKeys.put("layout/list_ranking_page_works_item_0", com.selmerio.yanxi.R.layout.list_ranking_page_works_item);
      sKeys.put("layout/list_search_notes_item_0", com.selmerio.yanxi.R.layout.list_search_notes_item);
      sKeys.put("layout/list_search_page_bankuai_item_0", com.selmerio.yanxi.R.layout.list_search_page_bankuai_item);
      sKeys.put("layout/list_search_page_songlist_item_0", com.selmerio.yanxi.R.layout.list_search_page_songlist_item);
      sKeys.put("layout/list_search_page_user_item_0", com.selmerio.yanxi.R.layout.list_search_page_user_item);
      sKeys.put("layout/list_search_page_work_item_0", com.selmerio.yanxi.R.layout.list_search_page_work_item);
      sKeys.put("layout/list_song_make_edit_model_0", com.selmerio.yanxi.R.layout.list_song_make_edit_model);
      sKeys.put("layout/list_song_make_edit_model_item_0", com.selmerio.yanxi.R.layout.list_song_make_edit_model_item);
      sKeys.put("layout/list_song_make_push_item_0", com.selmerio.yanxi.R.layout.list_song_make_push_item);
      sKeys.put("layout/list_song_make_select_songs_item_0", com.selmerio.yanxi.R.layout.list_song_make_select_songs_item);
      sKeys.put("layout/list_user_history_player_0", com.selmerio.yanxi.R.layout.list_user_history_player);
      sKeys.put("layout/list_user_home_page_item_0", com.selmerio.yanxi.R.layout.list_user_home_page_item);
      sKeys.put("layout/list_user_page_item_0", com.selmerio.yanxi.R.layout.list_user_page_item);
      sKeys.put("layout/widget_chat_input_layout_0", com.selmerio.yanxi.R.layout.widget_chat_input_layout);
      sKeys.put("layout/widget_chat_more_layout_0", com.selmerio.yanxi.R.layout.widget_chat_more_layout);
      sKeys.put("layout/widget_title_bar_0", com.selmerio.yanxi.R.layout.widget_title_bar);
      sKeys.put("layout/widnow_popup_menu_0", com.selmerio.yanxi.R.layout.widnow_popup_menu);
      sKeys.put("layout/window_ai_chat_0", com.selmerio.yanxi.R.layout.window_ai_chat);
      sKeys.put("layout/window_app_guide_0", com.selmerio.yanxi.R.layout.window_app_guide);
      sKeys.put("layout/window_live2d_say_love_0", com.selmerio.yanxi.R.layout.window_live2d_say_love);
      sKeys.put("layout/window_popup_make_singer_0", com.selmerio.yanxi.R.layout.window_popup_make_singer);
      sKeys.put("layout/window_reply_input_0", com.selmerio.yanxi.R.layout.window_reply_input);
      // Last of the 170 keys. With it, the map holds one tag for every internal id, so every
      // layout getDataBinder can build also has a tag that getLayoutId resolves back to its
      // resource id.
      sKeys.put("layout/window_song_make_push_img_edit_0", com.selmerio.yanxi.R.layout.window_song_make_push_img_edit);
    }
  }
}
