/*
 * Turns layout resource ids and root-view tags into binding objects for Android data binding. A
 * static SparseIntArray translates each R.layout id into a local constant 1 to 16; getDataBinder
 * switches on that constant and picks the variant class by the root view's tag, e.g.
 * "layout-large/show_info_fragment_0" gives ShowInfoFragmentBindingLargeImpl. getLayoutId maps a
 * tag back to its layout id, convertBrIdToString turns BR ids into variable names, and
 * collectDependencies adds the base-adapters mapper. Adding a layout means a new constant, a
 * lookup entry, a switch case and tag entries, all kept in step.
 */
package com.jalnevia.filmrise;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnevia.filmrise.databinding.ActivityVideoPlayerBindingImpl;
import com.jalnevia.filmrise.databinding.ActivityWebviewBindingImpl;
import com.jalnevia.filmrise.databinding.BottomSheetOptionsBindingImpl;
import com.jalnevia.filmrise.databinding.BottomsheetPlaylistBindingImpl;
import com.jalnevia.filmrise.databinding.BottomsheetPlaylistBindingLargeImpl;
import com.jalnevia.filmrise.databinding.BottomsheetPlaylistBindingNormalImpl;
import com.jalnevia.filmrise.databinding.BottomsheetPlaylistBindingXlargeImpl;
import com.jalnevia.filmrise.databinding.EpisodeListItemBindingImpl;
import com.jalnevia.filmrise.databinding.EpisodeListItemBindingLargeImpl;
import com.jalnevia.filmrise.databinding.FragmentMovieInfoBindingImpl;
import com.jalnevia.filmrise.databinding.FragmentMovieInfoBindingLargeImpl;
import com.jalnevia.filmrise.databinding.FragmentRelatedOvieInfoBindingImpl;
import com.jalnevia.filmrise.databinding.FragmentShortsBindingImpl;
import com.jalnevia.filmrise.databinding.ListVideoBindingImpl;
import com.jalnevia.filmrise.databinding.MyCustomControllerLayoutBindingImpl;
import com.jalnevia.filmrise.databinding.NewWatchlistFragmentBindingImpl;
import com.jalnevia.filmrise.databinding.NewWatchlistFragmentBindingLargeImpl;
import com.jalnevia.filmrise.databinding.ShortsControlersBindingImpl;
import com.jalnevia.filmrise.databinding.ShortsCountdowntimerBindingImpl;
import com.jalnevia.filmrise.databinding.ShowInfoFragmentBindingImpl;
import com.jalnevia.filmrise.databinding.ShowInfoFragmentBindingLargeImpl;
import com.jalnevia.filmrise.databinding.V2MoreFragmentBindingImpl;
import com.jalnevia.filmrise.databinding.VideoplayerInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why the local constants start at 1
   * and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  /**
   * Local ids only: they number the switch cases and have no meaning outside this class.
   */
  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_BOTTOMSHEETPLAYLIST = 3;

  private static final int LAYOUT_EPISODELISTITEM = 4;

  private static final int LAYOUT_FRAGMENTMOVIEINFO = 5;

  private static final int LAYOUT_FRAGMENTRELATEDOVIEINFO = 6;

  private static final int LAYOUT_SHOWINFOFRAGMENT = 7;

  private static final int LAYOUT_V2MOREFRAGMENT = 8;

  private static final int LAYOUT_VIDEOPLAYERINFO = 9;

  private static final int LAYOUT_BOTTOMSHEETOPTIONS = 10;

  private static final int LAYOUT_FRAGMENTSHORTS = 11;

  private static final int LAYOUT_LISTVIDEO = 12;

  private static final int LAYOUT_MYCUSTOMCONTROLLERLAYOUT = 13;

  private static final int LAYOUT_NEWWATCHLISTFRAGMENT = 14;

  private static final int LAYOUT_SHORTSCONTROLERS = 15;

  private static final int LAYOUT_SHORTSCOUNTDOWNTIMER = 16;

  static {
    // Filled once at class load; a layout missing here makes getDataBinder return null for it even
    // if it has a case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.bottomsheet_playlist, LAYOUT_BOTTOMSHEETPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.episode_list_item, LAYOUT_EPISODELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.fragment_movie_info, LAYOUT_FRAGMENTMOVIEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.fragment_related_ovie_info, LAYOUT_FRAGMENTRELATEDOVIEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.show_info_fragment, LAYOUT_SHOWINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.v2_more_fragment, LAYOUT_V2MOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.videoplayer_info, LAYOUT_VIDEOPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.bottom_sheet_options, LAYOUT_BOTTOMSHEETOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.fragment_shorts, LAYOUT_FRAGMENTSHORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.list_video, LAYOUT_LISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.my_custom_controller_layout, LAYOUT_MYCUSTOMCONTROLLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.new_watchlist_fragment, LAYOUT_NEWWATCHLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.shorts_controlers, LAYOUT_SHORTSCONTROLERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnevia.filmrise.R.layout.shorts_countdowntimer, LAYOUT_SHORTSCOUNTDOWNTIMER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId not in the table this is 0, so the method skips to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which resource folder the root came from; a mapped layout without one is
      // an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          // Exact string match: a tag from a known layout but an unlisted folder throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPLAYLIST: {
          if ("layout/bottomsheet_playlist_0".equals(tag)) {
            return new BottomsheetPlaylistBindingImpl(component, view);
          }
          // Four folder variants share one layout name; the checks can run in any order because
          // each tag matches only one string.
          if ("layout-normal/bottomsheet_playlist_0".equals(tag)) {
            return new BottomsheetPlaylistBindingNormalImpl(component, view);
          }
          if ("layout-xlarge/bottomsheet_playlist_0".equals(tag)) {
            return new BottomsheetPlaylistBindingXlargeImpl(component, view);
          }
          if ("layout-large/bottomsheet_playlist_0".equals(tag)) {
            return new BottomsheetPlaylistBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODELISTITEM: {
          // Large screens get their own binding class; every other configuration must carry the
          // plain layout tag.
          if ("layout-large/episode_list_item_0".equals(tag)) {
            return new EpisodeListItemBindingLargeImpl(component, view);
          }
          if ("layout/episode_list_item_0".equals(tag)) {
            return new EpisodeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for episode_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIEINFO: {
          if ("layout/fragment_movie_info_0".equals(tag)) {
            return new FragmentMovieInfoBindingImpl(component, view);
          }
          if ("layout-large/fragment_movie_info_0".equals(tag)) {
            return new FragmentMovieInfoBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATEDOVIEINFO: {
          if ("layout/fragment_related_ovie_info_0".equals(tag)) {
            return new FragmentRelatedOvieInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_related_ovie_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWINFOFRAGMENT: {
          if ("layout-large/show_info_fragment_0".equals(tag)) {
            return new ShowInfoFragmentBindingLargeImpl(component, view);
          }
          if ("layout/show_info_fragment_0".equals(tag)) {
            return new ShowInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_V2MOREFRAGMENT: {
          if ("layout/v2_more_fragment_0".equals(tag)) {
            return new V2MoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_more_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPLAYERINFO: {
          if ("layout/videoplayer_info_0".equals(tag)) {
            return new VideoplayerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for videoplayer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETOPTIONS: {
          if ("layout/bottom_sheet_options_0".equals(tag)) {
            return new BottomSheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTS: {
          if ("layout/fragment_shorts_0".equals(tag)) {
            return new FragmentShortsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shorts is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTVIDEO: {
          if ("layout/list_video_0".equals(tag)) {
            return new ListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MYCUSTOMCONTROLLERLAYOUT: {
          if ("layout/my_custom_controller_layout_0".equals(tag)) {
            return new MyCustomControllerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_custom_controller_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWWATCHLISTFRAGMENT: {
          if ("layout/new_watchlist_fragment_0".equals(tag)) {
            return new NewWatchlistFragmentBindingImpl(component, view);
          }
          if ("layout-large/new_watchlist_fragment_0".equals(tag)) {
            return new NewWatchlistFragmentBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_watchlist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTSCONTROLERS: {
          if ("layout/shorts_controlers_0".equals(tag)) {
            return new ShortsControlersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shorts_controlers is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTSCOUNTDOWNTIMER: {
          if ("layout/shorts_countdowntimer_0".equals(tag)) {
            return new ShortsCountdowntimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shorts_countdowntimer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; without it this throws, just like the single-view
      // form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a mapped layout that passes the tag check still falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Several tags lead to one id: all four bottomsheet_playlist tags give
    // R.layout.bottomsheet_playlist; an unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 13.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is consulted as a dependency alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 13 mirror the BR constants one for one.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "description");
      sKeys.put(2, "imageUrl");
      sKeys.put(3, "infoView");
      sKeys.put(4, "isLoginEnabled");
      sKeys.put(5, "isShowRegLog");
      sKeys.put(6, "moreViewModel");
      sKeys.put(7, "movie");
      sKeys.put(8, "movieInfoObj");
      sKeys.put(9, "objectvideo");
      sKeys.put(10, "showInfo");
      sKeys.put(11, "title");
      sKeys.put(12, "uid");
      sKeys.put(13, "userName");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per folder variant, 23 tags across 16 layouts, matching the tag strings
     * checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_video_player_0", com.jalnevia.filmrise.R.layout.activity_video_player);
      sKeys.put("layout/activity_webview_0", com.jalnevia.filmrise.R.layout.activity_webview);
      sKeys.put("layout/bottomsheet_playlist_0", com.jalnevia.filmrise.R.layout.bottomsheet_playlist);
      sKeys.put("layout-normal/bottomsheet_playlist_0", com.jalnevia.filmrise.R.layout.bottomsheet_playlist);
      sKeys.put("layout-xlarge/bottomsheet_playlist_0", com.jalnevia.filmrise.R.layout.bottomsheet_playlist);
      sKeys.put("layout-large/bottomsheet_playlist_0", com.jalnevia.filmrise.R.layout.bottomsheet_playlist);
      sKeys.put("layout-large/episode_list_item_0", com.jalnevia.filmrise.R.layout.episode_list_item);
      sKeys.put("layout/episode_list_item_0", com.jalnevia.filmrise.R.layout.episode_list_item);
      sKeys.put("layout/fragment_movie_info_0", com.jalnevia.filmrise.R.layout.fragment_movie_info);
      sKeys.put("layout-large/fragment_movie_info_0", com.jalnevia.filmrise.R.layout.fragment_movie_info);
      sKeys.put("layout/fragment_related_ovie_info_0", com.jalnevia.filmrise.R.layout.fragment_related_ovie_info);
      sKeys.put("layout-large/show_info_fragment_0", com.jalnevia.filmrise.R.layout.show_info_fragment);
      sKeys.put("layout/show_info_fragment_0", com.jalnevia.filmrise.R.layout.show_info_fragment);
      sKeys.put("layout/v2_more_fragment_0", com.jalnevia.filmrise.R.layout.v2_more_fragment);
      sKeys.put("layout/videoplayer_info_0", com.jalnevia.filmrise.R.layout.videoplayer_info);
      sKeys.put("layout/bottom_sheet_options_0", com.jalnevia.filmrise.R.layout.bottom_sheet_options);
      sKeys.put("layout/fragment_shorts_0", com.jalnevia.filmrise.R.layout.fragment_shorts);
      sKeys.put("layout/list_video_0", com.jalnevia.filmrise.R.layout.list_video);
      sKeys.put("layout/my_custom_controller_layout_0", com.jalnevia.filmrise.R.layout.my_custom_controller_layout);
      sKeys.put("layout/new_watchlist_fragment_0", com.jalnevia.filmrise.R.layout.new_watchlist_fragment);
      sKeys.put("layout-large/new_watchlist_fragment_0", com.jalnevia.filmrise.R.layout.new_watchlist_fragment);
      sKeys.put("layout/shorts_controlers_0", com.jalnevia.filmrise.R.layout.shorts_controlers);
      sKeys.put("layout/shorts_countdowntimer_0", com.jalnevia.filmrise.R.layout.shorts_countdowntimer);
    }
  }
}
