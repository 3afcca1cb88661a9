/*
 * Serves as a category picker at startup. When GlobalObject.displaySelectScreen is set, it watches
 * the select screen published by BrowseDetailsViewModel and shows that screen's options. A tap on
 * an option, or on the skip button (which uses the first option), starts a fetch of that feed
 * through SelectCategoryViewModel and dims and locks the list while the data loads. A non-empty
 * result saves the chosen position, URL and title in GlobalParams, then opens DashboardActivity
 * and closes this screen. An empty result, or the empty flag turning true, unlocks the list so the
 * user can choose again.
 */
package com.lorvinix.selectscreen;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.future.datamanager.Option;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvinix.browse.BrowseDetailsViewModel;
import com.lorvinix.home.CarouselViewModel;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.home.HomeViewModel;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.model.Category;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.model.Selectscreen;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.GlobalParams;

import java.util.List;

public class SelectCategoryActivity extends AppCompatActivity implements CategorySelectClickListener {
    private RecyclerView recyclerView;
    private SubCategoryAdapter subCategoryAdapter;
    private DynamicSubCategoryAdapter dynamicSubCategoryAdapter;
    private HomeViewModel homeModel;
    private SelectCategoryViewModel selectCategoryViewModel;
    private BrowseDetailsViewModel browseDetailsViewModel;
    private FloatingActionButton skipFab;
    private TextView skipLabel;
    private ConstraintLayout constraintLayout;
    /**
     * Holds the first option of the latest select screen. The skip button loads this option's
     * feed.
     */
    private Option selectScreenSkip;
    private Selectscreen selectScreen;

    public static final String SELECTED_TAB_POSTION = "selectedTabPosition";
    public static final String SELECTED_URL = "selectedUrl";
    CarouselViewModel carouselViewModel;
    private View decorView;
    /**
     * This is kept in a field so the observer can remove itself once it has started the dashboard.
     */
    Observer<List<objectSubCategories>> subCategoriesObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_catory);
        decorView = getWindow().getDecorView();
        initializeUi();
    }

    private LottieAnimationView lottieAnimationView;

    /**
     * The select screen is observed only when GlobalObject.displaySelectScreen is true. Otherwise
     * no adapter is set in this method.
     */
    private void initializeUi() {
        constraintLayout = findViewById(R.id.root_category);
        constraintLayout.setClickable(true);
        skipFab = findViewById(R.id.fab_skip);
        skipLabel = findViewById(R.id.skip_label);


        recyclerView = findViewById(R.id.category_rv);
        lottieAnimationView = findViewById(R.id.loading_anim);
        skipFab.setClickable(true);
        selectCategoryViewModel = ViewModelProviders.of(this).get(SelectCategoryViewModel.class);
        homeModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        browseDetailsViewModel = ViewModelProviders.of(this).get(BrowseDetailsViewModel.class);
        if (GlobalObject.displaySelectScreen) {
            browseDetailsViewModel.getSelectScreen().observe(this, new Observer<Selectscreen>() {
                @Override
                public void onChanged(Selectscreen selectscreen) {
                    // A null select screen hides the skip button. A non-null one shows the button,
                    // saves option 0 for it, and rebuilds the list.
                    if (selectscreen != null) {
                        skipFab.setVisibility(View.VISIBLE);
                        selectScreenSkip = selectscreen.getOptions().get(0);
                        setAdapter(selectscreen);
                    } else {
                        skipFab.setVisibility(View.GONE);
                    }
                }
            });

        }

        skipFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip button does nothing when the saved option has a null or empty feed.
                // Otherwise it behaves like a tap on position 0 with the carousel flag set to
                // true.
                if (!(selectScreenSkip.getSubCategoryFeed() == null || selectScreenSkip.getSubCategoryFeed().equalsIgnoreCase(""))) {
                    GlobalObject.selectedHomeCat = 0;
                    selectScreenCategoryClick(selectScreenSkip.getSubCategoryFeed(), 0, selectScreenSkip.getTitle(), null, true);
                }
            }
        });
    }

    private void initializeCategoryList() {
        recyclerView.setHasFixedSize(true);

        // Screen size 3 or 4 gets a two-column grid here. Every other size gets a single column.
        if (GlobalObject.screenSize == 3 || GlobalObject.screenSize == 4) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);

        }
        homeModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        selectCategoryViewModel.getCategoryList().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categoryList) {
                setAdapter(categoryList);
            }
        });
    }

    /**
     * Shows the categories in a SubCategoryAdapter that reports taps back to this activity.
     */
    private void setAdapter(List<Category> categoryList) {
        recyclerView.setHasFixedSize(true);
        // Screen size 3, or size 4 in portrait, gets a single column. Size 4 in landscape gets a
        // two-column grid. Every other size gets a single column.
        if (GlobalObject.screenSize == 3 || (GlobalObject.screenSize == 4 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        } else if (GlobalObject.screenSize == 3 || (GlobalObject.screenSize == 4 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        }
        subCategoryAdapter = new SubCategoryAdapter(categoryList, this);
        subCategoryAdapter.setClickListener(this);
        recyclerView.setAdapter(subCategoryAdapter);
    }

    private void navigateToHome() {
        selectCategoryViewModel.getCategoryList().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categoryList) {
                TextView textView = findViewById(R.id.select_content_label);
                textView.setText("");
                // This indexes the category list with the globally saved selectedHomeCat, so that
                // value must be a valid index into the list.
                selectCategoryViewModel.fetchSelectedCatData(categoryList.get(GlobalObject.selectedHomeCat).feed, GlobalObject.selectedHomeCat);
                recyclerView.setAlpha(0.2f);
                lottieAnimationView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replaces the adapter with a new DynamicSubCategoryAdapter on every emission, using the same
     * layout choice as the category-list version.
     */
    private void setAdapter(Selectscreen selectscreen) {
        recyclerView.setHasFixedSize(true);
        if (GlobalObject.screenSize == 3 || (GlobalObject.screenSize == 4 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        } else if (GlobalObject.screenSize == 3 || (GlobalObject.screenSize == 4 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        dynamicSubCategoryAdapter = new DynamicSubCategoryAdapter(this, selectscreen);
        dynamicSubCategoryAdapter.setClickListener(this);
        recyclerView.setAdapter(dynamicSubCategoryAdapter);
    }

    /**
     * Taps from DynamicSubCategoryAdapter come in here and take the same path as the skip button.
     */
    @Override
    public void onCategoryClick(String url, int position, String tabName, View view, boolean zeroIndexCarousel) {
        selectScreenCategoryClick(url, position, tabName, view, zeroIndexCarousel);
    }

    /**
     * Returns at once when the URL is null or empty, so no UI is locked and no fetch starts.
     */
    private void selectScreenCategoryClick(final String url, final int tabPosition, final String tabName, View view, boolean zeroIndexCarousel) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Every way in is locked before the fetch begins: the navigation bar is hidden, the list
        // is disabled, and the skip controls are hidden. This prevents a second selection while
        // loading.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        recyclerView.setClickable(false);
        recyclerView.setEnabled(false);
        skipFab.setClickable(false);
        skipFab.setVisibility(View.GONE);
        skipLabel.setVisibility(View.GONE);
        // The empty flag is cleared before the fetch, so a stale true from an earlier attempt does
        // not unlock the UI at once.
        selectCategoryViewModel.isObjectEmpty().setValue(null);
        selectCategoryViewModel.fetchSelectedCatData(url, tabPosition);
        lottieAnimationView.setVisibility(View.VISIBLE);
        // A click listener attached by the adapter's holder checks this flag, so taps on rows are
        // ignored even while the disabled list still receives them.
        dynamicSubCategoryAdapter.isItemsClickable = false;
        recyclerView.setAlpha(0.2f);

        subCategoriesObserver = new Observer<List<objectSubCategories>>() {
            @Override
            public void onChanged(List<objectSubCategories> subCategoriesList) {
                // A null value is ignored. A list with items opens the dashboard. An empty list
                // restores the UI so the user can pick again.
                if (subCategoriesList != null) {
                    if (subCategoriesList.size() > 0) {
                        Intent intent = new Intent();
                        // The tapped position, feed URL and title are handed to the dashboard through
                        // the GlobalParams singleton, not as extras on the Intent.
                        GlobalParams.getInstance().setSelectCategoryPosition(tabPosition);
                        GlobalParams.getInstance().setSelectCategoryUrl(url);
                        GlobalParams.getInstance().setSelectCategoryTitle(tabName);
                        intent.setClass(SelectCategoryActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                        // Removing the observer keeps it from starting the dashboard a second time
                        // if the LiveData for this URL emits again.
                        selectCategoryViewModel.getPersitedSubcategories(url).removeObserver(subCategoriesObserver);
                    } else {
                        skipFab.setVisibility(View.VISIBLE);
                        skipLabel.setVisibility(View.VISIBLE);
                        recyclerView.setAlpha(1.0f);
                        dynamicSubCategoryAdapter.isItemsClickable = true;
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // getPersitedSubcategories returns the same LiveData for the same URL, so this observer
        // sees what the fetch started above delivers.
        selectCategoryViewModel.getPersitedSubcategories(url).observe(this, subCategoriesObserver);

        selectCategoryViewModel.isObjectEmpty().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    dynamicSubCategoryAdapter.isItemsClickable = true;
                    recyclerView.setAlpha(1.0f);
                    // The flag is reset to false after it has been handled, so the unlock runs
                    // only once for each true value.
                    selectCategoryViewModel.isObjectEmpty().setValue(false);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }
        });
        carouselViewModel = ViewModelProviders.of(this).get(CarouselViewModel.class);

    }

    @Override
    public void onBackPressed() {
        // Back goes to the launcher by starting a new-task home intent. super.onBackPressed then
        // finishes this activity.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        super.onBackPressed();
    }

    @Override
    public void onCategoryClick(String url, int position) {
    }
}
