/*
 * Reports video playback to logging and analytics servers, keeps per-video resume positions in
 * shared preferences, and loads related and deep-link video lists for the player screen. The
 * player calls videoStarted when a video begins and videoEnded when it stops; the end path builds
 * a watch log, chooses between a server call and a Firebase write, then updates the saved resume
 * map. Outgoing requests go through apiRequests with a request code, and replies come back to
 * getNetworkResponse, which parses the two list requests into LiveData. videoStarted must run
 * before videoEnded for the same video, because the end log reads the view URL that the start log
 * stores.
 */
package com.lorvinix.videoplayer

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvinix.AppJsonParser
import com.lorvinix.model.FirebaseModal
import com.lorvinix.model.ObjectVideo
import com.lorvinix.repositories.MainRepository
import com.lorvinix.utility.Utilities
import com.lorvinix.volley.Network.APIRequests
import com.lorvinix.volley.Network.NetworkInterface
import com.jalnevia.filmrise.EventTrackingManager
import com.jalnevia.filmrise.GlobalObject
import com.jalnevia.filmrise.SharedPrefMemory

import org.apache.commons.lang3.StringUtils

class VideoPlayerActvityVM(application : Application) : AndroidViewModel(application),NetworkInterface{

    /**
     * Request codes are passed to callServer and come back with the reply; getNetworkResponse acts
     * only on LOAD_MORE_VIDEOS_REQ_CODE and LOAD_DYNID_VIDEOS_REQ_CODE, so replies to the log
     * codes and to the analytics posts (code 100) are ignored.
     */
    val LOG_VIEW_REQ_CODE=1
    val LOG_WATCH_REQ_CODE=2
    val LOG_AD_REQ_CODE = 3
    val LOAD_MORE_VIDEOS_REQ_CODE = 4
    /**
     * Starts at 5, but getDynidData replaces it before each deep-link request, so only the reply
     * to the latest deep-link request reaches liveDataDyIdVideos.
     */
    var LOAD_DYNID_VIDEOS_REQ_CODE = 5
    var LOG_IN_HOUSE_AD_REQ_CODE = 6
    private val liveDataObjectMoreVideos : MutableLiveData<List<ObjectVideo>> = MutableLiveData()
    private val liveDataDyIdVideos : MutableLiveData<List<ObjectVideo>> = MutableLiveData()
    var context: Context
    private var mainRepository: MainRepository? = null
    private lateinit var logVideoViewUrl: String
    private lateinit var wathedLogUrl:String
    private var moreVideosList : ArrayList<ObjectVideo>? = null
    private var dynIdVideosList : ArrayList<ObjectVideo>? = null
    var apiRequests: APIRequests
    /**
     * Maps video id to watched time, loaded from preferences at init and written back on every
     * change; getSeekTime multiplies a stored value by 1000 to get the seek position.
     */
    private var watchedVideoStatus: HashMap<String, Long>? = null
    private var parser : AppJsonParser
    private var sharedPrefMemory : SharedPrefMemory
    /**
     * Records from logVideoDuration are written here, under device id and then video id, when the
     * reported watch time exceeds the runtime.
     */
    private var mFirebaseDatabaseReference : DatabaseReference? = null


    /**
     * context is assigned first because the repository, request helper and preference store are
     * all built from it.
     */
    init {
        mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference("userHighWatchLogs")
        context = getApplication<Application>().applicationContext
        mainRepository = MainRepository.getInstance(context)
        apiRequests = APIRequests(context,this)
        parser = AppJsonParser()
        sharedPrefMemory = SharedPrefMemory(context, Context.MODE_PRIVATE, true)
        watchedVideoStatus = sharedPrefMemory.hashMap
    }

    fun videoStarted(vodObj: ObjectVideo) {
        logVideoView(vodObj)
    }

    fun videoEnded(vodObj: ObjectVideo?, watchedTime: Long) {
        if (vodObj != null) {
            logVideoDuration(vodObj, watchedTime)
            saveRecentlyWatchMovie(vodObj, watchedTime)
        }
    }

    /**
     * A paused video resumes at resumedPos unchanged. Otherwise the position is read from the
     * preference map and is used only when the video's runTimeLong exceeds
     * GlobalObject.resumeVidMinDuration; a stored 120 returns 120000, and a missing id or short
     * video returns 0.
     */
    fun getSeekTime(objectVideo: ObjectVideo, isVideoPaused: Boolean, resumedPos: Long): Long {
        if (isVideoPaused) {
            return resumedPos
        }
        return if (watchedVideoStatus != null && sharedPrefMemory.hashMap.keys.contains(objectVideo.id) && objectVideo.runTimeLong > GlobalObject.resumeVidMinDuration) {
            ((sharedPrefMemory.hashMap[objectVideo.id]) as Long * 1000)
        } else {
            0
        }
    }

    /**
     * The appended parameters start with "&", so url must already contain a query string; the
     * parsed list arrives later through getNetworkResponse into liveDataObjectMoreVideos.
     */
    fun fetchMoreVideos(context: Context, url: String, pageNumber: Int){
        val requestedUrl = "$url&start-index=$pageNumber&deviceId=${GlobalObject.deviceId}"
        apiRequests.callServer(requestedUrl,LOAD_MORE_VIDEOS_REQ_CODE)
        Log.d("APIURLS","Fetch more Videos Url: $requestedUrl")
        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("FetchMoreVideosonVideoPlayer",null,true,requestedUrl)
    }

    fun getMoreVideosList() : MutableLiveData<List<ObjectVideo>>{
        return liveDataObjectMoreVideos
    }

    /**
     * Sends the view log, a "videoStarted" tracking event, a full JSON copy of the video to the
     * analytics URL, and a movieviews post, in that order; an exception at any step skips the
     * remaining ones.
     */
    private fun logVideoView(vodObj: ObjectVideo) {
        try {
            var url = GlobalObject.LOG_URL + "&id=" + vodObj.id
            url += if (StringUtils.isNotEmpty(vodObj.actionKey)) {
                "&actionkey=" + vodObj.actionKey
            } else {
                "&actionkey="
            }
            url += "&userid=" + vodObj.uid
            // Kept for logVideoDuration, which stores it in the Firebase record when the watch
            // time exceeds the runtime.
            logVideoViewUrl = url
            apiRequests.callServer(url,LOG_VIEW_REQ_CODE)
            Log.d("Non-Kids", "Start Video Log Urls: $url")
            val bundle = Bundle()
            bundle.putString("videoName", vodObj.title)
            bundle.putString("genreName", vodObj.contentGenre)
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("videoStarted", bundle, false, null)
            val jsonObject = JsonObject()
            jsonObject.addProperty("device_id",GlobalObject.deviceId)
            jsonObject.addProperty("type", "movie")
            jsonObject.addProperty("movie",Gson().toJson(vodObj))
            apiRequests.callServer(GlobalObject.ANALYTIC_URL,jsonObject.toString(),100,"")
            Log.d("Non-Kids", "Analytic Urls: " + GlobalObject.ANALYTIC_URL + "Data To be Sent: " + jsonObject)
            sendLogData(vodObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logVideoDuration(vodObj: ObjectVideo, watchedTime: Long) {
        try {
            var url = "" + GlobalObject.LOG_URL + "&id="
            val runtime : String = vodObj.runtime
            Log.d("WatchTime Details", " Id: ${vodObj.id}")
            Log.d("WatchTime Details", " Video total length: $runtime")
            Log.d("WatchTime Details", " Video Length Watched: $watchedTime")
            Log.d("WatchTime Details", " Video Uid: ${vodObj.uid}")
            Log.d("WatchTime Details", " Video Title: ${vodObj.title}")
            // The current actionkey is left empty; the finished video's details go in the "prev"
            // parameters instead.
            url += "&prevtype=post&prevactiontype=video&prevduration=" + runtime + "&prevdurationwatched=" + watchedTime + "&previd=" + vodObj.id + "&actionkey="
            url += "&rsgAction=" + System.currentTimeMillis()
            url += if (StringUtils.isNotEmpty(vodObj.actionKey)) {
                "&prevactionkey=" + vodObj.actionKey
            } else {
                "&prevactionkey="
            }
            url += "&userid=&prevuserid=" + vodObj.uid
            wathedLogUrl = url
            // runtime is a string; a value that does not parse as a Long throws, and the catch
            // below skips the log and tracking steps.
            val dur = vodObj.runtime.toLong()
            // With runtime "3600", a watch time of 3700 is written to Firebase together with the
            // start URL, while 3600 or less is sent as a normal watch log.
            if (watchedTime > dur) {
                val modal = FirebaseModal(logVideoViewUrl, wathedLogUrl)
                mFirebaseDatabaseReference?.child(GlobalObject.deviceId)?.child(vodObj.id)?.setValue(modal)
            } else {
                apiRequests.callServer(url,LOG_WATCH_REQ_CODE)
                Log.d("Non-Kids", "Duratio Log Url: $url")
            }
            val bundle = Bundle()
            bundle.putString("videoName", vodObj.title)
            bundle.putString("genreName", vodObj.contentGenre)
            bundle.putString("videoDuration", watchedTime.toString())
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("videoCompleted", bundle, false, null)
            sendWatchDuration(vodObj, watchedTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same threshold as logVideoDuration, so moviewatched is posted only when the normal
     * watch log was also sent.
     */
    private fun sendWatchDuration(preVodObj: ObjectVideo, watchedTime: Long) {
        val runtime = preVodObj.runtime.toLong()
        if (watchedTime <= runtime) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("device_id",GlobalObject.deviceId)
            jsonObject.addProperty("watch_time",watchedTime)
            if (preVodObj != null) {
                jsonObject.addProperty("id",preVodObj.id)
                apiRequests.callServer(GlobalObject.ANALYTIC_URL+"moviewatched",jsonObject.toString(),100,"")
                Log.d("Non-Kids", "Analytic Url:" + GlobalObject.ANALYTIC_URL + "moviewatched Data: " + jsonObject)
            }
        }
    }

    /**
     * vodObj.id must parse as an Int; otherwise toInt throws out of this method, as nothing here
     * catches it.
     */
    fun getDynidData(vodObj: ObjectVideo?){
        if (vodObj != null) {
            // the video id doubles as the request code of its deep-link response
            LOAD_DYNID_VIDEOS_REQ_CODE = vodObj.id.toInt()
            apiRequests.callServer(vodObj.deepLinkUrl,LOAD_DYNID_VIDEOS_REQ_CODE)
            Log.d("Non-Kids", "Video DeepLink Url: " + vodObj.deepLinkUrl)
        }
    }

    fun getDynIDVideosList() : MutableLiveData<List<ObjectVideo>>{
        return liveDataDyIdVideos
    }

    private fun sendLogData(objectVideo : ObjectVideo?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("device_id",GlobalObject.deviceId)
        if (objectVideo !=null) {
            jsonObject.addProperty("id",objectVideo.id)
            apiRequests.callServer(GlobalObject.ANALYTIC_URL+"movieviews",jsonObject.toString(),100,"")
        }
    }

    /**
     * Values are joined without encoding, so a null provider, priority or transaction id appears
     * as the text "null" in the URL.
     */
    fun postAdLogging(isAdPlayed : Boolean, adAvailable : Boolean, transactionId : String?,
                      adProviderName : String?, adProviderPriority : String?, currentVod : ObjectVideo, adType : String) {
        val url = GlobalObject.AD_LOGGING_URL +
                currentVod.id + "&uid=" +
                currentVod.uid + "&adAvailable=" +
                adAvailable + "&adPlayed=" +
                isAdPlayed + "&adProvider=" +
                adProviderName + "&priority=" +
                adProviderPriority + "&adType=" +
                adType + "&transactionId=" +
                transactionId
        apiRequests.callServer(url,LOG_AD_REQ_CODE)
        Log.d("Non-Kids", "Add LogUrl: $url")
    }

    /**
     * The more-videos code is checked first, so if a video id equals 4 its deep-link reply fills
     * the more-videos list instead.
     */
    override fun getNetworkResponse(response: String?, request_code: Int) {
        if (request_code==LOAD_MORE_VIDEOS_REQ_CODE) {
            Log.d("response","morevideos $parser!!.parseVods(response)")
            moreVideosList=parser.parseVods(response)
            liveDataObjectMoreVideos.value=(moreVideosList)
        }
        else
            if (request_code==LOAD_DYNID_VIDEOS_REQ_CODE){
                Log.d("response","morevideos $parser!!.parseVods(response)")
                dynIdVideosList = parser.parseVods(response)
                liveDataDyIdVideos.value = (dynIdVideosList)
            }
    }

    /**
     * Returns null when the repository was not created; otherwise hands back the repository's
     * queue LiveData directly.
     */
    fun getQueueListLiveDataObj(): MutableLiveData<List<ObjectVideo>>? {
        return mainRepository?.getQueueData()
    }

    /**
     * Errors for every request code are dropped, so a failed list request leaves its LiveData
     * unchanged.
     */
    override fun getNetworkError(error: VolleyError, request_code: Int) {
        Log.d("","")
    }

    /**
     * Reads the cached map rather than preferences; returns null for an id that was never saved
     * and 0 only when no map exists.
     */
    fun getWatchedDuration(vidObject: ObjectVideo): Long? {
        return if (watchedVideoStatus != null) {
            watchedVideoStatus!![vidObject.id]
        } else {
            0
        }
    }

    /**
     * A video stopped more than 5 units before its end keeps its position; any later stop deletes
     * the entry so the next play starts at 0. With runTimeLong 600, watching 594 saves the entry,
     * and 595 removes it because 595 is not less than 595.
     */
    private fun saveRecentlyWatchMovie(preVodObj: ObjectVideo, watchedTime: Long) {
        Log.d("objectvideo",""+(preVodObj).id)
        try {
            if (watchedTime < ((preVodObj).runTimeLong - 5)) {
                if (watchedVideoStatus == null) {
                    watchedVideoStatus = HashMap<String, Long>()
                }
                if ((preVodObj).id != null) {
                    watchedVideoStatus!![(preVodObj).id] = watchedTime
                    sharedPrefMemory.saveHashMap(watchedVideoStatus)
                    Log.d("idwatchtime"," id is "+(preVodObj).id+" watch "+watchedTime)
                }
            } else {
                if (watchedVideoStatus != null) {
                    try {
                        watchedVideoStatus!!.remove((preVodObj).id)
                        sharedPrefMemory.saveHashMap(watchedVideoStatus)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fixed values mark this as a played-or-skipped preroll from the in-house provider at priority
     * 0; the pod position is appended to the generated transaction id as decimal text, so position
     * 2 adds "2" to its end.
     */
    fun postInhouseAdLoggig(isAdPlayed: Boolean, currentVod: ObjectVideo, podPosition: Int) {
        val transactionId : String = Utilities.getUniqueTransactionId()+podPosition
        val url = GlobalObject.AD_LOGGING_URL +
                currentVod.id + "&uid=" +
                currentVod.uid + "&adAvailable="+
                "true&adPlayed=" +
                isAdPlayed+
                "&adProvider=InHouseAds&priority=0&adType=preroll&transactionId="+
                transactionId
        apiRequests.callServer(url,LOG_IN_HOUSE_AD_REQ_CODE)
        Log.d("Non-Kids", "Post Inhouse Ad Log Url: $url")
    }

}
