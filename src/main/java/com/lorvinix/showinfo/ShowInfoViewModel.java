/*
 * Backs the show info screen: it forwards show-data and watch-total requests to the shared
 * MainRepository and holds a back-click flag. It loads bookmarked videos through Retrofit into two
 * LiveData, one holding the parsed list and one an empty-state message. getBookMarkVideos returns
 * at once and its callback fills one of them later. onCleared resets the repository's more-videos
 * value to null when this model is destroyed.
 */
package com.lorvinix.showinfo;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvinix.AppJsonParser;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.network.GetDataService;
import com.lorvinix.network.RetrofitClientInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ShowInfoViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> IsbackClickedLiveData = new MutableLiveData<>();
    private MainRepository mainRepository;
    private MutableLiveData<List<ObjectVideo>> liveDataBookmarkVideos = new MutableLiveData<>();
    private MutableLiveData<String> emptyBookmarkLiveData = new MutableLiveData<>();
    private AppJsonParser parser;


    public ShowInfoViewModel(@NonNull Application application) {
        super(application);
        if (mainRepository == null)
            mainRepository = MainRepository.getInstance(application);
        parser=new AppJsonParser();
    }

    public LiveData<List<MutableLiveData<objectSubCategories>>> getShowsData(String mainurl, int page) {
        return mainRepository.getShowsData(mainurl, page);
    }

    public MutableLiveData<Boolean> IsbackBtnClickedLiveData() {
        return IsbackClickedLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Nulling the shared repository value means a later observer of it does not receive this
        // screen's last result.
        mainRepository.getLiveDataObjectMoreVideos().setValue(null);

    }

    public MutableLiveData<String> getTotalWatchTimes(int video_id) {

        return mainRepository.getWatchTotals( video_id);
    }


    public void backClicked(boolean clicked) {
        // The argument is not read; every call posts true.
        IsbackClickedLiveData.setValue(true);
    }

    public MutableLiveData<String> getEmptyBookmarkLiveData() {
        return emptyBookmarkLiveData;
    }

    public MutableLiveData<List<ObjectVideo>> getLiveDataBookmarkVideos() {
        return liveDataBookmarkVideos;
    }

    public void getBookMarkVideos(String bookMarkUrl) {
        Log.d("APIURLS", "Bookmark URL: " + bookMarkUrl);
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance();
        GetDataService service = retrofit.create(GetDataService.class);
        Call call = service.getResponseBody(bookMarkUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful response or empty body leaves both LiveData unchanged, as does
                // onFailure below.
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<ObjectVideo>  parsedList = null;
                    try {
                        // string() reads and closes the body; an IOException leaves parsedList
                        // null, which posts the empty-state message.
                        parsedList = parser.parseVods(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d("Response is here", "api calling response parsed retro");

                    // Retrofit runs this callback on the Android main thread, where setValue is
                    // allowed; the message is cleared before the list is posted so the two are not
                    // shown together.
                    if (parsedList != null) {
                        emptyBookmarkLiveData.setValue(null);
                        liveDataBookmarkVideos.setValue(parsedList);

                    } else {
                        emptyBookmarkLiveData.setValue("No Bookmark Videos");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Clearing the value keeps a new observer from receiving an old list again.
     */
    public void clearBookMarkVideosLiveData() {
        liveDataBookmarkVideos.setValue(null);
    }

    public void clearEmptyBookMarkVideosLiveData() {
        emptyBookmarkLiveData.setValue(null);
    }

}
