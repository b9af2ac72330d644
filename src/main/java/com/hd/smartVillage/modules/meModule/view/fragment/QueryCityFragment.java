/*
 * Picks a court in two steps on one page: a city list with a letter bar, then the courts of the
 * chosen city in a second list that replaces it. The presenter loads the cities each time the view
 * is created and returns them through updateCityList. A city tap calls queryCourtList, whose
 * answer comes back in updateVillage and swaps the lists. A court tap hands the court to the
 * callback and pops the page. The step on show is read from view visibility, and back uses it to
 * return to the cities before leaving.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.base.BaseFragment;
import com.hd.smartVillage.modules.meModule.entity.City;
import com.hd.smartVillage.modules.meModule.interfaces.IAddHouseView;
import com.hd.smartVillage.modules.meModule.presenter.QueryCityPresenter;
import com.hd.smartVillage.modules.meModule.view.adapter.CityListAdapter;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业主认证---》添加小区---》选择城市、小区。
 * First the cities the server serves, sorted by the first letter of their pinyin, with a letter
 * bar on the right that jumps to a letter's first city (row 0 of the list is the location row of
 * CityListAdapter). A tapped city loads its courts; a tapped court goes to the
 * ChooseVillageCallback and the page closes. Back from the courts returns to the cities.
 */
public class QueryCityFragment extends BaseFragment<QueryCityPresenter, IAddHouseView.IQueryCityView>
        implements IAddHouseView.IQueryCityView {

    private static final String TITLE = "选择城市";
    /**
     * Letter bar cells in order: '#' at index 0, then A to Z, 27 in all; touch positions are
     * mapped onto this string.
     */
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private ListView cityListView;
    private ListView courtListView;
    private LinearLayout letterBar;
    private TextView tvLetter;
    private TextView tvNoCourt;
    private View cityLayout;

    /**
     * The adapter keeps this list, so it is changed in place; index 0 is the location row.
     */
    private final List<City> cities = new ArrayList<>();
    /**
     * Read by jumpToLetter. This class only creates the map empty and passes it to the adapter
     * together with the cities.
     */
    private Map<String, Integer> letterIndex = new HashMap<>();
    private CityListAdapter cityAdapter;
    private final List<GetCourtsByCityData.Result> courts = new ArrayList<>();
    private AddHouseFragment.ChooseVillageCallback chooseVillageCallback;

    public static QueryCityFragment newInstance() {
        QueryCityFragment fragment = new QueryCityFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setChooseVillageCallback(AddHouseFragment.ChooseVillageCallback chooseVillageCallback) {
        this.chooseVillageCallback = chooseVillageCallback;
    }

    @Override
    protected QueryCityPresenter initPresenter() {
        return new QueryCityPresenter();
    }

    @Override
    protected IAddHouseView.IQueryCityView initView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setCustomLayout(R.layout.fragment_query_city, TITLE);
        cityLayout = view.findViewById(R.id.qc_fl_city);
        cityListView = (ListView) view.findViewById(R.id.qc_lv_city);
        courtListView = (ListView) view.findViewById(R.id.qc_lv_court);
        letterBar = (LinearLayout) view.findViewById(R.id.qc_ll_letter);
        tvLetter = (TextView) view.findViewById(R.id.qc_tv_letter);
        tvNoCourt = (TextView) view.findViewById(R.id.qc_tv_no_court);

        // The field list outlives a re-created view, so the location row is added only the first
        // time.
        if (cities.isEmpty()) {
            // The location row: no location is taken, so it shows "not located".
            cities.add(new City());
        }
        cityAdapter = new CityListAdapter(getContext(), cities, letterIndex);
        cityAdapter.setOnitemClickListener(new CityListAdapter.OnitemClickListener() {
            @Override
            public void OnClick(int position) {
                // A row whose name is null or empty opens nothing.
                String name = cities.get(position).getName();
                if (name != null && !name.isEmpty()) {
                    chooseCity(name);
                }
            }
        });
        cityListView.setAdapter(cityAdapter);
        courtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes courts directly because the ArrayAdapter built in
                // updateVillage holds the names in the same order.
                chooseCourt(courts.get(position));
            }
        });
        initLetterBar();
        // Always starts on the city step, even when the view is rebuilt while courts were showing.
        showCities();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so coming back to this page reloads the cities.
        presenter.queryCityList();
    }

    private void initLetterBar() {
        letterBar.removeAllViews();
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView letter = new TextView(getContext());
            letter.setText(String.valueOf(LETTERS.charAt(i)));
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(11);
            letter.setTextColor(0xFF666666);
            // Height 0 with weight 1 splits the bar evenly among the 27 letters, which the touch
            // mapping below relies on.
            letterBar.addView(letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        letterBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Release or cancel hides the large letter hint. Every event is consumed, DOWN
                // included, so the bar keeps getting the MOVE events of the gesture.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    tvLetter.setVisibility(View.GONE);
                    return true;
                }
                int height = v.getHeight();
                // Avoids dividing by zero before the bar is laid out.
                if (height <= 0) {
                    return true;
                }
                // The finger's share of the bar height times 27. On a 540 px bar, y = 110 gives
                // 110/540*27 = 5.5, so index 5, 'E'. A finger dragged above or below the bar is
                // clamped to '#' or 'Z' on the next line.
                int index = (int) (event.getY() / height * LETTERS.length());
                index = Math.max(0, Math.min(LETTERS.length() - 1, index));
                jumpToLetter(String.valueOf(LETTERS.charAt(index)));
                return true;
            }
        });
    }

    /**
     * Scrolls the city list to the first city of the letter, if any city has it.
     */
    private void jumpToLetter(String letter) {
        tvLetter.setText(letter);
        tvLetter.setVisibility(View.VISIBLE);
        Integer position = letterIndex.get(letter);
        // A letter that no city starts with leaves the list where it is, but its hint is still
        // shown.
        if (position != null) {
            cityListView.setSelection(position);
        }
    }

    private void chooseCity(String city) {
        // The title shows the city while its courts load; showCities puts the page title back.
        tvTtile.setText(city);
        courts.clear();
        // Clearing the courts and dropping the old adapter means no court of an earlier city can
        // be shown or tapped before updateVillage answers.
        courtListView.setAdapter(null);
        presenter.queryCourtList(city);
    }

    private void chooseCourt(GetCourtsByCityData.Result court) {
        if (chooseVillageCallback != null) {
            chooseVillageCallback.result(court);
        }
        // The callback runs before the page closes, so the caller has the court first. The page
        // closes even when no callback is set.
        getFragmentManager().popBackStack();
    }

    private boolean isShowingCourts() {
        // The no-court message counts as the court step too, because a city without courts hides
        // the list.
        return courtListView.getVisibility() == View.VISIBLE || tvNoCourt.getVisibility() == View.VISIBLE;
    }

    private void showCities() {
        tvTtile.setText(TITLE);
        cityLayout.setVisibility(View.VISIBLE);
        courtListView.setVisibility(View.GONE);
        tvNoCourt.setVisibility(View.GONE);
    }

    @Override
    protected void ivBack() {
        if (isShowingCourts()) {
            showCities();
        } else {
            super.ivBack();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateCityList(List<String> list) {
        // Names are trimmed and blank ones dropped; duplicates are kept.
        List<City> sorted = new ArrayList<>();
        // The comparator reads the first pinyin letter, so names without pinyin go last.
        List<City> noPinyin = new ArrayList<>();
        if (list != null) {
            for (String name : list) {
                if (name != null && !name.trim().isEmpty()) {
                    City city = new City(name.trim());
                    if (city.getPinyin() == null || city.getPinyin().isEmpty()) {
                        noPinyin.add(city);
                    } else {
                        sorted.add(city);
                    }
                }
            }
        }
        // Only names with pinyin are sorted; the others follow in the order the server sent them.
        Collections.sort(sorted, presenter.getComparator());
        // The existing location row is carried over, so index 0 stays the location row across
        // reloads.
        City location = cities.isEmpty() ? new City() : cities.get(0);
        cities.clear();
        cities.add(location);
        cities.addAll(sorted);
        cities.addAll(noPinyin);
        // A fresh map goes to the adapter with the list, so letter positions from the last load
        // cannot linger. jumpToLetter reads this field and therefore sees the new map.
        letterIndex = new HashMap<>();
        cityAdapter.setData(cities, letterIndex);
    }

    @Override
    public void updateVillage(List<GetCourtsByCityData.Result> list) {
        courts.clear();
        if (list != null) {
            courts.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (GetCourtsByCityData.Result court : courts) {
            names.add(court.getCourtName());
        }
        courtListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // Leaving the city step also hides any letter hint still showing. An empty answer shows
        // the no-court text instead of the list, and back still treats that as the court step.
        cityLayout.setVisibility(View.GONE);
        tvLetter.setVisibility(View.GONE);
        courtListView.setVisibility(courts.isEmpty() ? View.GONE : View.VISIBLE);
        tvNoCourt.setVisibility(courts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
